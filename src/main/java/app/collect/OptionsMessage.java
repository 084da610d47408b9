/*
 * Holds a protobuf-style message with two int32 fields, a bool, an enum, repeated nested messages
 * and a repeated packed int32 field, plus extensions and unknown fields. The stream constructor
 * reads tags until tag 0, sets presence bits in bitField0 and keeps unrecognized data as unknown
 * fields. writeTo and getSerializedSize emit and measure only the scalar fields whose presence bit
 * is set. getSerializedSize must run before writing, because it stores packedSize, the byte length
 * that writeTo emits as the packed list's length prefix.
 */
package app.collect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OptionsMessage extends AbstractMessage {
   public static AbstractParser defaultFactory = new DefaultFactory();
   public static final OptionsMessage DEFAULT_INSTANCE = new OptionsMessage();
   public int bitField0;
   public int numberValue;
   public int primaryValue;
   public int packedSize;
   public List messages;
   public List intValues;
   public boolean flag;
   public Syntax encoding;
   public final UnknownFields unknownFields;
   public byte memoizedInitialized;
   public int memoizedSize;

   static {
      // The no-argument constructor leaves the lists null and encoding unset, so the shared
      // default instance needs initFields to expose empty lists and Syntax.INV.
      DEFAULT_INSTANCE.initFields();
   }

   public OptionsMessage(CodedInput input, ExtensionRegistry registry, int unused) throws ParseException2 {
      this(input, registry);
   }

   public OptionsMessage(RecordBuilder builder, int unused) {
      this(builder);
   }

   public OptionsMessage(RecordBuilder builder) {
      super(builder);
      // A value of -1 means "not computed yet" for packedSize and both memo fields.
      this.packedSize = -1;
      this.memoizedInitialized = -1;
      this.memoizedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   public OptionsMessage() {
      this.packedSize = -1;
      this.memoizedInitialized = -1;
      this.memoizedSize = -1;
      this.unknownFields = UnknownFields.EMPTY;
   }

   public OptionsMessage(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
      this.packedSize = -1;
      this.memoizedInitialized = -1;
      this.memoizedSize = -1;
      // Resetting first means fields absent from the input keep their defaults, and both lists
      // start as the immutable empty lists.
      this.initFields();
      UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
      CodedOutput unknownOutput = CodedOutput.newInstance(unknownFieldsBuilder, 1);
      boolean done = false;
      // Records which repeated lists have been replaced by a growable ArrayList: bit 16 for
      // messages and bit 32 for intValues. The empty lists from initFields can't be added to.
      int mutableBits = 0;

      try {
         while(!done) {
            // Each tag is the field number shifted left by three, or'ed with the wire type; 0
            // marks the end of input.
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            // 8 is field 1 as a varint; 16, 24 and 32 are fields 2, 3 and 4. Presence bits 1, 2, 4
            // and 8 match hasPrimaryValue, hasNumberValue, hasFlag and hasEncoding.
            case 8:
               this.bitField0 |= 1;
               this.primaryValue = input.readInt32();
               break;
            case 16:
               this.bitField0 |= 2;
               this.numberValue = input.readInt32();
               break;
            case 24:
               this.bitField0 |= 4;
               this.flag = input.readBool();
               break;
            case 32:
               int rawValue = input.readEnum();
               Syntax value = Syntax.forNumber(rawValue);
               // The raw tag and number are copied into unknownOutput, and the presence bit stays
               // clear.
               if (value == null) {
                  // Unrecognized enum numbers are kept as unknown fields
                  unknownOutput.writeRawVarint32(tag);
                  unknownOutput.writeRawVarint32(rawValue);
               } else {
                  this.bitField0 |= 8;
                  this.encoding = value;
               }
               break;
            // 42 is field 5 with length-delimited wire type; each occurrence appends one nested
            // message parsed by Meta.PARSER.
            case 42:
               if ((mutableBits & 16) != 16) {
                  this.messages = new ArrayList();
                  mutableBits |= 16;
               }

               this.messages.add(input.readMessage(Meta.PARSER, registry));
               break;
            // 48 is field 6 unpacked and 50 the same field packed; both append to intValues, so
            // mixed encodings merge in input order.
            case 48:
               if ((mutableBits & 32) != 32) {
                  this.intValues = new ArrayList();
                  mutableBits |= 32;
               }

               this.intValues.add(input.readInt32());
               break;
            case 50:
               // Packed form of the repeated int field
               int limit = input.pushLimit(input.readRawVarint32());
               // A zero-length packed block allocates nothing, and the loop below then adds
               // nothing.
               if ((mutableBits & 32) != 32 && input.getBytesUntilLimit() > 0) {
                  this.intValues = new ArrayList();
                  mutableBits |= 32;
               }

               while(input.getBytesUntilLimit() > 0) {
                  this.intValues.add(input.readInt32());
               }

               // Restores the enclosing limit saved by pushLimit.
               input.popLimit(limit);
               break;
            default:
               // When parseUnknownField returns false, parsing stops.
               if (!this.parseUnknownField(input, unknownOutput, registry, tag)) {
                  done = true;
               }
            }
         }
      } catch (ParseException2 e) {
         // The partially parsed message travels with the exception.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw new ParseException2(e.getMessage()).setUnfinishedMessage(this);
      } finally {
         // The finally block runs on success and failure alike, so the lists always end up
         // unmodifiable and the final unknownFields is always assigned.
         if ((mutableBits & 16) == 16) {
            this.messages = Collections.unmodifiableList(this.messages);
         }

         if ((mutableBits & 32) == 32) {
            this.intValues = Collections.unmodifiableList(this.intValues);
         }

         try {
            unknownOutput.flush();
         } catch (IOException e) {
            // A failed flush is ignored; the collected unknown fields are still built
         } finally {
            this.unknownFields = unknownFieldsBuilder.build();
         }

         this.makeExtensionsImmutable();
      }
   }

   public final void initFields() {
      this.primaryValue = 0;
      this.numberValue = 0;
      this.flag = false;
      this.encoding = Syntax.INV;
      this.messages = Collections.emptyList();
      this.intValues = Collections.emptyList();
   }

   @Override
   public final void writeTo(CodedOutput output) {
      // Called for its side effect of filling packedSize, which the packed length prefix below
      // uses.
      getSerializedSize();
      ExtensionWriter extensionWriter = newExtensionWriter();
      if ((bitField0 & 1) == 1) {
         output.writeInt32(1, primaryValue);
      }
      if ((bitField0 & 2) == 2) {
         output.writeInt32(2, numberValue);
      }
      if ((bitField0 & 4) == 4) {
         output.writeBool(3, flag);
      }
      if ((bitField0 & 8) == 8) {
         output.writeEnum(4, encoding.getNumber());
      }
      for (int i = 0; i < messages.size(); i++) {
         output.writeMessage(5, (Built) messages.get(i));
      }
      if (intValues.size() > 0) {
         // The raw tag 50 and the byte length are written once; the elements follow without tags.
         output.writeRawVarint32(50);
         output.writeRawVarint32(packedSize);
      }
      for (int i = 0; i < intValues.size(); i++) {
         output.writeInt32NoTag((Integer) intValues.get(i));
      }
      // Extensions are written before the unknown fields preserved from parsing.
      extensionWriter.writeUntil(1000, output);
      output.writeUnknownFields(unknownFields);
   }

   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSize;
      // Sizes are computed once and then reused.
      if (size != -1) {
         return size;
      }
      size = 0;
      if ((bitField0 & 1) == 1) {
         size += CodedOutput.computeInt32Size(1, primaryValue);
      }
      if ((bitField0 & 2) == 2) {
         size += CodedOutput.computeInt32Size(2, numberValue);
      }
      if ((bitField0 & 4) == 4) {
         // A bool's varint is always one byte, so only the tag size varies.
         size += CodedOutput.computeTagSize(3) + 1;
      }
      if ((bitField0 & 8) == 8) {
         size += CodedOutput.computeEnumSize(4, encoding.getNumber());
      }
      for (int i = 0; i < messages.size(); i++) {
         size += CodedOutput.computeMessageSize(5, (Built) messages.get(i));
      }
      // Sums the varint sizes without tags. For example, values 1 and 300 take 1 + 2 = 3 bytes, so
      // the packed field adds 1 tag byte + 1 length byte + 3 = 5.
      int dataSize = 0;
      for (int i = 0; i < intValues.size(); i++) {
         dataSize += CodedOutput.computeInt32SizeNoTag((Integer) intValues.get(i));
      }
      size += dataSize;
      if (!intValues.isEmpty()) {
         // One byte for the packed field's tag, then the length prefix
         size++;
         size += CodedOutput.computeInt32SizeNoTag(dataSize);
      }
      // Even an empty list stores 0 here, so writeTo's prefix is never left at -1 after a fresh
      // computation.
      packedSize = dataSize;
      size += extensionsSerializedSize();
      // Unknown fields are included in the cached total.
      return this.memoizedSize = unknownFields.size() + size;
   }

   @Override
   public final boolean isInitialized() {
      // The cache holds -1 for unknown, 0 for false and 1 for true; both verdicts are stored.
      byte initialized = this.memoizedInitialized;
      if (initialized == 1) {
         return true;
      }
      if (initialized == 0) {
         return false;
      }
      // primaryValue and numberValue must both be present; flag and encoding are optional.
      if (!hasPrimaryValue()) {
         this.memoizedInitialized = 0;
         return false;
      }
      if (!hasNumberValue()) {
         this.memoizedInitialized = 0;
         return false;
      }
      // Each nested message is cast to Meta and must itself be initialized.
      for (int i = 0; i < messages.size(); i++) {
         if (!((Meta) messages.get(i)).isInitialized()) {
            this.memoizedInitialized = 0;
            return false;
         }
      }
      if (!extensionsAreInitialized()) {
         this.memoizedInitialized = 0;
         return false;
      }
      this.memoizedInitialized = 1;
      return true;
   }

   @Override
   public final RecordBuilder toBuilder() {
      // The builder is seeded with this message's contents through mergeFrom.
      return RecordBuilder.newBuilder().mergeFrom(this);
   }

   @Override
   public final Built getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final RecordBuilder newBuilderForType() {
      return RecordBuilder.newBuilder();
   }

   /**
    * These static setters write fields directly; they change neither bitField0 nor the memoized
    * size and initialization, so presence must be set separately through assignBitField0.
    */
   public static void assignNumberValue(OptionsMessage message, int numberValue) {
      message.numberValue = numberValue;
   }

   public static void assignMessages(OptionsMessage message, List messages) {
      message.messages = messages;
   }

   public static void assignPrimaryValue(OptionsMessage message, int primaryValue) {
      message.primaryValue = primaryValue;
   }

   public static List messagesOf(OptionsMessage message) {
      return message.messages;
   }

   public static void assignFlag(OptionsMessage message, boolean flag) {
      message.flag = flag;
   }

   public static void assignEncoding(OptionsMessage message, Syntax encoding) {
      message.encoding = encoding;
   }

   public static List intValuesOf(OptionsMessage message) {
      return message.intValues;
   }

   public static void assignIntValues(OptionsMessage message, List intValues) {
      message.intValues = intValues;
   }

   public static OptionsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static UnknownFields unknownFieldsOf(OptionsMessage message) {
      return message.unknownFields;
   }

   public static RecordBuilder getHeaderSource() {
      return RecordBuilder.newBuilder();
   }

   public static void assignBitField0(OptionsMessage message, int bitField0) {
      message.bitField0 = bitField0;
   }

   public final boolean getFlag() {
      return flag;
   }

   public final List getMessages() {
      return messages;
   }

   public final boolean hasEncoding() {
      // Each has-method tests the bit that parsing set for its field.
      return (bitField0 & 8) == 8;
   }

   public final boolean hasPrimaryValue() {
      return (bitField0 & 1) == 1;
   }

   public final Syntax getEncoding() {
      return encoding;
   }

   public final boolean hasNumberValue() {
      return (bitField0 & 2) == 2;
   }

   public final List getIntValues() {
      return intValues;
   }

   public final int getPrimaryValue() {
      return primaryValue;
   }

   public final boolean hasFlag() {
      return (bitField0 & 4) == 4;
   }

   public final int getNumberValue() {
      return numberValue;
   }
}
