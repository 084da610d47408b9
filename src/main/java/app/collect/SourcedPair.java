/*
 * Presents a frame and an element info as an item source that always reports itself exhausted. It
 * gives both items to the consumer, first then second.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.Frame;
import analysis.resolve.ElementInfo;

public abstract class SourcedPair implements ItemSource {
    public final Frame first;
    public final ElementInfo second;

    public SourcedPair(Frame first, ElementInfo second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean isExhausted() {
        return true;
    }

    @Override
    public final void forEachItem(Consumer consumer) {
        consumer.accept(first);
        consumer.accept(second);
    }
}
