package app.collect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ChecksTest {

    @Test
    public void mapArrayKeepsAnUnchangedArrayAndDropsNulls() {
        String[] names = {"a", "b", "c"};
        assertSame(names, Checks.mapArray(names, s -> s, new String[0]));
        assertArrayEquals(new String[]{"a", "C"},
                Checks.mapArray(names, s -> s.equals("b") ? null : s.equals("c") ? "C" : s, new String[0]));
    }

    @Test
    public void checkSiteAcceptsFieldDescriptorsOnly() {
        for (String ok : new String[]{"I", "[[J", "Ljava/lang/String;", "La$b;"}) {
            Checks.checkSite(49, ok);
        }
        for (String bad : new String[]{"", "V", "[", "L;", "Ljava//String;", "Ljava.lang.String;", "II", "Lx;I"}) {
            assertThrows(bad, IllegalArgumentException.class, () -> Checks.checkSite(49, bad));
        }
        assertThrows(IllegalArgumentException.class, () -> Checks.checkSite(48, "La-b;"));
        Checks.checkSite(49, "La-b;");
    }
}
