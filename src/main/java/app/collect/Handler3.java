/*
 * Pairs a request test, accepts, with a no-argument handle action.
 */
package app.collect;

public interface Handler3 {
   void handle();
   boolean accepts(Request request);
}
