/*
 * Pairs a handle kind with the field or method it reaches, stored as the common WrapperBase; key()
 * and descriptor2() cast it to the concrete type the kind implies.
 */
package analysis.resolve;

/** A method handle: its kind and the field or method it reaches (Target.handleRef()). */
public class Indirection {
    public final Kind kind;
    public final WrapperBase member;

    public Indirection(Kind kind, WrapperBase member) {
        this.kind = kind;
        this.member = member;
    }

    /** The method of a handle that invokes one. */
    public final Key key() {
        return (Key) member;
    }

    /** The field of a handle that reads or writes one. */
    public final Descriptor2 descriptor2() {
        return (Descriptor2) member;
    }

    /** The kinds of method handle, in the order the dex format numbers them. */
    public enum Kind {
        STATIC_PUT, STATIC_GET, INSTANCE_PUT, INSTANCE_GET,
        INVOKE_STATIC, INVOKE_INSTANCE, INVOKE_CONSTRUCTOR, INVOKE_DIRECT, INVOKE_INTERFACE;

        public boolean isField() {
            // The first four constants are field accesses, so reordering the constants changes
            // which kinds count as fields and how handles sort and hash.
            return ordinal() <= INSTANCE_GET.ordinal();
        }

        /** True for a handle that invokes a method. */
        public boolean self() {
            return !isField();
        }
    }
}
