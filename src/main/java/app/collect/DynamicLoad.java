/*
 * IR node with opcode 14 that loads a DynamicConstant into its out value; rewrite gives a node for
 * a new out block that shares the same constant object.
 */
package app.collect;

/** Loads a constant that a bootstrap method computes (the IR's form of a DynamicConstant). */
public class DynamicLoad extends AbstractTypedKey {
    public final DynamicConstant constant;

    public DynamicLoad(Block out, DynamicConstant constant) {
        super(out);
        this.constant = constant;
    }

    @Override
    public int opcode() {
        return 14;
    }

    /** The same constant, defining the other value. */
    public static DynamicLoad rewrite(Block out, DynamicLoad constant) {
        return new DynamicLoad(out, constant.constant);
    }
}
