/*
 * Combines the Sink and CombinedSource contracts, adding no members.
 */
package app.collect;

public interface Handler2 extends Sink, CombinedSource {
}
