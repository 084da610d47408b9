/*
 * Protocol-buffer style message with an optional int field (field number 1, its presence kept in
 * bit 0 of bitField0) and a repeated message field (field number 2). Parsing from a CodedInput
 * fills the known fields and copies other tags into an UnknownFields set; writeTo emits field 1
 * only when its presence bit is set, then each element, then the unknown fields. Serialized size
 * and the initialized check are computed once and cached, with -1 meaning not yet known.
 */
package app.collect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageNode extends GeneratedMessageBase {
    public static final MessageNode defaultInstance;
    public static AbstractParser factory = new InstanceCreator();
    public int bitField0;
    public List elements;
    public int intValue;
    public byte memoizedIsInitialized;
    public int memoizedSize;
    public final UnknownFields unknownFields;

    /**
     * The int argument is ignored; parsing is done by the two-argument constructor.
     */
    public MessageNode(CodedInput codedInput, ExtensionRegistry extensionRegistry, int i) throws ParseException2 {
        this(codedInput, extensionRegistry);
    }

    public static void setElements(MessageNode messageNode, List list) {
        messageNode.elements = list;
    }

    public static void setBitField0(MessageNode messageNode, int i) {
        messageNode.bitField0 = i;
    }

    public static void setIntValue(MessageNode messageNode, int i) {
        messageNode.intValue = i;
    }

    public static MessageNode getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final AnnotationBuilder newBuilderForType() {
        return AnnotationBuilder.create();
    }

    public final AnnotationBuilder toBuilderForType() {
        return AnnotationBuilder.create().mergeFrom(this);
    }

    public final void initFields() {
        this.intValue = 0;
        this.elements = Collections.emptyList();
    }

    public static AnnotationBuilder newBuilder() {
        return AnnotationBuilder.create();
    }

    @Override
    public final AnnotationBuilder toBuilder() {
        return AnnotationBuilder.create().mergeFrom(this);
    }

    @Override
    public final void writeTo(CodedOutput outputWriter) {
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            outputWriter.writeInt32(1, this.intValue);
        }
        for (int i = 0; i < this.elements.size(); i++) {
            outputWriter.writeMessage(2, (Built) this.elements.get(i));
        }
        outputWriter.writeUnknownFields(this.unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        // Example: with bit 0 clear and no elements, the result is just the unknown-fields size,
        // and it is cached so later calls return at once.
        int i = 0;
        int i2 = this.memoizedSize;
        if (i2 != -1) {
            return i2;
        }
        if ((this.bitField0 & 1) == 1) {
            i = 0 + CodedOutput.computeInt32Size(1, this.intValue);
        }
        for (int i3 = 0; i3 < this.elements.size(); i3++) {
            i += CodedOutput.computeMessageSize(2, (Built) this.elements.get(i3));
        }
        int size = this.unknownFields.size() + i;
        this.memoizedSize = size;
        return size;
    }

    public final boolean hasIntValue() {
        return (this.bitField0 & 1) == 1;
    }

    public final int getIntValue() {
        return this.intValue;
    }

    public final List getElementsList() {
        return this.elements;
    }

    public static List getElementsOf(MessageNode messageNode) {
        return messageNode.elements;
    }

    public static UnknownFields getUnknownFields(MessageNode messageNode) {
        return messageNode.unknownFields;
    }

    @Override
    public final boolean isInitialized() {
        // Cache states: -1 not yet checked, 0 false, 1 true. A missing field 1 or any
        // uninitialized element caches false.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        if (!hasIntValue()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        for (int i = 0; i < this.elements.size(); i++) {
            if (!((ParsedMessage) this.elements.get(i)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    static {
        // The default instance gets UnknownFields.EMPTY from the no-argument constructor, and
        // initFields then sets value 0 and an empty list.
        MessageNode messageNode = new MessageNode();
        defaultInstance = messageNode;
        messageNode.initFields();
    }

    public MessageNode() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = UnknownFields.EMPTY;
    }

    public MessageNode(AbstractBuilder value, int i) {
        this(value);
    }

    /**
     * Takes unknown fields from the builder; intValue, elements and bitField0 are not set here,
     * and the static setters above write them directly.
     */
    public MessageNode(AbstractBuilder value) {
        super(0);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = value.getUnknownFields();
    }

    public MessageNode(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws ParseException2 {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        initFields();
        // Unrecognized fields are re-encoded through a CodedOutput over this builder and become
        // unknownFields when parsing ends.
        UnknownFieldsBuilder newBuilder = UnknownFields.newBuilder();
        CodedOutput newInstance = CodedOutput.newInstance(newBuilder, 1);
        boolean z = false;
        // Bit 2 of i records that elements was replaced by a fresh ArrayList, so only a list this
        // parse created is wrapped as unmodifiable.
        int i = 0;
        while (!z) {
            try {
                try {
                    int readTag = codedInput.readTag();
                    // Tag 0 ends input. Tags 8 and 18 are field numbers 1 and 2 shifted left three
                    // bits plus wire types 0 (varint) and 2 (length-delimited); for example 2<<3|2
                    // = 18.
                    if (readTag == 0) {
                        z = true;
                    } else if (readTag == 8) {
                        this.bitField0 |= 1;
                        this.intValue = codedInput.readInt32();
                    } else if (readTag == 18) {
                        if ((i & 2) != 2) {
                            this.elements = new ArrayList();
                            i |= 2;
                        }
                        this.elements.add(codedInput.readMessage(ParsedMessage.factory, extensionRegistry));
                    } else if (!parseField(codedInput, newInstance, extensionRegistry, readTag)) {
                        z = true;
                    }
                } catch (ParseException2 e) {
                    // The partly filled message is attached to the exception so a caller can see
                    // what was read; an IOException is wrapped into the same exception type.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new ParseException2(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Even on failure the list is sealed and unknown fields are built before
                // rethrowing, so the partial message attached above has its final list and unknown
                // fields.
                if ((i & 2) == 2) {
                    this.elements = Collections.unmodifiableList(this.elements);
                }
                try {
                    newInstance.flush();
                } catch (IOException unused) {
                } finally {
                    this.unknownFields = newBuilder.build();
                }
                throw th;
            }
        }
        if ((i & 2) == 2) {
            this.elements = Collections.unmodifiableList(this.elements);
        }
        try {
            newInstance.flush();
        } catch (IOException unused2) {
        } finally {
            this.unknownFields = newBuilder.build();
        }
    }
}
