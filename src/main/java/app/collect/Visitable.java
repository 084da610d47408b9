/*
 * Lets an extension visitor or node report the extension type it handles.
 */
package app.collect;

/**
 * An extension visitor or node: it reports the extension type that it handles.
 */
public interface Visitable {
    Context3 getType();
}
