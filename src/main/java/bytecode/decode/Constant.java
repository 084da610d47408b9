/*
 * Reads a switch payload into parallel keys and targets arrays, targets[i] being the branch offset
 * for keys[i]; delta gives the payload's length so decoding can step past it.
 */
package bytecode.decode;

/**
 * The payload of a packed-switch (the first key, then one target for each key that follows) or of
 * a sparse-switch (all keys, then all targets). Targets are relative to the switch instruction.
 */
public abstract class Constant extends Payload {
	public final int[] keys;
	public final int[] targets;
	public final boolean sparse;

	protected Constant(ShortReader reader, boolean sparse) {
		super(reader);
		this.sparse = sparse;
		int size = reader.readUnit();
		keys = new int[size];
		targets = new int[size];
		// Packed keys count up from first: first 10 with size 3 gives 10, 11, 12; first + i wraps
		// at Integer.MAX_VALUE.
		int first = sparse ? 0 : reader.readInt();
		for (int i = 0; i < size; i++) {
			keys[i] = sparse ? reader.readInt() : first + i;
		}
		for (int i = 0; i < size; i++) {
			targets[i] = reader.readInt();
		}
	}

	@Override
	public boolean isKeyed() {
		return true;
	}

	@Override
	public int delta() {
		// Two header units, then packed adds two for first and two per target (size 3 gives 10),
		// sparse four per entry (size 3 gives 14).
		return sparse ? keys.length * 4 + 2 : keys.length * 2 + 4;
	}

	/**
	 * Returns the internal array itself, not a copy.
	 */
	public int[] getIndexes() {
		return keys;
	}

	public int[] getOffsets() {
		return targets;
	}

	/** The number of keys, handed over with the keys and targets once a table has taken them. */
	public int release() {
		return keys.length;
	}
}
