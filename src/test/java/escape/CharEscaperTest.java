/*
 * Checks how CharEscaper decides which characters need escaping.
 */
package escape;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CharEscaperTest {

    @Test
    public void safeCharactersSkipEscaping() {
        // The string lists individual safe characters, not a range, so 'b' is unsafe. The 'é'
        // entry shows that non-ASCII characters can be listed.
        CharEscaper safe = new CharEscaper("az-é");
        assertTrue(safe.isSafe('a') && safe.isSafe('-') && safe.isSafe('é'));
        assertTrue(safe.needsEscapeChar('b') && safe.needsEscapeChar('ü'));
        // '/' is not in the safe set, yet passes because it appears in the extra characters given
        // here.
        assertFalse(safe.needsEscape('/', "/?"));
        assertTrue(CharEscaper.unreserved.needsEscapeChar('~'));
        assertFalse(CharEscaper.unreserved.needsEscapeChar('Q'));
    }
}
