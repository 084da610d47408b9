/*
 * Three plain holders: Association wraps one Annotation, an Annotation pairs its type tag with its
 * elements, and a Pair holds one element name and value. Every field is final and set only by its
 * constructor.
 */
package analysis.resolve;

/** An annotation of a definition: owner is the annotation, its type (kind) and its elements. */
public final class Association {
    public final Annotation owner;

    public Association(Annotation owner) {
        this.owner = owner;
    }

    /** An annotation: its type and its elements, each a name and a value. */
    public static final class Annotation {
        public final Tag kind;
        public final Pair[] elements;

        /**
         * The elements come in as varargs, so with none given the array is empty rather than null.
         */
        public Annotation(Tag kind, Pair... elements) {
            this.kind = kind;
            this.elements = elements;
        }
    }

    /** An element of an annotation: its name and its value (owner). */
    public static final class Pair {
        public final ColumnRef name;
        public final Target owner;

        public Pair(ColumnRef name, Target owner) {
            this.name = name;
            this.owner = owner;
        }
    }
}
