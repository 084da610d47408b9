package analysis.resolve;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import app.collect.ItemSource;

/**
 * The view of the whole program: the item factory and the class definitions by type, which it
 * hands out as a Resolver.
 */
public class ClassContext<T> implements Resolver {
    private final Descriptor descriptor;
    private final ConcurrentHashMap<Tag, Frame> frames = new ConcurrentHashMap<>();
    private NodeTransformer transformer = Defaults.instance();

    public ClassContext(Descriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** Adds a class definition; a second one for the same type replaces the first. */
    public final Frame addFrame(Frame frame) {
        return frames.put(frame.type, frame);
    }

    public final Collection<Frame> getFrames() {
        return Collections.unmodifiableCollection(frames.values());
    }

    public final Descriptor getDescriptor() {
        return descriptor;
    }

    public final Descriptor descriptor() {
        return descriptor;
    }

    /** The rewriting that maps the program's references as first read to the current ones. */
    public final NodeTransformer getTransformer() {
        return transformer;
    }

    private final ProgramOptions options = new ProgramOptions();

    public final ProgramOptions options() {
        return options;
    }

    public final NodeTransformer resolver() {
        return transformer;
    }

    public final void setTransformer(NodeTransformer transformer) {
        this.transformer = transformer;
    }

    public final Descriptor getRoot() {
        return descriptor;
    }

    public final Descriptor getReflection() {
        return descriptor;
    }

    public final Descriptor reflection() {
        return descriptor;
    }

    public final Descriptor getContext() {
        return descriptor;
    }

    public final ClassContext<T> getResolver() {
        return this;
    }

    public final Frame resolveKey(Tag type) {
        return lookup(type);
    }

    /** The class definition of the type, or null. */
    public final Frame lookup(Tag type) {
        return frames.get(type);
    }

    public final Frame lookupFrame(Tag type) {
        return lookup(type);
    }

    public final Frame findFrame(Tag type) {
        return lookup(type);
    }

    public final Frame find(Tag type) {
        return lookup(type);
    }

    public final Frame frameFor(Tag type) {
        return lookup(type);
    }

    public final ClassContext<T> getElements() {
        return this;
    }

    /** The program classes. */
    public final ElementInfo[] getItems() {
        List<ElementInfo> items = new ArrayList<>();
        for (Frame frame : frames.values()) {
            if (frame instanceof ElementInfo) {
                items.add((ElementInfo) frame);
            }
        }
        return items.toArray(new ElementInfo[0]);
    }

    /** The definitions found for the type: none or one. */
    public final ItemSource toPackage(Tag type) {
        Frame frame = lookup(type);
        return new ItemSource() {
            @Override
            public void forEachItem(Consumer<Frame> consumer) {
                if (frame != null) {
                    consumer.accept(frame);
                }
            }

            /** As for the empty source, false means that there is no definition. */
            @Override
            public boolean isExhausted() {
                return frame != null;
            }

            @Override
            public Frame nextItem() {
                return frame;
            }
        };
    }
}
