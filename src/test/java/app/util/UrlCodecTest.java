/*
 * Checks UrlCodec's encoding and its strict UTF-8 decoding, together with the small helpers
 * EnumLookup, SimpleStack and RuntimeDetector.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import org.junit.Test;

public class UrlCodecTest {

    @Test
    public void encodesAndDecodesUrls() throws Exception {
        String text = "a b/ü?x=1&y=[2]%";
        String encoded = UrlCodec.encodeUrl(text);
        // Space, '?' and '%' are escaped and ü becomes its two UTF-8 bytes, while '/', '=', '&',
        // '[' and ']' stay literal.
        assertEquals("a%20b/%C3%BC%3Fx=1&y=[2]%25", encoded);
        assertEquals(text, UrlCodec.decodeUrl(encoded));
        // decodeUrl also turns '+' into a space.
        assertEquals("a b", UrlCodec.decodeUrl("a+b"));
        assertEquals("ü", UrlCodec.decodeBuffer(ByteBuffer.wrap(new byte[] {(byte) 0xC3, (byte) 0xBC})));
    }

    @Test(expected = CharacterCodingException.class)
    public void malformedUtf8IsRejected() throws Exception {
        // 0xC3 starts a two-byte sequence, but 'a' is not a continuation byte, so decoding fails
        // instead of substituting a character.
        UrlCodec.decodeBuffer(ByteBuffer.wrap(new byte[] {(byte) 0xC3, 'a'}));
    }

    @Test
    public void smallUtilities() {
        assertEquals(Thread.State.NEW, EnumLookup.findEnumIgnoreCase(Thread.State.class, "nEw"));
        SimpleStack<String> stack = new SimpleStack<>(2);
        stack.push("a");
        stack.push("b");
        // Pops come back in reverse order of the pushes.
        assertEquals("b", stack.pop());
        assertEquals("a", stack.pop());
        assertEquals(true, stack.isEmpty());
        // The unit tests run on a plain JVM, so no Android runtime is detected.
        assertEquals(false, new RuntimeDetector().isAndroidRuntime());
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownEnumNameThrows() {
        EnumLookup.findEnumIgnoreCase(Thread.State.class, "asleep");
    }
}
