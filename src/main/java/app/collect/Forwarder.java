/*
 * Makes visit delegate to the object returned by getTarget.
 */
package app.collect;

public interface Forwarder extends DefaultSource {

    Target getTarget();

    @Override
    default void visit() {
        getTarget().visit();
    }
}
