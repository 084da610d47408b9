/*
 * Reads the string, type, prototype, field and method id sections of a dex image into arrays, so
 * instructions that hold a pool index are resolved by a plain array lookup. The sections are read
 * in dependency order: types are named by strings, prototypes by types, and fields and methods by
 * all of these. Each item is made by the factory handed in. buildTypes can later append types that
 * the pool lacks, so the types array may be replaced by a longer copy.
 */
package app.collect;

import analysis.resolve.Descriptor;
import analysis.resolve.Descriptor2;
import analysis.resolve.Key;
import analysis.resolve.Namespace;
import analysis.resolve.Tag;
import app.binary.ModifiedUtf8;

/**
 * The pool of constants that code refers to by index. The dex decoder (bytecode.decode) hands it
 * on to the instructions that carry an index, which keep the index as it is; the IR builder
 * looks the indexes up here: the strings, types, prototypes, fields and methods of a dex file.
 */
public class ConstantPool {
    public String[] strings = new String[0];
    public Tag[] types = new Tag[0];
    public Namespace[] protos = new Namespace[0];
    public Descriptor2[] fields = new Descriptor2[0];
    public Key[] methods = new Key[0];

    /** Reads the id sections of the dex file, making their items through the factory. */
    public static ConstantPool read(byte[] dex, Descriptor factory) {
        ConstantPool pool = new ConstantPool();
        // The header holds a count and an offset for each section, read as little-endian u4 words,
        // and the string section's pair comes first.
        int count = u4(dex, 0x38);
        int at = u4(dex, 0x3c);
        pool.strings = new String[count];
        int[] used = new int[1];
        for (int i = 0; i < count; i++) {
            int data = u4(dex, at + 4 * i);
            int length = 0;
            int shift = 0;
            int b;
            // Decodes the ULEB128 length in front of the string data, seven bits per byte with the
            // least significant first, for as long as the top bit is set. For example, bytes 0x85
            // 0x01 give 5 | 1 << 7 = 133, and data is left pointing at the string's first byte.
            do {
                b = dex[data++] & 0xff;
                length |= (b & 0x7f) << shift;
                shift += 7;
            } while ((b & 0x80) != 0);
            pool.strings[i] = ModifiedUtf8.decode(dex, data, length, used);
        }
        count = u4(dex, 0x40);
        at = u4(dex, 0x44);
        pool.types = new Tag[count];
        for (int i = 0; i < count; i++) {
            pool.types[i] = factory.createTag(pool.strings[u4(dex, at + 4 * i)]);
        }
        count = u4(dex, 0x48);
        at = u4(dex, 0x4c);
        pool.protos = new Namespace[count];
        for (int i = 0; i < count; i++) {
            // Each prototype item takes 12 bytes, with the return type's index at offset 4 and the
            // parameter list's offset at offset 8.
            int item = at + 12 * i;
            int list = u4(dex, item + 8);
            // A list offset of 0 means there are no parameters; otherwise the list starts with a
            // u4 count followed by u2 type indexes.
            Tag[] parameters = new Tag[list == 0 ? 0 : u4(dex, list)];
            for (int p = 0; p < parameters.length; p++) {
                parameters[p] = pool.types[u2(dex, list + 4 + 2 * p)];
            }
            pool.protos[i] = factory.methodType(pool.types[u4(dex, item + 4)], parameters);
        }
        count = u4(dex, 0x50);
        at = u4(dex, 0x54);
        pool.fields = new Descriptor2[count];
        for (int i = 0; i < count; i++) {
            // Field and method items take 8 bytes each: a u2 class type index, a u2 type or
            // prototype index, and a u4 name string index.
            int item = at + 8 * i;
            pool.fields[i] = factory.createField(pool.types[u2(dex, item)], pool.types[u2(dex, item + 2)],
                    pool.strings[u4(dex, item + 4)]);
        }
        count = u4(dex, 0x58);
        at = u4(dex, 0x5c);
        pool.methods = new Key[count];
        for (int i = 0; i < count; i++) {
            int item = at + 8 * i;
            pool.methods[i] = factory.createKey(pool.types[u2(dex, item)], pool.protos[u2(dex, item + 2)],
                    pool.strings[u4(dex, item + 4)]);
        }
        return pool;
    }

    static int u2(byte[] data, int at) {
        // Reads little-endian, so bytes 0x34 0x12 give 0x1234.
        return (data[at] & 0xff) | (data[at + 1] & 0xff) << 8;
    }

    static int u4(byte[] data, int at) {
        return u2(data, at) | u2(data, at + 2) << 16;
    }

    public String string(int index) {
        return strings[index];
    }

    public Tag type(int index) {
        return types[index];
    }

    public Namespace proto(int index) {
        return protos[index];
    }

    public Descriptor2 field(int index) {
        return fields[index];
    }

    public Key method(int index) {
        return methods[index];
    }

    /** The factory through which the program makes the items of its pools (MethodEmitter). */
    public static Descriptor lookupOf(analysis.resolve.ClassContext<?> program) {
        return program.getDescriptor();
    }

    /**
     * The indexes of the types that code refers to, each made through the factory; a type the
     * pool lacks is added at its end.
     */
    public synchronized int[] buildTypes(java.util.List<Tag> refs, Descriptor factory) {
        int[] indexes = new int[refs.size()];
        for (int i = 0; i < indexes.length; i++) {
            Tag type = factory.createTag(refs.get(i).toDescriptorString());
            // Finds the type by equals in a linear scan, so each reference costs time in
            // proportion to the pool's size.
            int index = java.util.Arrays.asList(types).indexOf(type);
            if (index < 0) {
                index = types.length;
                // Grows the array by one and points types at the new copy, so a repeated reference
                // later in refs finds this entry instead of adding another.
                types = java.util.Arrays.copyOf(types, index + 1);
                types[index] = type;
            }
            indexes[i] = index;
        }
        return indexes;
    }
}
