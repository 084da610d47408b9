/*
 * Declares what a use registry that relocates classes needs from a source: the node and the
 * consumer for a given source, and how a keyed method reference is applied to a consumer.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.Key;

/**
 * What a use registry that relocates classes works with: the node it stands for, the consumer
 * that receives each referenced item, and how a method reference is handed on.
 */
public interface ClassSource {
    Object nodeOf(ClassSource source);

    Consumer consumerOf(ClassSource source);

    void applyTo(ClassSource source, Key key, Consumer consumer);
}
