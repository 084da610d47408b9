/*
 * The JVM extension visitor of a function, which receives its signature and its origin class name.
 * It is identified by one shared type key.
 */
package app.collect;

/**
 * The JVM extension visitor of a function: its JVM signature and, for a lambda, the class it was compiled from.
 */
public abstract class FieldKind implements TreeVisitor {
    public static final Context3 TYPE = new Context3(TypeKeys.forClass(FieldKind.class));

    @Override
    public final Context3 getType() {
        // final, so every subclass reports the same key.
        return TYPE;
    }

    public abstract void setMethod(MethodKey signature);

    public abstract void setOriginName(String internalName);

    /** Called after everything else. */
    public void finish() {
    }
}
