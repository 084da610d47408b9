/*
 * Holds a trace event in final public fields: a name, the key and value it reports, and a parent
 * link to the event it came from. A chain of events can be walked back through these links. The
 * nested builder gathers the same four parts in public, changeable fields until a subclass's build
 * turns them into an event.
 */
package app.collect;

/** An event of a trace: its name, the key and value it reports, and the event it came from. */
public abstract class AbstractEvent<T, V extends ValueLookup<T>> {
    public final String name;
    public final T key;
    public final V value;
    public final AbstractEvent<T, V> parent;

    protected AbstractEvent(String name, T key, V value, AbstractEvent<T, V> parent) {
        this.name = name;
        this.key = key;
        this.value = value;
        this.parent = parent;
    }

    /** Collects an event's parts; its setters return the concrete builder (self). */
    public abstract static class BaseBuilder<T, V extends ValueLookup<T>, B extends BaseBuilder<T, V, B>> {
        public String name;
        public T key;
        public V value;
        public AbstractEvent<T, V> parent;

        public abstract AbstractEvent<T, V> build();

        public abstract BaseBuilder<T, V, B> self();
    }
}
