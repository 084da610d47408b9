package analysis.resolve;

/** An encoded value, such as a field's static value or the value of an annotation element. */
public abstract class Target {

    /** A value that holds one item, such as a string. */
    public static class Binding<T> extends Target {
        public final T column;

        public Binding(T column) {
            this.column = column;
        }
    }
}
