/*
 * Tests two lookup structures. IndexedRegistry files each type under the first matcher its
 * provider yields that accepts the type. HashedTable picks a constant out of a field of flag bits
 * that starts at a given shift. The two helpers wrap predicates as matchers and matchers as a
 * provider, so each test builds its inputs inline.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.junit.Test;

import analysis.resolve.Descriptor;
import analysis.resolve.Tag;
import app.graph.Types;

/** The registry that files types under matchers, and the table that decodes a constant from flag bits. */
public class LookupsTest {
    /**
     * The provider yields the matchers in argument order, and the registry tests depend on that
     * order to decide which matcher claims a type first.
     */
    private static Types.Provider provider(Matcher3... matchers) {
        return new Types.Provider() {
            @Override
            public boolean isEmpty() {
                return matchers.length == 0;
            }

            @Override
            public Buffer2 sources() {
                return Buffer2.of((Object[]) matchers);
            }
        };
    }

    /**
     * Adapts a predicate to Matcher3 so that each test can state its matching rule as a lambda.
     */
    static Matcher3 matcher(java.util.function.Predicate<Tag> test) {
        return new Matcher3() {
            @Override
            public boolean matches(Tag type) {
                return test.test(type);
            }
        };
    }

    @Test
    public void registryFilesATypeUnderTheFirstMatcherThatTakesIt() {
        Descriptor factory = new Descriptor();
        Tag list = factory.createTag("Ljava/util/List;");
        Tag string = factory.createTag("Ljava/lang/String;");
        // The order is lists first and then the catch-all: the List tag goes to lists, and only
        // the String tag falls through to all.
        Matcher3 lists = matcher(type -> type.toString().contains("List"));
        Matcher3 all = matcher(type -> true);
        IndexedRegistry registry = new IndexedRegistry(provider(lists, all));

        assertTrue(registry.register(list));
        assertTrue(registry.register(string));
        // The List tag is filed only under lists and not again under all, which shows that
        // registration stops at the first match.
        assertEquals(Set.of(list), registry.index.get(lists));
        assertEquals(Set.of(string), registry.index.get(all));

        // The only matcher rejects everything, so register reports false and the registry creates
        // no empty entry.
        IndexedRegistry none = new IndexedRegistry(provider(matcher(type -> false)));
        assertFalse(none.register(list));
        assertTrue(none.index.isEmpty());
    }

    @Test
    public void hashedTableDecodesTheConstantInItsBits() {
        EncodedConstant[] kinds = new EncodedConstant[5];
        // Each constant's code equals its index, so the same index also identifies which array
        // slot getValue should return.
        for (int i = 0; i < kinds.length; i++) {
            // The lambda needs an effectively final copy of the loop variable.
            int code = i;
            kinds[i] = () -> code;
        }
        // five constants take three bits, here from bit 4 on
        HashedTable table = new HashedTable(4, kinds);
        assertEquals(3, table.bitWidth);
        // 2 << 4 | 0b1111 is 47. Bits 4 to 6 hold 2, and the low four set bits lie below the
        // field, so they are ignored and kinds[2] is returned.
        assertSame(kinds[2], table.getValue(2 << 4 | 0b1111));
        // 1 << 7 sets only bit 7, just above the three-bit field at bits 4 to 6, so the field
        // reads 0 and gives kinds[0].
        assertSame(kinds[0], table.getValue(1 << 7));
        // A field value of 6 has no constant among the five, so the lookup yields null instead of
        // failing.
        assertNull(table.getValue(6 << 4));

        // Even a single constant is given one bit. Eight constants, with values 0 to 7, fit in
        // exactly three bits.
        assertEquals(1, HashedTable.bitWidthOf(new Object[1]));
        assertEquals(3, HashedTable.bitWidthOf(new Object[8]));
    }
}
