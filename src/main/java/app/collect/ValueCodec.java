package app.collect;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class ValueCodec {
	
	
		
	public abstract void write(RichWriterLeader w, Object v)
		throws IOException;

		
		
	public abstract Object read(RichReaderLeader r)
		throws MalformedURLException, UnknownHostException
		, CodecException;
	
		
		
	/** Returns this codec wrapped in a {@link Wrapper}. */
	public final ValueCodec wrap() {
		// Each call returns a new Wrapper around this codec, leaving the codec itself as it was.
		return
			new Wrapper(this);
	}

		
		
}
