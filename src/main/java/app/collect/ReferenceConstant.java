/*
 * Holds the pool item that a constant load names, together with the Block it defines, which goes
 * to the AbstractTypedKey superclass; rewrite copies the item onto a new defined value.
 */
package app.collect;

/** Loads a method handle or a method type: the pool item it names. */
public class ReferenceConstant extends AbstractTypedKey {
    public final Object item;

    public ReferenceConstant(Block out, Object item) {
        super(out);
        this.item = item;
    }

    @Override
    public int opcode() {
        return 13;
    }

    /** The same constant, defining the other value. */
    public static ReferenceConstant rewrite(Block out, ReferenceConstant constant) {
        return new ReferenceConstant(out, constant.item);
    }
}
