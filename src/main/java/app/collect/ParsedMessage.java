/*
 * Message with two fields in protocol buffer wire form: an int32 value as field 1 and a nested
 * Payload as field 2, each with a presence bit in hasBits. It can be built from a builder, taken
 * as the shared default instance, or parsed from a CodedInput, where unrecognised fields are
 * collected into unknownFields. isInitialized and getSerializedSize cache their results in
 * initState and cachedSize, and writeTo emits the present fields followed by the unknown ones.
 */
package app.collect;

import java.io.IOException;

public final
class ParsedMessage extends GeneratedMessageBase
{

 public final UnknownFields unknownFields;

public static
 AbstractParser factory = new ThrowingFactory();

public static final
 ParsedMessage defaultInstance =
new ParsedMessage();



public static void setPayload(ParsedMessage message, Payload payload) {
    message.payload = payload;
}



public
  ParsedMessage(AbstractBuilder builder, int unused) {
        this(builder);
}



public
  ParsedMessage(AbstractBuilder builder) {
        super(0);
                                                                this.unknownFields = builder.getUnknownFields();
                                                                }



public final void init() {
        this.value = 0;



                this.payload = Payload.getDefaultInstance();
}



public static ParsedMessage getDefaultInstance() {
        return defaultInstance;
}



public int value;
public static void setValue(ParsedMessage message, int value) {
        message.value = value;
                                }



public Payload payload;




public
 ParsedMessage() {
        this.unknownFields = UnknownFields.EMPTY;
}



/**
 * Runs after defaultInstance is assigned, since static initializers run in source order; it gives
 * the default a zero value and the default Payload.
 */
static
 {
defaultInstance.init();
}




public static OptionsBuilder getDefaultFactory()
 {
        return OptionsBuilder.data();
}



public
 ParsedMessage(CodedInput input, ExtensionRegistry registry, int unused)
 throws ParseException2 {
        this(input, registry);
}



public
 ParsedMessage(CodedInput input, ExtensionRegistry registry)
 throws ParseException2 {
// Sets defaults first so fields missing from the input read as zero and the default Payload.
init();
UnknownFieldsBuilder unknownBuilder = UnknownFields.newBuilder();


 CodedOutput writer =
CodedOutput.newInstance(unknownBuilder, 1);

               int done = 0;

    while (done == 0) {
        try {
        try {
                    int tag = input.readTag();
                    // A tag of 0, marking end of input, or a field parseField does not consume
                    // ends the loop through done.
                    if (tag != 0) {
                    // Tag 8 is field 1 with varint wire type: (1 << 3) | 0.
                    if (tag == 8) {
        this.hasBits |= 0x1;

this.value = input.readInt32();

                        continue;
        }
                    // Tag 18 is field 2 with length-delimited wire type, (2 << 3) | 2; if a
                    // payload was already read, the new one is merged into it rather than
                    // replacing it.
                    if (tag == 18) {
                        InsnVisitor subBuilder = null;
        if ((this.hasBits & 0x2) == 2) {
        subBuilder = this.payload.toBuilder();
        }

        this.payload = ((Payload) input.readMessage(Payload.PARSER, registry));
        if (subBuilder != null) {
subBuilder.merge(this.payload);
        this.payload = subBuilder.build();
                                                                }
                        this.hasBits |= 0x2;

continue;
 }
                    if (parseField(input, writer, registry, tag))
                    {
        continue;
        }
                    }
                    done = 1;
        }
        catch (ParseException2 e) {
// Both failure paths attach the partly parsed message to the exception before rethrowing.
throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
throw new ParseException2(e.getMessage()).setUnfinishedMessage(this);
                                }
        } catch (Throwable e) {
                // Even on failure the unknown fields collected so far are flushed and stored
                // before the exception propagates.
                try {
                    writer.flush();
                } catch (IOException ignored) {
                } finally {
       unknownFields = unknownBuilder.build();
                }
                throw e;
        }
}

                try {
                    writer.flush();
                } catch (IOException ignored) {
                } finally {
       unknownFields = unknownBuilder.build();
                }
}


@Override
public final
  OptionsBuilder toBuilder()
 {
                return OptionsBuilder.data().merge(this);
        }



 public static UnknownFields getUnknownFields(ParsedMessage msg)
{
    return msg.unknownFields;
        }


 public int hasBits;


public static void setHasBits(ParsedMessage message, int hasBits)
{
message.hasBits = hasBits;

                                                                                }

public final boolean hasValue() {
        return ((this.hasBits & 0x1) == 1);
}



public final int getValue()
 {
        return this.value;
}

public final boolean hasPayload()
 {
        return ((this.hasBits & 0x2) == 2);
                                 }

public final Payload getPayload() {
    return this.payload;
}

@Override
public final boolean isInitialized() {
        byte b = this.initState;
        // initState caches the answer: -1 not yet computed, 0 false, 1 true.
        if (b == 1) return true;
        if (b == 0) return false;

        // Both fields count as required, and the nested payload must itself be initialized.
        if (!hasValue())
        {
            this.initState = 0;
            return false;
        }

        if (!hasPayload())
        {
            this.initState = 0;
            return false;
        }

        if (!this.payload.isInitialized()) {
            this.initState = 0;

            return false; }

        this.initState = 1;
        return true;
    }





 public byte initState = -1;

        public int cachedSize = -1;

@Override
public final OptionsBuilder newBuilderForType() {
        return OptionsBuilder.data();
}

        @Override
        public final int getSerializedSize() {

        // -1 means not computed yet; once stored, the size is returned without recomputing.
        int size = this.cachedSize;
        if (size != -1)
        {
            return size;
        }

        size = 0;


        if ((this.hasBits & 0x1) == 1)
        {
            size += CodedOutput.computeInt32Size(1, this.value);
        }

        if ((this.hasBits & 0x2) == 2)
        {
            size += CodedOutput.computeMessageSize(2, this.payload);
        }

        size += this.unknownFields.size();

        this.cachedSize = size;
        return size;
    }


@Override
public final void writeTo(CodedOutput output) {
        // Computes and caches the size first; the returned value itself is not used here.
        getSerializedSize();
        if ((this.hasBits & 0x1) == 1) {

            output.writeInt32(1, this.value);
        }

        if ((this.hasBits & 0x2) == 2)
        {
            output.writeMessage(2, this.payload);
        }

        output.writeUnknownFields(this.unknownFields);
}
}
