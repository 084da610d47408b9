/*
 * Adds no code: ByteArrayInputStream's read() already satisfies Source's only method.
 */
package sources;

import java.io.ByteArrayInputStream;

/**
 * The bytes of an array as a Source.
 */
public class ByteArraySource extends ByteArrayInputStream implements Source {

    public ByteArraySource(byte[] data) {
        super(data);
    }
}
