/*
 * Returns the first enum constant, in declaration order, whose name equals text ignoring case, or
 * else throws IllegalArgumentException.
 */
package app.util;

public class EnumLookup {
	public static <T extends Enum<T>> T findEnumIgnoreCase(Class<T> enumClass, String text) {
		T[] values = enumClass.getEnumConstants();
		for(T value: values) {
			if(value.name().compareToIgnoreCase(text) == 0) {
				return value;
			}
		}
		
		throw new IllegalArgumentException("No enum constant " + enumClass.getCanonicalName() + "." + text);
	}
}
