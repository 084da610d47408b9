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
}
