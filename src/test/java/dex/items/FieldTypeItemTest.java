/*
 * Checks that FieldTypeItem assigns type indexes through one shared DexWriter, so that equal types
 * reuse the same index.
 */
package dex.items;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.defaults.IdsSection;

public class FieldTypeItemTest {

    /** Each item interns its field's type; items of the same type share its index. */
    @Test
    public void fieldsOfOneTypeShareItsIndex() {
        DexWriter writer = new DexWriter();
        FieldTypeItem count = new FieldTypeItem(new IdsSection("I"));
        FieldTypeItem name = new FieldTypeItem(new IdsSection("Ljava/lang/String;"));
        FieldTypeItem size = new FieldTypeItem(new IdsSection("I"));
        for (FieldTypeItem item : new FieldTypeItem[] {count, name, size}) {
            item.assignIndexes(writer);
        }
        // Indexes follow first appearance: "I" gets 0 and the String type gets 1.
        assertEquals(0, count.getIndex(writer));
        assertEquals(1, name.getIndex(writer));
        // A second "I" item is given the index already interned for "I", not a new one.
        assertEquals(0, size.getIndex(writer));
    }
}
