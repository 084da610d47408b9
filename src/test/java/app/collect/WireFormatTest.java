/*
 * Builds byte arrays with protobuf's CodedOutputStream and parses them with the package's message
 * constructors, which take a CodedInput and an ExtensionRegistry. The first test covers scalar
 * fields, an enum, a nested length-delimited message and a repeated field written unpacked. The
 * other two cover packed and single extensions, which parse only when the registry holds them.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;

/** Bytes written field by field with protobuf's own stream read by the field numbers the classes use. */
public class WireFormatTest {
    @Test
    public void readsTypeParameterWrittenByProtobuf() throws IOException {
        // The nested message is encoded on its own, then embedded as length-delimited field 5.
        ByteString.Output type = ByteString.newOutput();
        CodedOutputStream typeOut = CodedOutputStream.newInstance(type);
        typeOut.writeInt32(1, 16);
        typeOut.writeBool(3, true);
        typeOut.writeInt32(6, 11);
        typeOut.flush();

        ByteString.Output bytes = ByteString.newOutput();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(1, 5);
        out.writeInt32(2, 6);
        out.writeBool(3, true);
        // Enum number 0 is expected to read as Syntax.IN.
        out.writeEnum(4, 0);
        out.writeBytes(5, type.toByteString());
        out.writeInt32(6, 7);
        // Field 6 is written twice as separate unpacked values and must read back as the list [7,
        // 8].
        out.writeInt32(6, 8);
        out.flush();

        OptionsMessage read = new OptionsMessage(CodedInput.newInstance(bytes.toByteString().toByteArray()), new ExtensionRegistry());
        assertTrue(read.isInitialized());
        assertEquals(5, read.getPrimaryValue());
        assertEquals(6, read.getNumberValue());
        assertTrue(read.getFlag());
        assertEquals(Syntax.IN, read.getEncoding());
        // The embedded field-5 message is expected as the first element of getMessages.
        Meta bound = (Meta) read.getMessages().get(0);
        assertEquals(16, bound.getRangeStart());
        assertTrue(bound.isStrict());
        assertEquals(11, bound.getMode());
        assertEquals(Arrays.asList(7, 8), read.getIntValues());
    }

    @Test
    public void readsAPackedRepeatedExtension() throws IOException {
        Packed extension = GeneratedMessageBase.newRepeatedExtension(FieldOptions.getDefaultInstance(), null, 150, FieldType.SINT32, Integer.class);
        ByteString.Output bytes = ByteString.newOutput();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(2, 1);
        // Tag 150 with wire type 2 marks a length-delimited packed block.
        out.writeTag(150, 2);
        // The length is the sum of the zigzag sizes: -3 becomes 5 (one byte) and 70 becomes 140
        // (two bytes, as 140 is at least 128), so 3.
        out.writeUInt32NoTag(CodedOutputStream.computeSInt32SizeNoTag(-3) + CodedOutputStream.computeSInt32SizeNoTag(70));
        out.writeSInt32NoTag(-3);
        out.writeSInt32NoTag(70);
        out.flush();
        ExtensionRegistry registry = new ExtensionRegistry();
        // The extension is registered so that field 150 is parsed into it.
        registry.add(extension);
        FieldOptions read = new FieldOptions(CodedInput.newInstance(bytes.toByteString().toByteArray()), registry);
        assertEquals(1, read.getStartOffset());
        assertEquals(Arrays.asList(-3, 70), read.getExtension(extension));
    }

    @Test
    public void readsEnumExtensionsPackedAndSingle() throws IOException {
        Packed list = GeneratedMessageBase.newRepeatedExtension(FieldOptions.getDefaultInstance(), null, 150, FieldType.ENUM, Kind.class);
        Packed single = GeneratedMessageBase.dataNonLite(FieldOptions.getDefaultInstance(), 0, null, 151, FieldType.ENUM, Kind.class);
        ByteString.Output bytes = ByteString.newOutput();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeTag(150, 2);
        // A length of 2 holds only while both enum numbers fit in one varint byte each.
        out.writeUInt32NoTag(2);
        out.writeEnumNoTag(Kind.OUT.getNumber());
        out.writeEnumNoTag(Kind.STAR.getNumber());
        // Field 151 is a single enum extension, written with its own tag and no length.
        out.writeEnum(151, Kind.INV.getNumber());
        out.flush();
        ExtensionRegistry registry = new ExtensionRegistry();
        registry.add(list);
        registry.add(single);
        FieldOptions read = new FieldOptions(CodedInput.newInstance(bytes.toByteString().toByteArray()), registry);
        // The packed enum values are expected back as their numbers, not as Kind constants.
        assertEquals(Arrays.asList(1, 3), read.getExtension(list));
        assertEquals(2, read.getExtension(single));
    }
}
