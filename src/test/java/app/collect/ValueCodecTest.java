/*
 * Round-trips values through each ValueCodec adapter, writing with JsonWriter to a string and
 * reading back with JsonReader. It then checks that null passes through every adapter as the JSON
 * literal null, and that malformed or unsupported input fails with the expected exception.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.InetAddress;

import org.junit.Test;

import com.google.gson.JsonParseException;

public class ValueCodecTest {

	private static String write(ValueCodec codec, Object value) throws IOException {
		StringWriter out = new StringWriter();
		codec.write(new JsonWriter(out), value);
		return out.toString();
	}

	private static Object read(ValueCodec codec, String json) throws IOException {
		return codec.read(new JsonReader(new StringReader(json)));
	}

	@Test
	public void codecsRoundTripThroughReaderAndWriter() throws IOException {
		// BigDecimal.equals compares scale, so the read only passes if 1.50 keeps both decimals;
		// the write shows the scale is printed as given.
		assertEquals("1.50", write(new BigDecimalAdapter(), new BigDecimal("1.50")));
		assertEquals(new BigDecimal("1.50"), read(new BigDecimalAdapter(), "1.50"));
		assertEquals((byte) -3, read(new ByteAdapter(), write(new ByteAdapter(), (byte) -3)));
		assertEquals("\"x\"", write(new CharacterAdapter(), 'x'));
		assertEquals('x', read(new CharacterAdapter(), "\"x\""));
		assertEquals(2.5, read(new DoubleAdapter(), write(new DoubleAdapter(), 2.5)));
		assertEquals("ab", read(new StringBuilderAdapter(), write(new StringBuilderAdapter(), new StringBuilder("ab"))).toString());
		InetAddress local = InetAddress.getByName("127.0.0.1");
		assertEquals(local, read(new InetAddressAdapter(), write(new InetAddressAdapter(), local)));
		// ClassTypeAdapter is included because null is expected to pass even though writing a real
		// Class is refused.
		ValueCodec[] codecs = {new BigDecimalAdapter(), new ByteAdapter(), new CharacterAdapter(), new ClassTypeAdapter(),
				new DoubleAdapter(), new StringBuilderAdapter(), new InetAddressAdapter()};
		for (ValueCodec codec : codecs) {
			assertEquals("null", write(codec, null));
			assertNull(read(codec, "null"));
		}
	}

	@Test
	public void badValuesFail() {
		// A character must come from a one-character JSON string; a fractional number for a byte
		// and trailing junk in a decimal string are rejected alike.
		assertThrows(JsonParseException.class, () -> read(new CharacterAdapter(), "\"ab\""));
		assertThrows(JsonParseException.class, () -> read(new BigDecimalAdapter(), "\"1.5x\""));
		assertThrows(JsonParseException.class, () -> read(new ByteAdapter(), "1.5"));
		// NaN read as a string fails with CodecException, not JsonParseException.
		assertThrows(CodecException.class, () -> read(new DoubleAdapter(), "\"NaN\""));
		assertThrows(UnsupportedOperationException.class, () -> write(new ClassTypeAdapter(), String.class));
	}
}
