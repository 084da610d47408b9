/*
 * Formats integers as fixed-width lowercase hexadecimal strings, with or without a leading sign,
 * and renders byte ranges as multi-row hex dumps. Each fixed-width method fills a char array from
 * the right, one nibble per position via Character.forDigit, so the result is zero-padded and bits
 * beyond the width are dropped. hexDump builds on these, using toHex2 for each byte and a
 * fixed-width method for each row's address prefix.
 */
package app.labels;

public final class HexFormat {
	public static String toHex1(final int i) {
		final char[] arr = new char[1];
		for (int j = 0; j < arr.length; ++j) {
			// Position j from the right holds nibble j: for 0x1A in toHex2, j=0 gives 'a' and j=1
			// gives '1', producing "1a"; higher bits are discarded, so toHex2(0x123) yields "23".
			arr[arr.length - 1 - j] = Character.forDigit(i >> (j * 4) & 15, 16);
		}
		return new String(arr);
	}

	public static String toHex2(final int i) {
		final char[] arr = new char[2];
		for (int j = 0; j < arr.length; ++j) {
			arr[arr.length - 1 - j] = Character.forDigit(i >> (j * 4) & 15, 16);
		}
		return new String(arr);
	}

	public static String toHex4(final int i) {
		final char[] arr = new char[4];
		for (int j = 0; j < arr.length; ++j) {
			arr[arr.length - 1 - j] = Character.forDigit(i >> (j * 4) & 15, 16);
		}
		return new String(arr);
	}

	public static String toHex6(final int i) {
		final char[] arr = new char[6];
		for (int j = 0; j < arr.length; ++j) {
			arr[arr.length - 1 - j] = Character.forDigit(i >> (j * 4) & 15, 16);
		}
		return new String(arr);
	}

	public static String toHex8(final int i) {
		final char[] arr = new char[8];
		for (int j = 0; j < arr.length; ++j) {
			arr[arr.length - 1 - j] = Character.forDigit(i >> (j * 4) & 15, 16);
		}
		return new String(arr);
	}

	public static String toHex16(final long l) {
		final char[] arr = new char[16];
		for (int j = 0; j < arr.length; ++j) {
			arr[arr.length - 1 - j] = Character.forDigit((int) (l >> (j * 4) & 15), 16);
		}
		return new String(arr);
	}

	public static String toSignedHex2(int i) {
		final char[] arr = new char[3];
		if (i < 0) {
			arr[0] = '-';
			// The sign is written first and the magnitude is printed after it, so toSignedHex2(-5)
			// gives "-05" and toSignedHex2(5) gives "+05".
			i = -i;
		} else {
			arr[0] = '+';
		}
		for (int j = 0; j < 2; ++j) {
			arr[arr.length - 1 - j] = Character.forDigit(i >> (j * 4) & 15, 16);
		}
		return new String(arr);
	}

	public static String toSignedHex4(int i) {
		final char[] arr = new char[5];
		if (i < 0) {
			arr[0] = '-';
			i = -i;
		} else {
			arr[0] = '+';
		}
		for (int j = 0; j < 4; ++j) {
			arr[arr.length - 1 - j] = Character.forDigit(i >> (j * 4) & 15, 16);
		}
		return new String(arr);
	}

	public static String toSignedHex8(int i) {
		final char[] arr = new char[9];
		if (i < 0) {
			arr[0] = '-';
			i = -i;
		} else {
			arr[0] = '+';
		}
		for (int j = 0; j < 8; ++j) {
			arr[arr.length - 1 - j] = Character.forDigit(i >> (j * 4) & 15, 16);
		}
		return new String(arr);
	}

	public static String toSignedHex16(long l) {
		final char[] arr = new char[17];
		if (l < 0) {
			arr[0] = '-';
			l = -l;
		} else {
			arr[0] = '+';
		}
		for (int j = 0; j < 16; ++j) {
			arr[arr.length - 1 - j] = Character.forDigit((int) (l >> (j * 4) & 15), 16);
		}
		return new String(arr);
	}

	public static String hexDump(final byte[] arr, int offset, int length, int outOffset, final int bytesPerRow,
									final int hdrSize) {
		// The OR of offset, length and their sum is negative when any of them is negative, which
		// also catches a sum that overflows past Integer.MAX_VALUE.
		if (offset + length > arr.length || (offset | length | (offset + length)) < 0) {
			throw new IndexOutOfBoundsException("arr.length " + arr.length + "; " + offset + "..!" + (offset + length));
		}
		if (outOffset < 0) {
			throw new IllegalArgumentException("outOffset < 0");
		}
		// An empty range yields an empty string, with no header and no newline.
		if (length == 0) {
			return "";
		}
		final StringBuilder sb = new StringBuilder(length * 4 + 6);
		int col = 0;
		while (length > 0) {
			// Each row starts with an address prefix whose width comes from hdrSize (2, 4 or 6
			// digits, any other value giving 8). Within a row, a space precedes every even column
			// after the first, so bytes are grouped in pairs.
			if (col == 0) {
				switch (hdrSize) {
					case 2 -> sb.append(toHex2(outOffset));
					case 4 -> sb.append(toHex4(outOffset));
					case 6 -> sb.append(toHex6(outOffset));
					default -> sb.append(toHex8(outOffset));
				}
				sb.append(": ");
			} else if ((col & 1) == 0) {
				sb.append(' ');
			}
			// toHex2 keeps only the low two nibbles, so a negative byte such as -1 prints as "ff".
			sb.append(toHex2(arr[offset]));
			outOffset++;
			offset++;
			length--;
			col++;
			// Example with bytesPerRow 4, outOffset 0x10 and hdrSize 4: bytes 01 02 03 04 05 give
			// "0010: 0102 0304\n0014: 05\n".
			if (col == bytesPerRow) {
				sb.append('\n');
				col = 0;
			}
		}
		// Closes a partial last row so that every row ends in a newline.
		if (col != 0) {
			sb.append('\n');
		}
		return sb.toString();
	}

	public static String toHexAuto(final int i) {
		// Values that fit in an unsigned char (0 to 65535) get four digits; all others, including
		// every negative value, get eight.
		return (i == (char) i) ? toHex4(i) : toHex8(i);
	}
}
