/*
 * Contract for objects that report their Built owner and whether they are visible.
 */
package app.collect;

public interface Owned {
   Built getOwner();

   boolean isVisible();
}
