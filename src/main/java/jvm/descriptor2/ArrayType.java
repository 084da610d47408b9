/*
 * Array type descriptor holding the dimension count, the element descriptor and the original
 * descriptor string, built by counting leading '[' characters.
 */
package jvm.descriptor2;

import java.util.Objects;

import app.collect.ValidationException;
import app.collect.Messages;

public final class ArrayType implements TypeDescriptor {

	/**
	 * The number of dimensions in the array. The lowest allowed value is supposed to be 1. If it is 0, then
	 * this instance is currently not correct!
	 */
	public final int dimensions;

	public final TypeDescriptor elementType;

	public final String descriptor;

	public ArrayType(final int dimensions, final TypeDescriptor elementType, final String desc) {
		assert dimensions > 0;
		this.dimensions = dimensions;
		this.elementType = elementType;
		this.descriptor = desc;
	}

	@Override
	public String getDescriptor() {
		return descriptor;
	}

	/**
	 * Counts leading '[' characters, then parses the rest as the element type; "[[I" gives
	 * dimensions 2 with intType as element. Empty input, input without a leading '[', or input
	 * made only of '[' all end at the exception.
	 */
	public static ArrayType parse(final String descriptor) {
		for (int i = 0; i < descriptor.length(); i++) {
			if (descriptor.charAt(i) == '[') {
				continue;
			}
			else if (i > 0) {
				return new ArrayType(i, Descriptors.parse(descriptor.substring(i)), descriptor);
			}
			else {
				break;
			}
		}
		throw new ValidationException(Messages.concat("Invalid array type descriptor: ", descriptor));
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ArrayType)) {
			return false;
		}
		// Equality uses dimensions and element type only, not the stored descriptor string.
		final ArrayType that = (ArrayType) o;
		return this.dimensions == that.dimensions
		    && this.elementType.equals(that.elementType);
	}

	@Override
	public int hashCode() {
		return Objects.hash(dimensions, elementType);
	}
}
