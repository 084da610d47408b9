/*
 * compare returns a negative, zero or positive result without the overflow that subtraction could
 * cause.
 */
package app.util;

/**
 * Comparisons of numbers.
 */
public final class NumberUtil {

	public static int compare(int a, int b) {
		return Integer.compare(a, b);
	}
}
