package app.collect;

/** How the compiler models types. */
public final class TypeModel {
    /** The type rules that a body is compiled under; equivalences of instructions take it along. */
    public static final class TypeSystem {
    }
}
