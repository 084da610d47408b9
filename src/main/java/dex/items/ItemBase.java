/*
 * Holds the wrapped data for subclasses, which supply the index lookup, section and key.
 * assignIndexes does nothing by default, which fits items that refer to nothing else.
 */
package dex.items;

/**
 * An item that a DexWriter gives an index. It holds the data it stands for and names its section
 * (getItemType) and the key it is listed under (getKeyName).
 */
public abstract class ItemBase {
    private final Object data;

    protected ItemBase(Object data) {
        this.data = data;
    }

    public Object data() {
        return data;
    }

    /** Interns what the item refers to; a subclass adds its own references. */
    public void assignIndexes(DexWriter dw) {
    }

    public abstract int getIndex(DexWriter dw);

    public abstract ItemType getItemType();

    public abstract String getKeyName();
}
