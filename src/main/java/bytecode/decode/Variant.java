/*
 * Reads a fill-array-data payload from the reader's position and reports its length in code units.
 */
package bytecode.decode;

/**
 * The payload of fill-array-data: the element width in bytes (size), the number of elements
 * (data) and the elements, packed little-endian into code units (typeArray).
 */
public abstract class Variant extends Payload {
	public final int size;
	public final long data;
	public final short[] typeArray;

	protected Variant(ShortReader reader) {
		super(reader);
		size = reader.readUnit();
		data = reader.readInt() & 0xffffffffL;
		// Bytes are rounded up to whole units, so three one-byte elements need two units.
		typeArray = new short[(int) ((data * size + 1) / 2)];
		for (int i = 0; i < typeArray.length; i++) {
			typeArray[i] = (short) reader.readUnit();
		}
	}

	@Override
	public int delta() {
		// Adds the four header units: identifier, width and the two-unit count.
		return typeArray.length + 4;
	}
}
