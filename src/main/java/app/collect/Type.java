package app.collect;

/**
 * A Java field or method type in the form of either a descriptor or an internal
 * name.
 */
public final class Type {

	/**
	 * The sort of the {@code void} type.
	 */
	private static final int VOID = 0;

	/**
	 * The sort of the {@code boolean} type.
	 */
	private static final int BOOLEAN = 1;

	/**
	 * The sort of the {@code char} type.
	 */
	private static final int CHAR = 2;

	/**
	 * The sort of the {@code byte} type.
	 */
	private static final int BYTE = 3;

	/**
	 * The sort of the {@code short} type.
	 */
	private static final int SHORT = 4;

	/**
	 * The sort of the {@code int} type.
	 */
	private static final int INT = 5;

	/**
	 * The sort of the {@code float} type.
	 */
	private static final int FLOAT = 6;

	/**
	 * The sort of the {@code long} type.
	 */
	private static final int LONG = 7;

	/**
	 * The sort of the {@code double} type.
	 */
	private static final int DOUBLE = 8;

	/**
	 * The sort of array types.
	 */
	private static final int ARRAY = 9;

	/**
	 * The sort of object types.
	 */
	private static final int OBJECT = 10;

	/**
	 * The sort of method types.
	 */
	private static final int METHOD = 11;

	/**
	 * The sort of internal names.
	 */
	private static final int INTERN = 12;

	/**
	 * The void type.
	 */
	public static final Type VOID_TYPE = new Type(VOID, "VZCBSIFJD", 0, 1);

	/**
	 * The boolean type.
	 */
	public static final Type BOOLEAN_TYPE = new Type(BOOLEAN, "VZCBSIFJD", 1, 2);

	/**
	 * The char type.
	 */
	public static final Type CHAR_TYPE = new Type(CHAR, "VZCBSIFJD", 2, 3);

	/**
	 * The byte type.
	 */
	public static final Type BYTE_TYPE = new Type(BYTE, "VZCBSIFJD", 3, 4);

	/**
	 * The short type.
	 */
	public static final Type SHORT_TYPE = new Type(SHORT, "VZCBSIFJD", 4, 5);

	/**
	 * The int type.
	 */
	public static final Type INT_TYPE = new Type(INT, "VZCBSIFJD", 5, 6);

	/**
	 * The float type.
	 */
	public static final Type FLOAT_TYPE = new Type(FLOAT, "VZCBSIFJD", 6, 7);

	/**
	 * The long type.
	 */
	public static final Type LONG_TYPE = new Type(LONG, "VZCBSIFJD", 7, 8);

	/**
	 * The double type.
	 */
	public static final Type DOUBLE_TYPE = new Type(DOUBLE, "VZCBSIFJD", 8, 9);

	/**
	 * Computes the size of the arguments, counting one for the implicit
	 * {@code this}, and the size of the return value of a method descriptor.
	 *
	 * @return {@code argumentsSize << 2 | returnSize}.
	 */
	public static int getArgumentsAndReturnSizes(final String methodDescriptor) {
		// Starts at 1 for the implicit this. For "(IJ)D": 1 + 1 + 2 = 4 argument slots and a
		// 2-slot return, so the result is 4 << 2 | 2 = 18.
		int argumentsSize = 1;
		// Skip the first character, which is always a '('.
		int currentOffset = 1;
		int currentChar = methodDescriptor.charAt(currentOffset);
		// Parse the argument types and compute their size.
		while (currentChar != ')') {
			// Only a bare J or D takes two slots; "[J" starts with '[', takes the other branch and
			// counts one slot.
			if (currentChar == 'J' || currentChar == 'D') {
				currentOffset++;
				argumentsSize += 2;
			} else {
				while (methodDescriptor.charAt(currentOffset) == '[') {
					currentOffset++;
				}
				// The post-increment steps past the type letter. For an object type it jumps past
				// the ';'. If no ';' is found, indexOf gives -1, and Math.max stops the offset
				// from moving backwards.
				if (methodDescriptor.charAt(currentOffset++) == 'L') {
					// Skip the argument descriptor content.
					int semiColumnOffset = methodDescriptor.indexOf(';', currentOffset);
					currentOffset = Math.max(currentOffset, semiColumnOffset + 1);
				}
				argumentsSize += 1;
			}
			currentChar = methodDescriptor.charAt(currentOffset);
		}
		// Adds one to skip the ')' and read the return descriptor.
		currentChar = methodDescriptor.charAt(currentOffset + 1);
		if (currentChar == 'V') {
			// Void returns leave the low two bits as 0.
			return argumentsSize << 2;
		} else {
			int returnSize = (currentChar == 'J' || currentChar == 'D') ? 2 : 1;
			return argumentsSize << 2 | returnSize;
		}
	}

	/**
	 * Returns the {@link Type} corresponding to the return type of the given
	 * method descriptor.
	 * 
	 * @param methodDescriptor a method descriptor.
	 * @return the {@link Type} corresponding to the return type.
	 */
	public static Type getReturnType(final String methodDescriptor) {
		// Skip the first character, which is always a '('.
		int currentOffset = 1;
		// Skip the argument types.
		while (methodDescriptor.charAt(currentOffset) != ')') {
			while (methodDescriptor.charAt(currentOffset) == '[') {
				currentOffset++;
			}
			if (methodDescriptor.charAt(currentOffset++) == 'L') {
				// Skip the argument descriptor content.
				int semiColumnOffset = methodDescriptor.indexOf(';', currentOffset);
				currentOffset = Math.max(currentOffset, semiColumnOffset + 1);
			}
		}
		// Skip the ')' char, and parse the return type.
		return getType(methodDescriptor, currentOffset + 1, methodDescriptor.length());
	}

	/**
	 * Returns the {@link Type} values corresponding to the argument types of the
	 * given method descriptor.
	 * 
	 * @param methodDescriptor a method descriptor.
	 * @return the type descriptors of the arguments (in the same order as in the
	 *         given method descriptor).
	 */
	public static Type[] getArgumentTypes(final String methodDescriptor) {
		// First step: compute the number of argument types in methodDescriptor.
		// Skip the first character, which is always a '('.
		int currentOffset = 1;
		// Two passes: the first counts the arguments so the array can be sized exactly, and the
		// second fills it.
		int numArgumentTypes = 0;
		// Parse the argument types and count them.
		while (methodDescriptor.charAt(currentOffset) != ')') {
			while (methodDescriptor.charAt(currentOffset) == '[') {
				currentOffset++;
			}
			if (methodDescriptor.charAt(currentOffset++) == 'L') {
				// Skip the argument descriptor content.
				int semiColumnOffset = methodDescriptor.indexOf(';', currentOffset);
				currentOffset = Math.max(currentOffset, semiColumnOffset + 1);
			}
			++numArgumentTypes;
		}
		// Second step: create a Type instance for each argument type.
		Type[] argumentTypes = new Type[numArgumentTypes];
		// Parse and create the argument types.
		currentOffset = 1;
		numArgumentTypes = 0;
		while (methodDescriptor.charAt(currentOffset) != ')') {
			// The start is saved before the '[' characters are skipped, so array arguments keep
			// their dimensions.
			int currentArgumentTypeOffset = currentOffset;
			while (methodDescriptor.charAt(currentOffset) == '[') {
				currentOffset++;
			}
			if (methodDescriptor.charAt(currentOffset++) == 'L') {
				// Skip the argument descriptor content.
				int semiColumnOffset = methodDescriptor.indexOf(';', currentOffset);
				currentOffset = Math.max(currentOffset, semiColumnOffset + 1);
			}
			argumentTypes[numArgumentTypes++] = getType(methodDescriptor, currentArgumentTypeOffset, currentOffset);
		}
		return argumentTypes;
	}

	/**
	 * Returns the {@link Type} corresponding to the given type descriptor.
	 * 
	 * @param typeDescriptor a field or method type descriptor.
	 * @param offset         the start offset of the type descriptor in
	 *                       typeDescriptor.
	 * @param end            the end offset of the type descriptor in
	 *                       typeDescriptor.
	 * @return the {@link Type} corresponding to the given type descriptor.
	 */
	public static Type getType(final String typeDescriptor, int offset, int end) {
		// end is exclusive, and is stored as an offset rather than a length.
		final int length = end;
		switch (typeDescriptor.charAt(offset)) {
		case 'V':
			return VOID_TYPE;
		case 'Z':
			return BOOLEAN_TYPE;
		case 'C':
			return CHAR_TYPE;
		case 'B':
			return BYTE_TYPE;
		case 'S':
			return SHORT_TYPE;
		case 'I':
			return INT_TYPE;
		case 'F':
			return FLOAT_TYPE;
		case 'J':
			return LONG_TYPE;
		case 'D':
			return DOUBLE_TYPE;
		case '[':
			return new Type(ARRAY, typeDescriptor, offset, length);
		case 'L':
			// The range drops the leading 'L' and the trailing ';', so buf[off, len) is the
			// internal name. For "Ljava/lang/String;" this gives off 1 and len 17.
			return new Type(OBJECT, typeDescriptor, offset + 1, length - 1);
		case '(':
			return new Type(METHOD, typeDescriptor, offset, length);
		default:
			// Any other leading character is not a valid descriptor start.
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Returns the Java type corresponding to the given method descriptor.
	 * 
	 * @param methodDescriptor a method descriptor.
	 * @return the Java type corresponding to the given method descriptor.
	 */
	public static Type getMethodType(final String methodDescriptor) {
		// The text is not checked to begin with '('.
		return new Type(METHOD, methodDescriptor, 0, methodDescriptor.length());
	}

	/**
	 * Returns the {@link Type} corresponding to the given type descriptor.
	 * 
	 * @param typeDescriptor a field or method type descriptor.
	 * @return the {@link Type} corresponding to the given type descriptor.
	 */
	public static Type getType(final String typeDescriptor) {
		return getType(typeDescriptor, 0, typeDescriptor.length());
	}

	/**
	 * Returns the Java type corresponding to the given internal name.
	 * 
	 * @param internalName an internal name.
	 * @return the Java type corresponding to the given internal name.
	 */
	public static Type getObjectType(final String internalName) {
		// An array's internal name is its descriptor, so it becomes an ARRAY; any other name is
		// kept as INTERN.
		return new Type(internalName.charAt(0) == '[' ? ARRAY : INTERN, internalName, 0, internalName.length());
	}

	// -----------------------------------------------------------------------------------------------
	// Instance fields
	// -----------------------------------------------------------------------------------------------

	/**
	 * The sort of this Java type.
	 */
	public final int sort;

	/**
	 * A buffer containing the internal name or the descriptor of this Java type.
	 */
	public final String buf;

	/**
	 * The start offset of the internal name or of the descriptor of this Java type in
	 * {@link #buf}.
	 */
	public final int off;

	/**
	 * The end offset of the internal name or of the descriptor of this Java type in
	 * {@link #buf}.
	 */
	public final int len;

	/**
	 * Constructs a type.
	 * 
	 * @param sort   the sort of the type to be constructed.
	 * @param buf    a buffer containing the descriptor of the type.
	 * @param off    the start offset of this descriptor in the buffer.
	 * @param len    the end offset of this descriptor in the buffer.
	 */
	public Type(final int sort, final String buf, final int off, final int len) {
		this.sort = sort;
		this.buf = buf;
		this.off = off;
		this.len = len;
	}

	/**
	 * Returns true if the given object is equal to this type. Two types are equal
	 * if they have the same sort, internal names counting as object types, and
	 * the same descriptor text.
	 */
	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof Type)) {
			return false;
		}
		Type other = (Type) object;
		// INTERN and OBJECT both hold the bare internal name in their range, so they compare as
		// the same sort.
		if ((sort == INTERN ? OBJECT : sort) != (other.sort == INTERN ? OBJECT : other.sort)) {
			return false;
		}
		int begin = off;
		int end = len;
		int otherBegin = other.off;
		int otherEnd = other.len;
		// Only the ranges are compared, never the whole buffers.
		if (end - begin != otherEnd - otherBegin) {
			return false;
		}
		for (int i = begin; i < end; ++i) {
			if (buf.charAt(i) != other.buf.charAt(otherBegin++)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the binary name of the class corresponding to this type.
	 * 
	 * @return the binary name of the class corresponding to this type.
	 */
	public String getClassName() {
		switch (sort) {
		case VOID:
			return "void";
		case BOOLEAN:
			return "boolean";
		case CHAR:
			return "char";
		case BYTE:
			return "byte";
		case SHORT:
			return "short";
		case INT:
			return "int";
		case FLOAT:
			return "float";
		case LONG:
			return "long";
		case DOUBLE:
			return "double";
		case ARRAY: {
			// Count the leading '[' to find the dimensions and the element type.
			int dimensions = 1;
			while (buf.charAt(off + dimensions) == '[') {
				dimensions++;
			}
			StringBuilder stringBuilder = new StringBuilder(getType(buf, off + dimensions, len).getClassName());
			for (int i = dimensions; i > 0; --i) {
				stringBuilder.append("[]");
			}
			return stringBuilder.toString();
		}
		case OBJECT:
		case INTERN:
			return buf.substring(off, len).replace('/', '.');
		default:
			throw new AssertionError();
		}
	}

	@Override
	public int hashCode() {
		// INTERN is folded into OBJECT so equal types hash alike.
		int hashCode = 13 * (sort == INTERN ? OBJECT : sort);
		// Primitives hash by sort alone; arrays, objects, methods and internal names also hash
		// their text.
		if (sort >= ARRAY) {
			for (int i = off, end = len; i < end; i++) {
				hashCode = 17 * (hashCode + buf.charAt(i));
			}
		}
		return hashCode;
	}

	/**
	 * Returns the descriptor corresponding to this Java type.
	 * 
	 * @return the descriptor corresponding to this Java type.
	 */
	public String getDescriptor() {
		if (sort == OBJECT) {
			// An OBJECT range excludes the 'L' and the ';', so it is widened by one on each side.
			return buf.substring(off - 1, len + 1);
		} else if (sort == INTERN) {
			// An INTERN buffer has no wrapping characters, so they are added here.
			return "L" + buf.substring(off, len) + ";";
		} else {
			return buf.substring(off, len);
		}
	}

	/**
	 * Gives the slot count: 0 for void, 2 for long and double, 1 for the rest. METHOD throws.
	 */
	public int getSize() {
		switch (sort) {
		case VOID:
			return 0;
		case BOOLEAN:
		case CHAR:
		case BYTE:
		case SHORT:
		case INT:
		case FLOAT:
		case OBJECT:
		case INTERN:
		case ARRAY:
			return 1;
		case LONG:
		case DOUBLE:
			return 2;
		default:
			throw new AssertionError();
		}
	}

	/**
	 * Returns the sort of this type, internal names counting as object types.
	 */
	public int getLoadStoreSort() {
		return sort == INTERN ? OBJECT : sort;
	}

	@Override
	public String toString() {
		return getDescriptor();
	}

	/**
	 * Returns the raw range. For primitives and arrays this is their descriptor text.
	 */
	public String getInternalName() {
		return buf.substring(off, len);
	}
	
}
