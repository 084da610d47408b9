package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.NoSuchElementException;

import org.junit.Test;

import analysis.resolve.Descriptor;

public class PackedIntReaderTest {

    static PackedIntReader reader(String text) {
        return new PackedIntReader(new Descriptor().columnRef(text));
    }

    /** A char above the surrogates carries 13 bits, low bits first; one below them ends the int. */
    @Test
    public void readsIntsPackedThirteenBitsAChar() throws Exception {
        PackedIntReader reader = reader("\ue005\u0002\u0007");
        assertEquals(2 << 13 | 5, reader.readInt());
        assertEquals(7, reader.readInt());
        assertFalse(reader.hasMore());
        try {
            reader.readInt();
            fail();
        } catch (NoSuchElementException expected) {
        }
        for (String bad : new String[] {"\ud800", "\ue005"}) { // a surrogate; an int cut short
            try {
                reader(bad).readInt();
                fail(bad);
            } catch (DecodeException expected) {
            }
        }
    }
}
