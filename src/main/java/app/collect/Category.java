package app.collect;

import analysis.resolve.Tag;

/**
 * The kind of a value in a local or on the operand stack: object, int, float, long or double
 * (boolean, byte, char and short count as int). getKind and getSize give the JVM computational
 * category, 2 for long and double. Wide stands for a two-slot value of unknown kind.
 */
public class Category {
	public static final Category OBJECT = new Category(0, "OBJECT", 1, null);
	public static final Category INT = new Category(1, "INT", 1, PrimitiveKind.INT);
	public static final Category FLOAT = new Category(2, "FLOAT", 1, PrimitiveKind.FLOAT);
	public static final Category LONG = new Category(3, "LONG", 2, PrimitiveKind.LONG);
	public static final Category DOUBLE = new Category(4, "DOUBLE", 2, PrimitiveKind.DOUBLE);

	private static final Category[] ALL = {OBJECT, INT, FLOAT, LONG, DOUBLE};

	public final int ordinal;
	public final String name;
	public final int size;
	public final PrimitiveKind type;

	public Category(int ordinal, String name, int size, PrimitiveKind type) {
		this.ordinal = ordinal;
		this.name = name;
		this.size = size;
		this.type = type;
	}

	/** An imprecise two-slot category (see Wide). */
	protected Category() {
		this(-1, "WIDE", 2, null);
	}

	/** The five precise categories, in ordinal order. */
	public static Category[] all() {
		return ALL.clone();
	}

	public static Category[] values() {
		return all();
	}

	/** The category of a value of the given type; void has none. */
	public static Category of(Tag type) {
		switch (type.toDescriptorString().charAt(0)) {
			case 'L': case '[': return OBJECT;
			case 'J': return LONG;
			case 'D': return DOUBLE;
			case 'F': return FLOAT;
			case 'Z': case 'B': case 'C': case 'S': case 'I': return INT;
			default: throw new ValidationException("No value category for " + type);
		}
	}

	public final int ordinal() {
		return ordinal;
	}

	public int getSize() {
		return size;
	}

	public int getKind() {
		return size;
	}

	public boolean isWide() {
		return size == 2;
	}

	public boolean isPrecise() {
		return ordinal >= 0;
	}

	public boolean isReference() {
		return this == OBJECT;
	}

	/** The primitive type of the category, or null for OBJECT and imprecise ones. */
	public PrimitiveKind getType() {
		return type;
	}

	@Override
	public String toString() {
		return name;
	}
}
