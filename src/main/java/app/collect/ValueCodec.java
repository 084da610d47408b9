package app.collect;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class ValueCodec {
	
	
		
	public abstract void write(JsonWriter w, Object v)
		throws IOException;

		
		
	public abstract Object read(JsonReader r)
		throws MalformedURLException, UnknownHostException
		, CodecException;
	
		
		
	/** Returns this codec wrapped in a {@link NullSafeCodec}. */
	public final ValueCodec wrap() {
		// Each call returns a new NullSafeCodec around this codec, leaving the codec itself as it was.
		return
			new NullSafeCodec(this);
	}

		
		
}
