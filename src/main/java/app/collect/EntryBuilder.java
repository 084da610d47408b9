/*
 * Supplies one entry on demand through getEntry, for a ForwardingFunction to render.
 */
package app.collect;

/** A builder of one entry; a ForwardingFunction renders the entry it gives. */
public interface EntryBuilder {
    Object getEntry();
}
