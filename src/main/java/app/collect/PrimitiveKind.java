/*
 * Enumerates the eight JVM primitive types with their descriptor characters and turns a kind into
 * a Tag through a descriptor factory.
 */
package app.collect;

import analysis.resolve.Descriptor;
import analysis.resolve.Tag;

/**
 * The JVM's primitive types, each with its descriptor character.
 */
public enum PrimitiveKind {
	BOOLEAN('Z'),
	BYTE('B'),
	CHAR('C'),
	INT('I'),
	LONG('J'),
	FLOAT('F'),
	DOUBLE('D'),
	SHORT('S');

	/**
	 * Filled once when the class loads, and every caller shares this array.
	 */
	private static final PrimitiveKind[] VALUES = values();

	public final char descriptor;

	PrimitiveKind(char descriptor) {
		this.descriptor = descriptor;
	}

	/** values(), without a copy per call: the array must not be changed. */
	public static PrimitiveKind[] cachedValues() {
		return VALUES;
	}

	/** The type made by the given factory. */
	public Tag describe(Descriptor factory) {
		// The one-character descriptor string goes to the factory; for example, INT gives
		// createTag("I") and LONG gives createTag("J").
		return factory.createTag(String.valueOf(descriptor));
	}
}
