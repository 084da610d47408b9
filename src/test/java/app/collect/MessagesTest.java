/*
 * Round-trips each message family: the test builds a message with its builder, serializes it with
 * write, parses it back through CodedInput with an ExtensionRegistry, and compares both the fields
 * and the bytes. Because write also checks getSerializedSize against the bytes actually produced,
 * every round trip also tests the size computation. Appending UNKNOWN to an encoding checks that
 * unrecognized fields survive parsing and re-serialization, including the path through toBuilder.
 * Required-field rules are checked in two ways: build or add throws InvalidMessageException, and
 * buildPartial yields a message that reports isInitialized as false.
 */
package app.collect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import org.junit.Test;

/** Each message family: built by its builder, written, read back equal, unknowns and extensions kept. */
public class MessagesTest {
    /**
     * Serializes a message into an UnknownFieldsBuilder used as a byte sink. The assertion fails
     * the test if the precomputed size differs from the number of bytes written.
     */
    static byte[] write(Built message) throws IOException {
        UnknownFieldsBuilder bytes = UnknownFields.newBuilder();
        CodedOutput output = CodedOutput.newInstance(bytes, 16);
        message.writeTo(output);
        // Without this flush, bytes still held by the output would be missing from the sink, and
        // the size check would fail.
        output.flush();
        byte[] written = bytes.build().toByteArray();
        assertEquals(message.getSerializedSize(), written.length);
        return written;
    }

    /**
     * Arrays.copyOf pads the copy with zeros up to the combined length, and arraycopy then
     * overwrites that tail with the second array. For example, 2 bytes plus 3 bytes give 5.
     */
    static byte[] join(byte[] first, byte[] second) {
        byte[] joined = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }

    /** Field 99 as a varint, which no message here knows. */
    static final byte[] UNKNOWN = {(byte) 0x98, 0x06, 0x07};

    @Test
    public void signatureMessageKeepsUnknownFields() throws IOException {
        OptionBuilder builder = OptionBuilder.newBuilder();
        builder.setStart(3);
        builder.setLength(300);
        // The unknown field follows the known ones, so a parser must skip it without losing it.
        byte[] bytes = join(write(builder.build()), UNKNOWN);
        Message read = new Message(CodedInput.newInstance(bytes), new ExtensionRegistry());
        assertTrue(read.hasFirst() && read.hasSecond());
        assertEquals(3, read.getFirst());
        assertEquals(300, read.getSecond());
        // Rewriting reproduces the input byte for byte, so the unknown field is kept both by the
        // parsed message and by a rebuild through toBuilder.
        assertArrayEquals(bytes, write(read));
        assertArrayEquals(bytes, write(read.toBuilder().build()));
    }

    @Test
    public void stringRecordWritesListsPackedAndTextAsBytes() throws IOException {
        // 300 needs more than one varint byte, -1 is negative, and é is outside ASCII, so each of
        // these values exercises a different encoding case.
        WireMessage message = MessageBuilder4.newBuilder().setSecondValue(4).setText("a\u00e9")
                .setMode(StringOperation.DESC_TO_CLASS_ID).addPrimaryValues(1).addPrimaryValues(300)
                .addSecondaryValues(-1).build();
        WireMessage read = new WireMessage(CodedInput.newInstance(write(message)), new ExtensionRegistry());
        // The first value was never set, so has reports false while the getter still returns 1, a
        // default that is not zero.
        assertFalse(read.hasFirstValue());
        assertEquals(1, read.getFirstValue());
        assertEquals(4, read.getSecondValue());
        // The non-ASCII character comes back unchanged only if the text is encoded to bytes and
        // decoded consistently.
        assertEquals("a\u00e9", read.getText());
        assertEquals(StringOperation.DESC_TO_CLASS_ID, read.getMode());
        assertEquals(Arrays.asList(1, 300), read.getPrimaryValuesList());
        assertEquals(Arrays.asList(-1), read.getSecondaryValuesList());
        // Repeated values are written packed, and a reparsed message reproduces exactly the same
        // bytes.
        assertArrayEquals(write(message), write(read));
    }

    @Test
    public void versionRequirementKeepsAnUnknownEnumNumberAmongUnknownFields() throws IOException {
        MessageOptions message = MessageOptionsBuilder.newBuilder().setMode(1).setRole(Role.HIDDEN)
                .setSyntax(VersionKind.API_VERSION).build();
        MessageOptions read = new MessageOptions(CodedInput.newInstance(write(message)), new ExtensionRegistry());
        assertEquals(1, read.getMode());
        assertEquals(Role.HIDDEN, read.getRole());
        assertEquals(VersionKind.API_VERSION, read.getSyntax());
        // These bytes carry an enum number that has no matching constant. Parsing leaves hasRole
        // false but keeps the raw field, so writing gives back both bytes.
        byte[] unknownLevel = {24, 9};
        MessageOptions odd = new MessageOptions(CodedInput.newInstance(unknownLevel), new ExtensionRegistry());
        assertFalse(odd.hasRole());
        assertArrayEquals(unknownLevel, write(odd));
    }

    @Test
    public void typeKeepsArgumentsNestedTypesAndExtensions() throws IOException {
        // An int32 extension numbered 100 on Meta. A parser recognizes it only after it has been
        // added to the registry, as is done below.
        Packed extension = GeneratedMessageBase.dataNonLite(Meta.getDefaultInstance(), 0, null, 100, FieldType.INT32, Integer.class);
        // One inner type is built twice: once as the argument's type and once as the required
        // part. Both read back with tag 7.
        MutableFlags inner = MutableFlags.newBuilder();
        inner.setTag(7);
        MessageBuilder3 argument = MessageBuilder3.create();
        argument.setKind(Kind.OUT);
        argument.setType(inner.build());
        MutableFlags builder = MutableFlags.newBuilder().setStrict(true);
        builder.setMode(5);
        builder.addItem(argument);
        builder.setRequiredPart(inner.build());
        builder.setExtension(extension, 42);
        // The unknown field comes after the extension, so the test checks that both survive, and
        // in their original order.
        byte[] bytes = join(write(builder.build()), UNKNOWN);

        ExtensionRegistry registry = new ExtensionRegistry();
        registry.add(extension);
        Meta read = new Meta(CodedInput.newInstance(bytes), registry);
        assertTrue(read.isStrict());
        assertEquals(5, read.getMode());
        assertEquals(7, read.getRequiredPart().getTag());
        ItemMessage item = (ItemMessage) read.getItems().get(0);
        assertEquals(Kind.OUT, item.getKind());
        assertEquals(7, item.getType().getTag());
        assertEquals(42, read.getExtension(extension));
        // The extension and the unknown field are re-emitted where they were, which keeps the
        // bytes identical.
        assertArrayEquals(bytes, write(read));
        assertArrayEquals(bytes, write(read.toBuilder().build()));

        // Without the registry the extension stays among the unknown fields, bytes unchanged.
        Meta plain = new Meta(CodedInput.newInstance(bytes), new ExtensionRegistry());
        // With an empty registry the extension is not recognized, yet its bytes are still written
        // back unchanged.
        assertFalse(plain.hasExtension(extension));
        assertArrayEquals(bytes, write(plain));
    }

    @Test
    public void typeParameterNeedsIdAndNameAndKeepsPackedBounds() throws IOException {
        RecordBuilder builder = RecordBuilder.newBuilder();
        builder.setPrimaryValue(1);
        builder.setEncoding(Syntax.OUT);
        builder.setFlag(true);
        // Setting only the primary value, encoding and flag is not enough: build throws, and
        // buildPartial gives a message that is not initialized.
        try {
            builder.build();
            fail();
        } catch (InvalidMessageException expected) {
        }
        assertFalse(builder.buildPartial().isInitialized());
        // Setting the number value is what makes the type parameter complete enough to build.
        builder.setNumberValue(2);
        MutableFlags bound = MutableFlags.newBuilder();
        bound.setMode(9);
        builder.addMessages(bound);
        OptionsMessage message = builder.build();
        // The int values are assigned to the message after it is built, and the parsed copy sees
        // them as a packed list.
        OptionsMessage.assignIntValues(message, Arrays.asList(3, 400));
        OptionsMessage read = new OptionsMessage(CodedInput.newInstance(write(message)), new ExtensionRegistry());
        assertTrue(read.isInitialized());
        assertTrue(read.getFlag());
        assertEquals(Syntax.OUT, read.getEncoding());
        assertEquals(9, ((Meta) read.getMessages().get(0)).getMode());
        assertEquals(Arrays.asList(3, 400), read.getIntValues());
        assertArrayEquals(write(message), write(read));
    }

    @Test
    public void propertyKeepsNestedParametersVersionListAndExtensions() throws IOException {
        // A repeated sint32 extension numbered 150 on FieldOptions. Its values -7 and 8 check that
        // negative numbers round-trip.
        Packed extension = GeneratedMessageBase.newRepeatedExtension(FieldOptions.getDefaultInstance(), null, 150, FieldType.SINT32, Integer.class);
        ConfigMessageBuilder setter = ConfigMessageBuilder.create().setVersion(1);
        // A setter that holds only a version is incomplete, and this makes the property that
        // contains it incomplete as well, so required fields are checked through nested messages.
        assertFalse(FieldOptionsBuilder.newBuilder().setStartOffset(1).setRule(setter.buildPartial()).buildPartial().isInitialized());
        // An empty type parameter, built partially and kept incomplete for the check at the end of
        // this test.
        OptionsMessage parameter = RecordBuilder.newBuilder().buildPartial();
        RecordBuilder typeParameter = RecordBuilder.newBuilder();
        typeParameter.setPrimaryValue(0);
        typeParameter.setNumberValue(1);
        FieldOptionsBuilder builder = FieldOptionsBuilder.newBuilder().setStartOffset(2).setSortOrder(6)
                .setRule(setter.setPriority(3).setLimit(4).build()).addChild(typeParameter.build())
                .addPackedFlag(5).addPackedFlag(600);
        // Each addExtension appends to the repeated extension, and the read-back list keeps the
        // order -7, 8.
        builder.addExtension(extension, -7);
        builder.addExtension(extension, 8);
        FieldOptions message = builder.build();
        ExtensionRegistry registry = new ExtensionRegistry();
        registry.add(extension);
        FieldOptions read = new FieldOptions(CodedInput.newInstance(write(message)), registry);
        assertTrue(read.isInitialized());
        // The position was never set, so this value is its default.
        assertEquals(2054, read.getPosition());
        assertEquals(2, read.getStartOffset());
        assertEquals(6, read.getSortOrder());
        assertEquals(3, read.getRule().getPriority());
        assertEquals(4, read.getRule().getLimit());
        assertEquals(1, read.getChildren().get(0).getNumberValue());
        assertEquals(Arrays.asList(5, 600), read.getPackedFlags());
        assertEquals(Arrays.asList(-7, 8), read.getExtension(extension));
        assertArrayEquals(write(message), write(read));
        assertFalse(ConfigMessageBuilder.create().buildPartial().isInitialized());
        // A start offset alone does not make the property complete while it holds an incomplete
        // child.
        assertFalse(FieldOptionsBuilder.newBuilder().addChild(parameter).setStartOffset(1).buildPartial().isInitialized());
    }

    @Test
    public void annotationKeepsArgumentValuesOfEveryShape() throws IOException {
        MessageNode inner = MessageNode.newBuilder().setTypeIndex(9).build();
        // The array mixes four element shapes: a long with a flag, a float, a nested annotation,
        // and a class reference.
        InsnVisitor array = Payload.newVisitor().setType(PayloadType.ARRAY)
                .addElement(Payload.newVisitor().setType(PayloadType.LONG).setLongValue(-5L).setFlag(1))
                .addElement(Payload.newVisitor().setType(PayloadType.FLOAT).setFloatValue(1.5F))
                .addElement(Payload.newVisitor().setType(PayloadType.ANNOTATION).setAnnotation(inner))
                .addElement(Payload.newVisitor().setType(PayloadType.CLASS).setClassName(4).setClassValue(2));
        OptionsBuilder argument = ParsedMessage.getDefaultFactory();
        argument.setOffset(3);
        argument.setValue(array.build());
        AnnotationBuilder builder = MessageNode.newBuilder();
        // An argument with nothing set is rejected as soon as it is added, not later when the
        // message is built.
        try {
            builder.addField(ParsedMessage.getDefaultFactory());
            fail();
        } catch (InvalidMessageException expected) {
        }
        // After the rejected add, the builder still lacks its type index, so it stays incomplete.
        assertFalse(builder.buildPartial().isInitialized());
        MessageNode message = builder.setTypeIndex(1).addField(argument).build();
        MessageNode read = new MessageNode(CodedInput.newInstance(write(message)), new ExtensionRegistry());
        // The type index set on the builder is read back through getIntValue.
        assertEquals(1, read.getIntValue());
        ParsedMessage readArgument = (ParsedMessage) read.getElementsList().get(0);
        assertEquals(3, readArgument.getValue());
        Payload value = readArgument.getPayload();
        assertEquals(PayloadType.ARRAY, value.getType());
        Payload first = (Payload) value.getElementList().get(0);
        assertEquals(-5L, first.getLongValue());
        assertEquals(1, first.getFlags());
        // 1.5F is exact in binary, so a delta of 0 is enough.
        assertEquals(1.5F, ((Payload) value.getElementList().get(1)).getFloatValue(), 0F);
        assertEquals(9, ((Payload) value.getElementList().get(2)).getAnnotation().getIntValue());
        assertEquals(2, ((Payload) value.getElementList().get(3)).getClassValue());
        assertArrayEquals(write(message), write(read));
    }

    @Test
    public void typeAliasKeepsParametersAnnotationsAndVersionIds() throws IOException {
        MessageBuilder2 builder = MessageBuilder2.create();
        builder.setDepth(7);
        // Depth alone does not complete a type alias. Setting the offset below is what lets build
        // succeed.
        assertFalse(builder.buildPartial().isInitialized());
        builder.setOffset(2);
        RecordBuilder parameter = RecordBuilder.newBuilder();
        parameter.setPrimaryValue(0);
        parameter.setNumberValue(3);
        builder.addItem(parameter);
        MutableFlags type = MutableFlags.newBuilder();
        type.setMode(4);
        builder.setPrimary(type.build());
        builder.addExtra(MessageNode.newBuilder().setTypeIndex(5));
        builder.addIndex(6);
        Hint message = (Hint) builder.build();
        Hint read = new Hint(CodedInput.newInstance(write(message)), new ExtensionRegistry());
        assertEquals(7, read.getDepth());
        assertEquals(2, read.getOffset());
        assertEquals(3, ((OptionsMessage) Hint.getData(read).get(0)).getNumberValue());
        assertEquals(4, read.getPrimary().getMode());
        assertEquals(5, ((MessageNode) Hint.getExtras(read).get(0)).getIntValue());
        assertEquals(Arrays.asList(6), Hint.getIndexes(read));
        // This round trip goes only through toBuilder. The static Hint accessors above read the
        // nested lists.
        assertArrayEquals(write(message), write(read.toBuilder().build()));
    }

    @Test
    public void expressionKeepsNestedOperands() throws IOException {
        NodeBuilder leaf = NodeBuilder.newBuilder();
        leaf.setOffset(1);
        leaf.setMode(Flag.NULL);
        NodeBuilder builder = NodeBuilder.newBuilder();
        builder.setCount(2);
        // The same leaf builder is added both as a child and as an item, so each list reads back
        // its own copy of it.
        builder.addChild(leaf);
        builder.addItem(leaf);
        MutableFlags type = MutableFlags.newBuilder();
        type.setMode(3);
        builder.setExtra(type.build());
        RecordMessage message = (RecordMessage) builder.build();
        RecordMessage read = new RecordMessage(CodedInput.newInstance(write(message)), new ExtensionRegistry());
        // The count set on the builder reads back as the version, and the extra reads back as the
        // header.
        assertEquals(2, read.getVersion());
        assertEquals(3, read.getHeader().getMode());
        assertEquals(Flag.NULL, ((RecordMessage) RecordMessage.getItems(read).get(0)).getMode());
        assertEquals(1, ((RecordMessage) RecordMessage.getRecordListOf(read).get(0)).getLevel());
        assertArrayEquals(write(message), write(read.toBuilder().build()));
    }

    @Test
    public void classKeepsEveryMemberKindAndItsExtension() throws IOException {
        // A string extension numbered 101 on OptionsMessage2, with an empty string as its default.
        Packed extension = GeneratedMessageBase.dataNonLite(OptionsMessage2.getDefaultInstance(), "", null, 101, FieldType.STRING, String.class);
        MessageBuilder builder = MessageBuilder.newBuilder();
        builder.setSize(7);
        builder.addTag(3);
        builder.addTag(300);
        builder.addLabel(5);
        builder.addSpan(9);
        RecordBuilder parameter = RecordBuilder.newBuilder();
        parameter.setPrimaryValue(0);
        parameter.setNumberValue(1);
        builder.addHeader(parameter);
        builder.addEntry(MutableFlags.newBuilder().setStrict(true));
        builder.addName(NameBuilder.newBuilder().addParameter(ConfigMessageBuilder.create().setPriority(1)));
        builder.addAlias(AliasSource.newBuilder().setName(2));
        builder.addNote(FieldOptionsBuilder.newBuilder().setStartOffset(3));
        MessageBuilder2 alias = MessageBuilder2.create();
        alias.setOffset(4);
        builder.addHint(alias);
        // addLabel has two overloads: one takes a number and one takes a LabelSource builder, and
        // each fills a different list.
        builder.addLabel(LabelSource.newBuilder().setName(6));
        builder.setConfig(MessageOptionsTableBuilder.newBuilder().addItem(MessageOptionsBuilder.newBuilder().setMode(8).build()).build());
        builder.setOffset(10);
        builder.setExtension(extension, "x");
        // Every other member is present, but without a width the class is still incomplete.
        assertFalse(((OptionsMessage2) builder.buildPartial()).isInitialized());
        builder.setWidth(11);
        OptionsMessage2 message = (OptionsMessage2) builder.build();
        ExtensionRegistry registry = new ExtensionRegistry();
        registry.add(extension);
        OptionsMessage2 read = new OptionsMessage2(CodedInput.newInstance(write(message)), registry);
        // The accessor names differ from the builder names: size reads as kind, width as count,
        // and offset as level.
        assertEquals(7, read.getKind());
        assertEquals(11, read.getCount());
        assertEquals(10, read.getLevel());
        assertEquals(Arrays.asList(3, 300), read.getTags());
        assertEquals(Arrays.asList(5), read.getFlags());
        assertEquals(Arrays.asList(9), read.getIndexes());
        assertEquals(1, ((ConfigMessage) ((Name) read.getAttributes().get(0)).getParameters().get(0)).getPriority());
        assertEquals(2, ((RecordMessage2) read.getChildren().get(0)).getName());
        assertEquals(3, ((FieldOptions) read.getEntries().get(0)).getStartOffset());
        assertEquals(4, ((Hint) read.getItems().get(0)).getOffset());
        assertEquals(6, ((EnumEntryMessage) read.getRules().get(0)).getName());
        assertEquals(8, ((MessageOptions) read.getNestedMessage().getItems().get(0)).getMode());
        assertEquals("x", read.getExtension(extension));
        assertArrayEquals(write(message), write(read));
        assertArrayEquals(write(message), write(read.toBuilder().build()));
    }

    @Test
    public void packageKeepsMembersTablesAndUnknownFields() throws IOException {
        WireFactory builder = WireFactory.newBuilder();
        try {
            // An entry whose name was never set is rejected at the moment it is added.
            builder.addEntry(AliasSource.newBuilder());
            fail();
        } catch (InvalidMessageException expected) {
        }
        // A message-typed extension numbered 100 on RecordMessage2, whose default values are the
        // default Message.
        Packed signature = GeneratedMessageBase.dataNonLite(RecordMessage2.getDefaultInstance(), Message.getDefaultInstanceForType(),
                Message.getDefaultInstanceForType(), 100, FieldType.MESSAGE, Message.class);
        OptionBuilder desc = OptionBuilder.newBuilder();
        desc.setLength(5);
        AliasSource function = AliasSource.newBuilder().setName(1);
        function.setExtension(signature, desc.build());
        MessageBuilder2 alias = MessageBuilder2.create();
        alias.setOffset(3);
        // The header is empty, yet hasHeader is true after reading, because setting it marks it as
        // present.
        WireMessage2 message = builder.addEntry(function)
                .addGroup(FieldOptionsBuilder.newBuilder().setStartOffset(2)).addLink(alias)
                .setTrailer((Range) ListBuilder2.newBuilder().addItem(Meta.getDefaultInstance()).setSourceIndex(0).build())
                .setHeader(MessageOptionsTableBuilder.newBuilder().build()).build();
        // Appending the unknown field checks that an extension and an unknown field are both kept
        // in the package's nested entry.
        byte[] bytes = join(write(message), UNKNOWN);
        ExtensionRegistry registry = new ExtensionRegistry();
        registry.add(signature);
        WireMessage2 read = new WireMessage2(CodedInput.newInstance(bytes), registry);
        assertEquals(1, ((RecordMessage2) read.getEntries().get(0)).getName());
        assertEquals(5, ((Message) ((RecordMessage2) read.getEntries().get(0)).getExtension(signature)).getSecond());
        assertEquals(2, ((FieldOptions) read.getGroups().get(0)).getStartOffset());
        assertEquals(3, ((Hint) read.getLinks().get(0)).getOffset());
        assertEquals(0, read.getTrailer().getSourceIndex());
        assertEquals(1, Range.getItems(read.getTrailer()).size());
        assertTrue(read.hasHeader());
        assertArrayEquals(bytes, write(read));
        assertArrayEquals(bytes, write(read.toBuilder().build()));

        // a built message keeps its extensions when its builder goes on
        RecordMessage2 built = function.build();
        // Changing the builder after build must not affect the message already built, which keeps
        // its length of 5.
        desc.setLength(6);
        function.setExtension(signature, desc.build());
        assertEquals(5, ((Message) built.getExtension(signature)).getSecond());
    }

    @Test
    public void recordTableKeepsRecordsAndPacksLocalNames() throws IOException {
        ListBuilder builder = ListBuilder.create();
        // Raw collections are passed on purpose, since the addAll methods accept any collection.
        // The LinkedHashSet keeps the values in the order 4, 500.
        builder.addAllKeys(new ArrayList(Arrays.asList(MessageBuilder4.newBuilder().setFirstValue(2).build())));
        builder.addAllValues(new LinkedHashSet(Arrays.asList(4, 500)));
        RecordTable message = (RecordTable) builder.build();
        RecordTable read = new RecordTable(CodedInput.newInstance(write(message)), new ExtensionRegistry());
        assertEquals(2, ((WireMessage) RecordTable.getKeys(read).get(0)).getFirstValue());
        assertEquals(Arrays.asList(4, 500), RecordTable.getValues(read));
        assertArrayEquals(write(message), write(read.toBuilder().build()));
    }
}
