/*
 * Reads, edits and rewrites the string pool chunk of a binary resource file. load reads the whole
 * chunk into memory and decodes every string, and keeps the extra header bytes and the raw style
 * data unchanged. set replaces strings and clears the sorted flag. write lays the chunk out again
 * from scratch: the header, the new string offsets, the old style offsets, then the padded string
 * data and the original styles. flags picks the encoding for both decode and encode, so it must be
 * loaded before strings are read or written.
 */
package app.binary2;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The string pool chunk of an Android binary resource file: ResStringPool_header, the string and
 * style offsets, the strings (UTF-8 or UTF-16) and the style spans. Strings can be read and
 * replaced; write gives the chunk back with the strings as they now are.
 */
public class StringPool {

	/**
	 * The chunk type, found in the low 16 bits of the first word.
	 */
	public static final int TYPE = 0x0001;
	public static final int SORTED_FLAG = 1;
	public static final int UTF8_FLAG = 1 << 8;
	/** Size of the header fields this class reads; a longer header keeps its extra bytes. */
	public static final int HEADER_SIZE = 28;

	public final List<String> strings = new ArrayList<>();
	public int flags;
	/**
	 * Header bytes past HEADER_SIZE, written back as they were.
	 */
	public byte[] extraHeader = new byte[0];
	/** Offsets of each style's spans within styleData. */
	public int[] styleOffsets = new int[0];
	/**
	 * The spans as read. They name strings by index, not by offset, so they stay valid whatever
	 * the strings become.
	 */
	public byte[] styleData = new byte[0];

	/**
	 * Reads a whole string pool chunk, starting at its type.
	 */
	public void load(BinaryReader reader) throws IOException {
		int typeAndHeaderSize = reader.readInt();
		// The first word packs the type in its low half and the header size in its high half.
		int headerSize = typeAndHeaderSize >>> 16;
		int chunkSize = reader.readInt();
		// Also rejects a header shorter than the fields read below, or a chunk shorter than its
		// header.
		if ((typeAndHeaderSize & 0xFFFF) != TYPE || headerSize < HEADER_SIZE || chunkSize < headerSize) {
			throw new IOException(String.format("Not a string pool chunk: 0x%08x, size %d", typeAndHeaderSize, chunkSize));
		}
		// The whole chunk, so that offsets count from its start; the 8 bytes already read stay 0.
		byte[] chunk = new byte[chunkSize];
		// Keeps reading, since one read may return fewer bytes than asked for.
		for (int pos = 8, read; pos < chunkSize; pos += read) {
			read = reader.read(chunk, pos, chunkSize - pos);
			if (read == -1) throw new EOFException();
		}
		ByteBuffer in = ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN);
		int stringCount = in.getInt(8);
		int styleCount = in.getInt(12);
		flags = in.getInt(16);
		int stringsStart = in.getInt(20);
		int stylesStart = in.getInt(24);
		extraHeader = Arrays.copyOfRange(chunk, HEADER_SIZE, headerSize);

		strings.clear();
		for (int i = 0; i < stringCount; i++) {
			// The string offset table starts right after the header, and each entry counts from
			// stringsStart.
			strings.add(decode(chunk, stringsStart + in.getInt(headerSize + 4 * i)));
		}
		styleOffsets = new int[styleCount];
		for (int i = 0; i < styleCount; i++) {
			// The style offsets follow the string offsets in the same table.
			styleOffsets[i] = in.getInt(headerSize + 4 * (stringCount + i));
		}
		// A stylesStart of 0 means there are no styles. Otherwise the styles run to the end of the
		// chunk.
		styleData = stylesStart == 0 ? new byte[0] : Arrays.copyOfRange(chunk, stylesStart, chunkSize);
	}

	public int size() {
		return strings.size();
	}

	public String get(int index) {
		return strings.get(index);
	}

	/**
	 * Replaces a string. The pool may no longer be in order, so it stops claiming to be sorted.
	 */
	public void set(int index, String value) {
		strings.set(index, value);
		// The sorted bit is cleared on every replacement, even when the new string leaves the
		// order intact.
		flags &= ~SORTED_FLAG;
	}

	public boolean isUtf8() {
		return (flags & UTF8_FLAG) != 0;
	}

	/**
	 * Writes the chunk with the current strings, each at its own offset, in the pool's encoding.
	 * String data is padded to a multiple of 4 bytes.
	 */
	public void write(LittleEndianWriter out) throws IOException {
		int[] offsets = new int[strings.size()];
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		for (int i = 0; i < offsets.length; i++) {
			// Each offset counts from the start of the string data, which is what load expects.
			offsets[i] = data.size();
			encode(strings.get(i), data);
		}
		while (data.size() % 4 != 0) data.write(0);

		int headerSize = HEADER_SIZE + extraHeader.length;
		// String data comes after the header and both offset tables.
		int stringsStart = headerSize + 4 * (offsets.length + styleOffsets.length);
		// Kept at 0 when there are no styles, matching what load reads.
		int stylesStart = styleData.length == 0 ? 0 : stringsStart + data.size();
		int chunkSize = stringsStart + data.size() + styleData.length;

		ByteBuffer chunk = ByteBuffer.allocate(chunkSize).order(ByteOrder.LITTLE_ENDIAN);
		// Header size in the high half, type in the low half, as load expects.
		chunk.putInt(TYPE | headerSize << 16).putInt(chunkSize)
				.putInt(offsets.length).putInt(styleOffsets.length).putInt(flags)
				.putInt(stringsStart).putInt(stylesStart).put(extraHeader);
		for (int offset : offsets) chunk.putInt(offset);
		for (int offset : styleOffsets) chunk.putInt(offset);
		// Style data is copied as it was, so its offsets into the style area stay valid.
		chunk.put(data.toByteArray()).put(styleData);
		out.writeRange(chunk.array(), 0, chunkSize);
	}

	/**
	 * UTF-8 entries: the length in chars and then in bytes, each in 1 byte, or 2 with the top
	 * bit set; the bytes; a 0. UTF-16 entries: the length in chars in 1 unit, or 2 with the top bit
	 * set; the units; a 0 unit.
	 */
	public String decode(byte[] data, int at) {
		if (isUtf8()) {
			// Skips the char-length field. Only the byte length decides how much is decoded.
			at += (data[at] & 0x80) != 0 ? 2 : 1;
			int length = data[at++] & 0xFF;
			if ((length & 0x80) != 0) {
				// A length with its top bit set uses two bytes. For example, 81 2C gives (1 << 8)
				// | 0x2C = 300.
				length = (length & 0x7F) << 8 | data[at++] & 0xFF;
			}
			return new String(data, at, length, StandardCharsets.UTF_8);
		}
		int length = unit(data, at);
		at += 2;
		if ((length & 0x8000) != 0) {
			// A long UTF-16 length spreads over two units, with the high 15 bits first.
			length = (length & 0x7FFF) << 16 | unit(data, at);
			at += 2;
		}
		return new String(data, at, length * 2, StandardCharsets.UTF_16LE);
	}

	public void encode(String s, ByteArrayOutputStream data) {
		if (isUtf8()) {
			byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
			// The char count is s.length(), which counts UTF-16 units.
			writeUtf8Length(s.length(), data);
			writeUtf8Length(bytes.length, data);
			data.write(bytes, 0, bytes.length);
			data.write(0);
		} else {
			if (s.length() > 0x7FFF) {
				// Over 0x7FFF, the high part goes first with the top bit set, and the next unit
				// gives the low 16 bits.
				writeUnit(0x8000 | s.length() >>> 16, data);
			}
			writeUnit(s.length(), data);
			byte[] units = s.getBytes(StandardCharsets.UTF_16LE);
			data.write(units, 0, units.length);
			writeUnit(0, data);
		}
	}

	static void writeUtf8Length(int length, ByteArrayOutputStream data) {
		if (length > 0x7F) {
			// For example, 300 gives 0x81 and then 0x2C, since write keeps only the low eight
			// bits.
			data.write(0x80 | length >> 8);
		}
		data.write(length);
	}

	static void writeUnit(int unit, ByteArrayOutputStream data) {
		data.write(unit);
		data.write(unit >> 8);
	}

	/**
	 * Two bytes, little-endian.
	 */
	static int unit(byte[] data, int at) {
		return (data[at] & 0xFF) | (data[at + 1] & 0xFF) << 8;
	}

	/**
	 * The length prefix of a dex string data item: ULEB128, 7 bits a byte, low bits first.
	 */
	public static byte[] encodeLength(int length) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(5);
		// For example, 300 gives 0xAC (0x2C with the continuation bit), then 0x02.
		while ((length & ~0x7F) != 0) {
			out.write(length & 0x7F | 0x80);
			length >>>= 7;
		}
		out.write(length);
		return out.toByteArray();
	}
}
