/*
 * Decorator codec that handles null itself on both write and read and delegates every other value
 * to the wrapped codec.
 */
package app.collect;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Wraps a codec so that a null value is written as a null literal and a null literal reads as null,
 * without reaching the wrapped codec; everything else goes to it.
 */
public final class NullSafeCodec extends ValueCodec {
	public final ValueCodec codec;

	public NullSafeCodec(ValueCodec codec) {
		this.codec = codec;
	}

	@Override
	public void write(JsonWriter w, Object v) throws IOException {
		if (v == null) {
			w.nullValue();
		} else {
			// Non-null values reach the wrapped codec unchanged.
			codec.write(w, v);
		}
	}

	@Override
	public Object read(JsonReader r) throws MalformedURLException, UnknownHostException, CodecException {
		// 9 is a null literal
		if (r.peek() == 9) {
			// The null token is consumed before returning, so the reader is left positioned after
			// it.
			r.nextNull();
			return null;
		}
		return codec.read(r);
	}
}
