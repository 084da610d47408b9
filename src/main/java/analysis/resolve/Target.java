package analysis.resolve;

/** An encoded value, such as a field's static value or the value of an annotation element. */
public abstract class Target {

    /** The value as an array of values, as an annotation element that lists values is one. */
    public Array getHolder() {
        return (Array) this;
    }

    /** The value as a type. */
    public Type getSlot() {
        return (Type) this;
    }

    /** An array of values. */
    public static final class Array extends Target {
        public final Target[] values;

        public Array(Target... values) {
            this.values = values;
        }

        public Target[] getTargets() {
            return values;
        }
    }

    /** A type, such as an annotation element's class value. */
    public static final class Type extends Target {
        public final Tag owner;

        public Type(Tag owner) {
            this.owner = owner;
        }
    }

    /** A value that holds one item, such as a string. */
    public static class Binding<T> extends Target {
        public final T column;

        public Binding(T column) {
            this.column = column;
        }
    }

    // The default value of a field of each type, one object per type, and what the abstract
    // value of an encoded value is (ValueCache).
    private static final java.util.Map<Tag, Default> DEFAULTS = new java.util.concurrent.ConcurrentHashMap<>();

    public static Target forField(Tag type) {
        return DEFAULTS.computeIfAbsent(type, Default::new);
    }

    /** A number gives its value, a default of a primitive type zero, anything else nothing known. */
    public app.collect.Candidate resolve(app.collect.CacheRegistry registry) {
        if (this instanceof Binding && ((Binding<?>) this).column instanceof Number) {
            return registry.getLong(((Number) ((Binding<?>) this).column).longValue());
        }
        if (this instanceof Default && ((Default) this).type.isPrimitiveType()) {
            return registry.getLong(0L);
        }
        return app.collect.Candidates.none();
    }

    /** The value of a field that nothing stores into. */
    public static final class Default extends Target {
        public final Tag type;

        Default(Tag type) {
            this.type = type;
        }
    }
}
