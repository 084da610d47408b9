/*
 * Holds a message with two optional int32 fields, numbered 1 and 2, using the protocol-buffer wire
 * format. The parsing constructor reads tags until end of input, stores known fields and copies
 * everything else into an unknown-fields set. bitField0_ records which fields were actually
 * present: bit 0x1 for first and bit 0x2 for second. Both writeTo and getSerializedSize check
 * those bits, so a field that was never set is neither written nor counted. The serialized size is
 * computed once and cached in memoizedSerializedSize, and builders are created through
 * OptionBuilder.
 */
package app.collect;

import java.io.IOException;

public final class Message extends GeneratedMessageBase {

    /**
     * The marker argument is ignored.
     */
    public Message(CodedInput input, ExtensionRegistry extensions, int marker)
    throws ParseException2 {
      this(input, extensions);
    }

    public Message(CodedInput input, ExtensionRegistry extensions)
    throws ParseException2 {
      
      // Sets both fields to 0 before parsing, so a field missing from the input reads as 0 while
      // its presence bit stays clear.
      initFields();
      UnknownFieldsBuilder unknownFieldsBuilder =
          UnknownFields.newBuilder();
      // Bytes of fields that are not recognised are written through this stream into
      // unknownFieldsBuilder.
      CodedOutput output =
          CodedOutput.newInstance(unknownFieldsBuilder, 1);
      try {
        boolean done = false;
        while (!done) {
          // A tag is (field number << 3) | wire type, and readTag returns 0 once the input is
          // exhausted.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Tags other than 0, 8 and 16 go to parseField, which keeps them as unknown fields;
              // a false return ends the loop.
              if (!parseField(input, output,
                  extensions, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 with wire type 0: (1 << 3) | 0 = 8.
            case 8: {
              bitField0_ |= 0x00000001;
              first = input.readInt32();
              break;
            }
            // Tag 16 is field 2 with wire type 0: (2 << 3) | 0 = 16.
            case 16: {
              bitField0_ |= 0x00000002;
              second = input.readInt32();
              break;
            }
          }
        }
      } catch (ParseException2 e) {
        // Attaches the partly filled message to the exception, so a caller can see the fields read
        // before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new ParseException2(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so the final unknownFields field is assigned on
        // every path; a flush error is swallowed so that the assignment still happens.
        try {
         output.flush();
        } catch (IOException e) {
        } finally {
          this.unknownFields = unknownFieldsBuilder.build();
        }
      }
    }

  public Message(AbstractBuilder builder, int marker) {
    this(builder);
  }

  /**
   * Takes only the builder's unknown fields; first, second and the presence bits keep their
   * default values.
   */
  public Message(AbstractBuilder builder) {
    super(0);
    this.unknownFields = builder.getUnknownFields();
  }

  public Message() {
    unknownFields = UnknownFields.EMPTY;
  }

  public static AbstractParser PARSER =
      new MessageParser();
  
  public int first;

  public int second;

  public final void initFields() {
    first = 0;
    second = 0;
  }
  /**
   * -1 means not computed yet, 1 means true and 0 means false; the method always ends up storing 1
   * because there are no required fields to check.
   */
  public byte memoizedIsInitialized = -1;
  
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }
  
  public int memoizedSerializedSize = -1;
  
  @Override
  public final void writeTo(CodedOutput output)
                      {
    // Called first so that the size cache is filled before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, first);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, second);
    }
    output.writeUnknownFields(unknownFields);
  }

  @Override
  public final int getSerializedSize() {
    // Only -1 triggers a computation; once stored, the size is never recomputed, even if the field
    // values change later.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // For example, with both bits set and first = 5, second = 300, the size is 2 + 3 +
    // unknownFields.size(), because 300 needs a two-byte varint.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutput
        .computeInt32Size(1, first);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutput
        .computeInt32Size(2, second);
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  public final OptionBuilder toBuilder() {
    return OptionBuilder.newBuilder().mergeFrom(this);
  }

  public final AbstractBuilder optionBuilder() {
    return OptionBuilder.newBuilder().mergeFrom(this);
  }

  @Override
  public final AbstractBuilder newBuilderForType() {
    return OptionBuilder.newBuilder();
  }

  public static OptionBuilder newBuilder() { return OptionBuilder.newBuilder(); }
  /**
   * Shared default instance with both fields 0, no presence bits set and empty unknown fields.
   */
  public static final Message DEFAULT_INSTANCE =
      new Message();

  static {
    DEFAULT_INSTANCE.initFields();
  }

  public static Message getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
  
  public final UnknownFields unknownFields;
  public int bitField0_;

  /**
   * Writes the field directly: it neither sets the presence bit nor clears the cached size.
   */
  public static void setFirst(Message message, int first) {
    message.first = first;
  }

  public static void setSecond(Message message, int second) {
    message.second = second;
  }

  public static void setBitField0(Message message, int bitField0_) {
    message.bitField0_ = bitField0_;
  }

  public static UnknownFields getUnknownFields(Message message) {
    return message.unknownFields;
  }
  
  public final boolean hasFirst() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  
  public final int getFirst() {
    return first;
  }
  
  public final boolean hasSecond() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  
  public final int getSecond() {
    return second;
  }
}
