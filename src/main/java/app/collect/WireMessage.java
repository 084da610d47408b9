/*
 * Parses, holds and serializes a protocol-buffer style message with two int fields, an enum mode,
 * two repeated int lists, and a text field held as either a String or bytes. The stream
 * constructor reads tagged fields until the loop ends, records which single fields were present in
 * bitField0, and keeps unrecognized data in unknownFields. getSerializedSize computes and caches
 * the total size and the packed list lengths. writeTo depends on those cached lengths, so it calls
 * getSerializedSize first.
 */
package app.collect;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WireMessage extends GeneratedMessageBase {
   // Overload taking an unused extra argument.
   public WireMessage(CodedInput input, ExtensionRegistry registry, int ignored) throws ParseException2 {
      this(input, registry);
   }

   public WireMessage(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
      // Bits 16 and 32 record whether primaryValues and secondaryValues were replaced by a fresh
      // ArrayList in this parse; initFields leaves them as immutable empty lists, which cannot be
      // added to.
      int mutable_bitField0_ = 0;

      // Defaults are set before reading, so absent fields keep them; for example, firstValue stays
      // 1.
      this.initFields();
      UnknownFieldsBuilder unknownFields = UnknownFields.newBuilder();
      CodedOutput unknownFieldsOutput = CodedOutput.newInstance(unknownFields, 1);

      try {
         boolean done = false;
         while (!done) {
            // A tag is the field number times 8 plus the wire type, so 8 is field 1 as a varint. A
            // tag of 0 ends the loop.
            int tag = input.readTag();
            if (tag != 0) {
               if (tag == 8) {
                  this.bitField0 |= 1;
                  this.firstValue = input.readInt32();
                  continue;
               }

               if (tag == 16) {
                  this.bitField0 |= 2;
                  this.secondValue = input.readInt32();
                  continue;
               }

               if (tag == 24) {
                  int rawValue = input.readEnum();
                  StringOperation value = StringOperation.forNumber(rawValue);
                  // An enum number with no StringOperation constant is written back as its tag and
                  // raw value into the unknown fields, and mode and its presence bit stay
                  // untouched.
                  if (value == null) {
                     unknownFieldsOutput.writeRawVarint32(tag);
                     unknownFieldsOutput.writeRawVarint32(rawValue);
                     continue;
                  }

                  this.bitField0 |= 8;
                  this.mode = value;
                  continue;
               }

               // Tag 32 carries one unpacked value of field 4; tag 34 below carries the same field
               // packed.
               if (tag == 32) {
                  if ((mutable_bitField0_ & 16) != 16) {
                     this.primaryValues = new ArrayList();
                     mutable_bitField0_ |= 16;
                  }

                  this.primaryValues.add(input.readInt32());
                  continue;
               }

               if (tag == 34) {
                  // pushLimit confines reading to the packed length, the loop drains it, and
                  // popLimit restores the outer limit; an empty packed run creates no list.
                  int limit = input.pushLimit(input.readRawVarint32());
                  if ((mutable_bitField0_ & 16) != 16 && input.getBytesUntilLimit() > 0) {
                     this.primaryValues = new ArrayList();
                     mutable_bitField0_ |= 16;
                  }

                  while (input.getBytesUntilLimit() > 0) {
                     this.primaryValues.add(input.readInt32());
                  }

                  input.popLimit(limit);
                  continue;
               }

               // Field 5 follows the same unpacked (40) and packed (42) pattern as field 4.
               if (tag == 40) {
                  if ((mutable_bitField0_ & 32) != 32) {
                     this.secondaryValues = new ArrayList();
                     mutable_bitField0_ |= 32;
                  }

                  this.secondaryValues.add(input.readInt32());
                  continue;
               }

               if (tag == 42) {
                  int limit = input.pushLimit(input.readRawVarint32());
                  if ((mutable_bitField0_ & 32) != 32 && input.getBytesUntilLimit() > 0) {
                     this.secondaryValues = new ArrayList();
                     mutable_bitField0_ |= 32;
                  }

                  while (input.getBytesUntilLimit() > 0) {
                     this.secondaryValues.add(input.readInt32());
                  }

                  input.popLimit(limit);
                  continue;
               }

               if (tag == 50) {
                  // Field 6 is kept as raw bytes here; getText decodes it when asked.
                  UnknownFields bs = input.readBytes();
                  this.bitField0 |= 4;
                  this.textOrBytes = bs;
                  continue;
               }

               // Any other tag goes to parseField, and the loop stops when that returns false.
               if (this.parseField(input, unknownFieldsOutput, registry, tag)) {
                  continue;
               }
            }

            done = true;
         }
      } catch (ParseException2 e) {
         // Both paths attach the partly filled message to the exception; an IOException is wrapped
         // in a ParseException2 that carries its message.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw new ParseException2(e.getMessage()).setUnfinishedMessage(this);
      } finally {
         // This runs on success and on failure, so the lists are made unmodifiable, and
         // unknownFields is built even when flush throws.
         if ((mutable_bitField0_ & 16) == 16) {
            this.primaryValues = Collections.unmodifiableList(this.primaryValues);
         }

         if ((mutable_bitField0_ & 32) == 32) {
            this.secondaryValues = Collections.unmodifiableList(this.secondaryValues);
         }

         try {
            unknownFieldsOutput.flush();
         } catch (IOException ignored) {
         } finally {
            this.unknownFields = unknownFields.build();
         }

      }

   }

   public final MessageBuilder4 getNewBuilder() {
      return MessageBuilder4.newBuilder().mergeFrom(this);
   }

   @Override
   public final AbstractBuilder toBuilder() {
      return MessageBuilder4.newBuilder().mergeFrom(this);
   }

   @Override
   public final AbstractBuilder newBuilderForType() {
      return MessageBuilder4.newBuilder();
   }

   public static MessageBuilder4 newBuilder() {
      return MessageBuilder4.newBuilder();
   }

   public final void initFields() {
      this.firstValue = 1;
      this.secondValue = 0;
      this.textOrBytes = "";
      this.mode = StringOperation.NONE;
      this.primaryValues = Collections.emptyList();
      this.secondaryValues = Collections.emptyList();
   }

   public final int getFirstValue() {
      return this.firstValue;
   }

   public final boolean hasFirstValue() {
      return (this.bitField0 & 1) == 1;
   }

   public final int getSecondValue() {
      return this.secondValue;
   }

   public final boolean hasSecondValue() {
      return (this.bitField0 & 2) == 2;
   }

   public final boolean hasTextOrBytes() {
      return (this.bitField0 & 4) == 4;
   }

   /**
    * Bytes are decoded again on each call until a call finds them valid UTF-8 and caches the
    * String.
    */
   public final String getText() {
      Object ref = this.textOrBytes;
      if (ref instanceof String) {
         return (String) ref;
      }

      UnknownFields bs = (UnknownFields) ref;
      String s;
      try {
         s = bs.toStringUtf8();
      } catch (UnsupportedEncodingException e) {
         throw new RuntimeException("UTF-8 not supported?", e);
      }

      // Cache the decoded text only when the bytes are valid UTF-8.
      if (bs.isValidUtf8()) {
         this.textOrBytes = s;
      }

      return s;
   }

   public final StringOperation getMode() {
      return this.mode;
   }

   public final boolean hasMode() {
      return (this.bitField0 & 8) == 8;
   }

   public final List getPrimaryValuesList() {
      return this.primaryValues;
   }

   public final int getPrimaryValuesCount() {
      return this.primaryValues.size();
   }

   public final List getSecondaryValuesList() {
      return this.secondaryValues;
   }

   public final int getSecondaryValuesCount() {
      return this.secondaryValues.size();
   }

   @Override
   public final boolean isInitialized() {
      // The memo is -1 before the first call. No fields are checked, so the first call stores 1
      // and returns true; a stored 0 would return false.
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final void writeTo(CodedOutput cfg) {
      // Called for its side effect: it fills primaryBytes and secondaryBytes, which are written
      // below as the packed length prefixes and would otherwise still be -1.
      this.getSerializedSize();
      if ((this.bitField0 & 1) == 1) {
         cfg.writeInt32(1, this.firstValue);
      }

      if ((this.bitField0 & 2) == 2) {
         cfg.writeInt32(2, this.secondValue);
      }

      if ((this.bitField0 & 8) == 8) {
         cfg.writeEnum(3, this.mode.getNumber());
      }

      // Tag 34 is field 4 with wire type 2. It is written raw, before the byte length and the
      // untagged values; an empty list writes nothing.
      if (this.primaryValues.size() > 0) {
         cfg.writeRawVarint32(34);
         cfg.writeRawVarint32(this.primaryBytes);
      }

      for (int i = 0; i < this.primaryValues.size(); ++i) {
         cfg.writeInt32NoTag((Integer) this.primaryValues.get(i));
      }

      if (this.secondaryValues.size() > 0) {
         cfg.writeRawVarint32(42);
         cfg.writeRawVarint32(this.secondaryBytes);
      }

      for (int i = 0; i < this.secondaryValues.size(); ++i) {
         cfg.writeInt32NoTag((Integer) this.secondaryValues.get(i));
      }

      // A String is converted to UTF-8 bytes and stored back, so later writes reuse the bytes.
      if ((this.bitField0 & 4) == 4) {
         Object value = this.textOrBytes;
         UnknownFields bs;
         if (value instanceof String) {
            bs = UnknownFields.copyFromUtf8((String) value);
            this.textOrBytes = bs;
         } else {
            bs = (UnknownFields) value;
         }

         cfg.writeBytes(6, bs);
      }

      cfg.writeUnknownFields(this.unknownFields);
   }

   @Override
   public final int getSerializedSize() {
      // -1 marks a size not yet computed; after that the cached value is returned unchanged.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      }

      int result = 0;
      if ((this.bitField0 & 1) == 1) {
         result = CodedOutput.computeInt32Size(1, this.firstValue) + 0;
      }

      if ((this.bitField0 & 2) == 2) {
         result += CodedOutput.computeInt32Size(2, this.secondValue);
      }

      if ((this.bitField0 & 8) == 8) {
         result += CodedOutput.computeEnumSize(3, this.mode.getNumber());
      }

      int primarySize = 0;
      for (int i = 0; i < this.primaryValues.size(); ++i) {
         primarySize += CodedOutput.computeInt32SizeNoTag((Integer) this.primaryValues.get(i));
      }

      result += primarySize;
      // Each non-empty packed list adds one tag byte plus the varint length of its payload.
      // Example: values 1 and 300 take 1 and 2 bytes, so primarySize is 3 and the field totals 1 +
      // 1 + 3 = 5 bytes.
      if (!this.primaryValues.isEmpty()) {
         result++;
         result += CodedOutput.computeInt32SizeNoTag(primarySize);
      }

      this.primaryBytes = primarySize;

      int secondarySize = 0;
      for (int i = 0; i < this.secondaryValues.size(); ++i) {
         secondarySize += CodedOutput.computeInt32SizeNoTag((Integer) this.secondaryValues.get(i));
      }

      result += secondarySize;
      if (!this.secondaryValues.isEmpty()) {
         result++;
         result += CodedOutput.computeInt32SizeNoTag(secondarySize);
      }

      this.secondaryBytes = secondarySize;
      if ((this.bitField0 & 4) == 4) {
         Object value = this.textOrBytes;
         UnknownFields bs;
         if (value instanceof String) {
            bs = UnknownFields.copyFromUtf8((String) value);
            this.textOrBytes = bs;
         } else {
            bs = (UnknownFields) value;
         }

         // Field 6 costs its tag, a varint length and the bytes themselves; a five-byte value adds
         // 1 + 1 + 5 = 7.
         int tagSize = CodedOutput.computeTagSize(6);
         int lengthSize = CodedOutput.computeRawVarint32Size(bs.size());
         result += bs.size() + lengthSize + tagSize;
      }

      return this.memoizedSize = this.unknownFields.size() + result;
   }

   /**
    * These static setters write fields without touching bitField0 or memoizedSize, so presence has
    * to be set separately through setBitField0.
    */
   public static void setPrimaryValues(WireMessage message, List primaryValues) {
      message.primaryValues = primaryValues;
   }

   public static void setBitField0(WireMessage message, int bitField0) {
      message.bitField0 = bitField0;
   }

   public static void setMode(WireMessage message, StringOperation mode) {
      message.mode = mode;
   }

   public static void setSecondValue(WireMessage message, int secondValue) {
      message.secondValue = secondValue;
   }

   public static void setTextOrBytes(WireMessage message, Object textOrBytes) {
      message.textOrBytes = textOrBytes;
   }

   public static void setSecondaryValues(WireMessage message, List secondaryValues) {
      message.secondaryValues = secondaryValues;
   }

   // Overload taking an unused extra argument.
   public WireMessage(AbstractBuilder builder, int ignored) {
      this(builder);
   }

   public WireMessage(AbstractBuilder builder) {
      // Only unknownFields comes from the builder; the other fields start at Java defaults in this
      // constructor.
      super(0);
      this.unknownFields = builder.getUnknownFields();
   }

   public WireMessage() {
      // This constructor, used for defaultInstance, does not call initFields; the static block
      // does that once afterwards.
      this.unknownFields = UnknownFields.EMPTY;
   }

   public static WireMessage getDefaultInstance() {
      return defaultInstance;
   }

   public static Object getRawTextOrBytes(WireMessage message) {
      return message.textOrBytes;
   }

   public static List getSecondaryValuesFrom(WireMessage message) {
      return message.secondaryValues;
   }

   public static UnknownFields getUnknownFields(WireMessage message) {
      return message.unknownFields;
   }

   public static void setFirstValue(WireMessage message, int firstValue) {
      message.firstValue = firstValue;
   }

   public static List getPrimaryValuesFrom(WireMessage message) {
      return message.primaryValues;
   }

   public static final WireMessage defaultInstance = new WireMessage();
   /**
    * Presence bits: 1 firstValue, 2 secondValue, 4 textOrBytes, 8 mode.
    */
   public int bitField0;
   public int firstValue;
   public int secondValue;
   /**
    * Holds either a String or an UnknownFields byte value; getText, writeTo and getSerializedSize
    * convert it in place.
    */
   public Object textOrBytes;
   public StringOperation mode;
   public List primaryValues;
   public List secondaryValues;
   /**
    * Payload byte counts of the packed lists; getSerializedSize sets them and writeTo reads them,
    * and they are -1 until computed.
    */
   public int primaryBytes = -1;
   public int secondaryBytes = -1;
   public byte memoizedIsInitialized = -1;
   public int memoizedSize = -1;
   public static AbstractParser parser = new WireMessageParser();
   public final UnknownFields unknownFields;

   static {
      defaultInstance.initFields();
   }
}
