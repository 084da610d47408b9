/*
 * Checks how pool references sort, serialize and print. A Pool filled with two type descriptors
 * and one string lets the indices resolve to readable text. The test ends with the unsigned
 * ordering of ByteString.
 */
package app.bytes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Modifier;

import org.junit.Test;

public class PoolReferencesTest {

    /**
     * TypeNameIndex orders by owner, descriptor, name and writes owner and name as varints but
     * the descriptor as a four-byte int; a PoolIndex prints the member it points at.
     */
    @Test
    public void referencesOrderWriteAndPrintThroughThePool() {
        Pool pool = new Pool();
        pool.types.add("LS;");
        pool.types.add("I");
        pool.strings.add("count");
        // Type 0 and string 0 give the owner "LS;" and the name "count", which the PoolIndex below
        // prints followed by the modifiers.
        pool.memberRefs.add(new ClassMemberRef(pool, 0, 0, Modifier.PUBLIC | Modifier.STATIC));
        assertEquals("LS;: count public static", new PoolIndex(pool, 0).toString());

        // The arguments are owner 300, name index 0 into strings and descriptor index 1 into
        // types, hence "count.I".
        TypeNameIndex field = new TypeNameIndex(pool, 300, 0, 1);
        assertTrue(field.compareTo(new TypeNameIndex(pool, 300, 5, 0)) > 0); // descriptor before name
        assertTrue(field.compareTo(new TypeNameIndex(pool, 301, 0, 0)) < 0);
        assertEquals("count.I", field.toString());
        Pool.Scoped out = new Pool.Scoped();
        field.writeTo(out);
        // Owner 300 is 0b10_0101100, so its varint is 0xac (low seven bits 0x2c plus the
        // continuation bit) and then 0x02. Name 0 is 0x00, and descriptor 1 follows as the four
        // little-endian bytes 01 00 00 00.
        assertArrayEquals(new byte[] {(byte) 0xac, 0x02, 0, 1, 0, 0, 0}, out.out.toByteArray());

        // bytes compare unsigned, and a shorter run of equal bytes comes first
        assertTrue(new ByteString(new byte[] {(byte) 0x80}).compareTo(new ByteString(new byte[] {0x7f})) > 0);
        assertTrue(new ByteString(new byte[] {1}).compareTo(new ByteString(new byte[] {1, 0})) < 0);
    }
}
