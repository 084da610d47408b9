/*
 * Static entry point turning descriptor strings into TypeDescriptor objects: parse dispatches on
 * the first character to the array, class or primitive parser, and ArrayType.parse calls back into
 * parse for the element type. It also builds FieldRef and ParameterizedType values from parsed
 * parts.
 */
package jvm.descriptor2;

import java.util.List;

import app.collect.TypeNames;
import app.collect.InsnList;
import app.collect.Buffer2;
import app.collect.ValidationException;
import app.collect.Messages;

public final class Descriptors {

	public static ParameterizedType createParameterized(ClassType type, String name, List<TypeDescriptor> arguments, TypeDescriptor outerType) {
		return new ParameterizedType(type, name, Buffer2.copyOf(arguments), outerType);
	}

	public static ParameterizedType parseClassSignature(String owner, String name, String signature) {
		InsnList arguments = Buffer2.builder();
		for (String arg : TypeNames.extractArguments(signature)) {
			arguments.add(parse(arg));
		}
		String returnType = TypeNames.extractReturnType(signature);
		// A return type of "V" is stored as a null outerType, which
		// ParameterizedType.typeArgumentsString turns back into "V".
		return createParameterized(parseClass(owner), name, arguments.build(), returnType.equals("V") ? null : parse(returnType));
	}

	/**
	 * Primitive parsing returns these shared fields, and PrimitiveType compares by identity, so
	 * parsed primitives equal each other only while these point at the PrimitiveType constants.
	 */
	public static PrimitiveType booleanType = PrimitiveType.booleanType;

	public static PrimitiveType byteType = PrimitiveType.byteType;

	public static PrimitiveType charType = PrimitiveType.charType;

	public static PrimitiveType shortType = PrimitiveType.shortType;

	public static PrimitiveType intType = PrimitiveType.intType;

	public static PrimitiveType floatType = PrimitiveType.floatType;

	public static PrimitiveType longType = PrimitiveType.longType;

	public static PrimitiveType doubleType = PrimitiveType.doubleType;

	/**
	 * パースする
	 */
	public static TypeDescriptor parse(String descriptor) {
		final char firstDescChar = descriptor.charAt(0);
		switch (firstDescChar) {
			case '[':
				// Array
				return parseArray(descriptor);
			case 'L':
				// Class
				return parseClass(descriptor);
			default:
				// Primitive
				return parsePrimitive(descriptor);
		}
	}

	public static PrimitiveType parsePrimitive(final String descriptor) {
		// Checked only when assertions are enabled; otherwise a longer string is matched by its
		// first character alone, so "II" yields intType.
		assert descriptor.length() == 1;
		final char firstDescChar = descriptor.charAt(0);
		switch (firstDescChar) {
			case 'Z':
				return booleanType;
			case 'C':
				return charType;
			case 'B':
				return byteType;
			case 'S':
				return shortType;
			case 'I':
				return intType;
			case 'F':
				return floatType;
			case 'J':
				return longType;
			case 'D':
				return doubleType;
			default:
				// Letters outside the eight primitive codes, such as 'V', end here.
				throw new ValidationException(Messages.concat("Invalid primitive descriptor: ", descriptor));
		}
	}

	public static FieldRef createField(ClassType owner, String name, TypeDescriptor type) {
		return new FieldRef(owner, name, type);
	}

	public static ClassType parseClass(final String descriptor) {
		return ClassType.of(descriptor);
	}

	public static ArrayType parseArray(final String descriptor) {
		return ArrayType.parse(descriptor);
	}

	/**
	 * Javaの完全なクラス名からClassTypeに変換する
	 */
	public static ClassType parseQualifiedClass(String name) {
		return parseClass(TypeNames.toInternalName(name));
	}

}
