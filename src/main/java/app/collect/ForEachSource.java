/*
 * Declares one traversal that passes each member of a fixed group to a consumer.
 */
package app.collect;

import java.util.function.Consumer;

/** A group of well-known static fields of a library class; forEach hands each to the consumer. */
public abstract class ForEachSource {
    public abstract void forEach(Consumer consumer);
}
