/*
 * Exposes an IdsSection as a dex item whose index is the position of its type in the writer's type
 * id pool, so assignIndexes must intern that type before getIndex looks it up.
 */
package dex.items;

import app.defaults.IdsSection;

public final class FieldTypeItem extends ItemBase {

    // Registers the field's type so that it receives an index.
    @Override public void assignIndexes(DexWriter dw) {
        super.assignIndexes(dw);
        dw.getTypeIds().intern(getSectionData().getType());
    }

    @Override public int getIndex(DexWriter dw) {
        // Looks up the same type that assignIndexes interned, so both refer to one pool entry.
        return dw.getTypeIds().indexOf(getSectionData().getType());
    }


    public FieldTypeItem(IdsSection data) {
        super(data);
    }
    public IdsSection getSectionData() { return (IdsSection)data(); }

    @Override public ItemType getItemType() { return ItemType.TYPE_FIELD_ID_ITEM; }

    @Override public String getKeyName() { return "type_idx"; }
}
