/*
 * Builds a class file's constant pool, adding each Utf8, Class, Module or Package constant only
 * once. A map keyed by tag and text returns the index already assigned, so repeated requests share
 * one entry. Bytes go into entries in the order of their indexes.
 */
package app.collect;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The constant pool of a class file being written: each constant is added once and keeps its
 * index. entries holds the constant_pool table's bytes and count the constant_pool_count.
 */
public final class ClassFilePool {
    /**
     * Appended in index order. An entry's dependencies are written before it, so they always have
     * lower indexes.
     */
    public final ByteVector entries = new ByteVector();
    public final Map<String, Item> items = new HashMap<>();
    /**
     * Starts at 1 because constant pool index 0 is never used in a class file. After every add,
     * count is the next free index and also the constant_pool_count value.
     */
    public int count = 1;

    /** A constant and its index in the pool. */
    public static final class Item {
        public final int index;

        Item(int index) {
            this.index = index;
        }
    }

    public int utf8Index(String text) {
        // Keys put the tag number and a space before the text. The same string as a Utf8 entry ("1
        // a/B") and as a class ("7 a/B") therefore stays two separate entries.
        Item item = items.get("1 " + text);
        if (item == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                // writeUTF writes a two-byte length and then modified UTF-8, which is the Utf8
                // entry's layout after its tag byte. Text longer than 65535 encoded bytes makes it
                // throw, and that becomes a ValidationException.
                new DataOutputStream(bytes).writeUTF(text);
            } catch (IOException e) {
                throw new ValidationException(e);
            }
            entries.writeByte(1).writeBytes(bytes.toByteArray(), 0, bytes.size());
            item = add("1 " + text);
        }
        return item.index;
    }

    public Item classItem(String internalName) {
        return named(7, internalName);
    }

    public Item moduleItem(String name) {
        return named(19, name);
    }

    public Item packageItem(String internalName) {
        return named(20, internalName);
    }

    // A constant of the given tag that refers to the name's Utf8 entry.
    private Item named(int tag, String name) {
        Item item = items.get(tag + " " + name);
        if (item == null) {
            // The name's Utf8 entry is added first. In an empty pool, classItem("a/B") puts the
            // Utf8 entry at index 1 and the Class entry, pointing to 1, at index 2, which leaves
            // count at 3.
            int nameIndex = utf8Index(name);
            entries.writeByte(tag).writeShort(nameIndex);
            item = add(tag + " " + name);
        }
        return item;
    }

    private Item add(String key) {
        // The post-increment gives the item the current count and moves count to the next index.
        Item item = new Item(count++);
        items.put(key, item);
        return item;
    }
}
