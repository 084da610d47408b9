/*
 * Keeps the string, type and member-reference lists that entries index into, handed out as the
 * live lists themselves, plus a formatter for access flags and an index writer.
 */
package app.bytes;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The strings, types and member references that ClassMemberRef, PoolIndex and TypeNameIndex refer
 * to by index.
 */
public class Pool {
	public final List<String> strings = new ArrayList<String>();
	public final List<String> types = new ArrayList<String>();
	public final List<ClassMemberRef> memberRefs = new ArrayList<ClassMemberRef>();

	public List<String> getStrings() {
		return strings;
	}

	public List<String> getTypes() {
		return types;
	}

	public List<ClassMemberRef> getMemberRefs() {
		return memberRefs;
	}

	/** Access flags as their modifiers, such as "public static". */
	public String formatFlags(int flags) {
		return Modifier.toString(flags);
	}

	/**
	 * Where the references write their indexes: an int takes four bytes, low byte first, and a
	 * varint seven bits a byte, low bits first.
	 */
	public static class Scoped {
		public final ByteArrayOutputStream out = new ByteArrayOutputStream();

		public void writeInt(int value) {
			for (int i = 0; i < 4; i++) {
				// out.write keeps the low eight bits, so 0x01020304 is written 04 03 02 01.
				out.write(value >> 8 * i);
			}
		}

		public void writeVarint(int value) {
			// 300 is written AC 02; the unsigned shift makes a negative value end after five
			// bytes.
			while ((value & ~0x7f) != 0) {
				out.write(value & 0x7f | 0x80);
				value >>>= 7;
			}
			out.write(value);
		}
	}
}
