/*
 * Carries a type's fields, each with one presence bit in bits; the parsing constructor reads them,
 * writeTo writes them in field-number order and getSerializedSize sizes them, along with
 * extensions and unknown fields. A MutableFlags builder fills a message through the static setters
 * and setBits, while parsing merges a repeated nested type into the earlier one. isInitialized and
 * the serialized size are each computed once and cached, so a message is treated as fixed once
 * either has been asked for. Absent nested types hold DEFAULT_INSTANCE rather than null.
 */
package app.collect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A type: its arguments (field 2, ItemMessage), nullability and the ids of its class, type
 * parameter or alias, with nested flexible-upper-bound, outer and abbreviated types. Presence bits
 * in bits: strict 1, size 2, optionalPart 4, rangeEnd 8, mode 16, tag 32, maxSize 64, limit 128,
 * requiredPart 256, rangeFlag 512, extraPart 1024, count 2048, rangeStart 4096. Extensions are
 * numbered 100 to 199.
 */
public final class Meta extends AbstractMessage {
   /**
    * Reads the nested types of fields 5, 10 and 13 in readPart.
    */
   public static AbstractParser PARSER = new NodeFactory2();
   /**
    * Built with the no-argument constructor, so its fields stay at Java defaults until the static
    * block fills them.
    */
   public static final Meta DEFAULT_INSTANCE = new Meta();
   /**
    * Example: reading field 1 and field 3 sets 4096 | 1 = 4097, so hasRangeStart and hasStrict are
    * true and every other has method is false.
    */
   public int bits;
   // repeated ItemMessage argument = 2
   public List items;
   // bool nullable = 3
   public boolean strict;
   // int32 flexible_type_capabilities_id = 4
   public int size;
   // Meta flexible_upper_bound = 5
   public Meta optionalPart;
   // int32 flexible_upper_bound_id = 8
   public int rangeEnd;
   // int32 class_name = 6
   public int mode;
   // int32 type_parameter = 7
   public int tag;
   // int32 type_parameter_name = 9
   public int maxSize;
   // int32 type_alias_name = 12
   public int limit;
   // Meta outer_type = 10
   public Meta requiredPart;
   // int32 outer_type_id = 11
   public int rangeFlag;
   // Meta abbreviated_type = 13
   public Meta extraPart;
   // int32 abbreviated_type_id = 14
   public int count;
   // int32 flags = 1
   public int rangeStart;
   public final UnknownFields unknownFields;
   /**
    * -1 means not yet checked, 0 means false and 1 means true.
    */
   public byte memoizedIsInitialized = -1;
   public int memoizedSize = -1;

   static {
      // Runs after DEFAULT_INSTANCE has been assigned, so the default's nested parts point back to
      // itself instead of to null.
      DEFAULT_INSTANCE.initFields();
   }

   /**
    * initFields is not called here, so the fields keep their Java defaults.
    */
   public Meta() {
      this.unknownFields = UnknownFields.EMPTY;
   }

   /**
    * Only the unknown fields and extensions come from the builder; the builder sets the rest
    * through the static setters.
    */
   public Meta(MutableFlags builder, int unused) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * The int is ignored; reading works exactly as in the two-argument form.
    */
   public Meta(CodedInput input, ExtensionRegistry registry, int unused) throws ParseException2 {
      this(input, registry);
   }

   public Meta(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
      // Defaults go in first, so any field missing from the input reads as zero, false, empty or
      // DEFAULT_INSTANCE.
      initFields();
      UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
      CodedOutput unknownOutput = CodedOutput.newInstance(unknownFieldsBuilder, 1);
      boolean itemsMutable = false;
      try {
         boolean done = false;
         while (!done) {
            int tag = input.readTag();
            // Each case is the field number times 8 plus the wire type: 8 is field 1 as a varint
            // (1 * 8 + 0), 42 is field 5 as a message (5 * 8 + 2), and 112 is field 14 (14 * 8 +
            // 0).
            switch (tag) {
            case 0:
               done = true;
               break;
            case 8:
               // Bit and field pairs do not follow field order: field 1 takes bit 4096 and field 8
               // takes bit 8, so any change must keep each pair the same here, in writeTo, in
               // getSerializedSize and in the has methods.
               this.bits |= 4096;
               this.rangeStart = input.readInt32();
               break;
            case 18:
               if (!itemsMutable) {
                  this.items = new ArrayList();
                  itemsMutable = true;
               }
               // Each field-2 entry is appended, in input order, to a list this parse owns.
               this.items.add(input.readMessage(ItemMessage.parser, registry));
               break;
            case 24:
               this.bits |= 1;
               this.strict = input.readBool();
               break;
            case 32:
               this.bits |= 2;
               this.size = input.readInt32();
               break;
            case 42:
               // readPart runs before bit 4 is set, so it can tell whether field 5 appeared
               // earlier and must be merged.
               this.optionalPart = readPart(input, registry, 4, this.optionalPart);
               this.bits |= 4;
               break;
            case 48:
               this.bits |= 16;
               this.mode = input.readInt32();
               break;
            case 56:
               this.bits |= 32;
               this.tag = input.readInt32();
               break;
            case 64:
               this.bits |= 8;
               this.rangeEnd = input.readInt32();
               break;
            case 72:
               this.bits |= 64;
               this.maxSize = input.readInt32();
               break;
            case 82:
               this.requiredPart = readPart(input, registry, 256, this.requiredPart);
               this.bits |= 256;
               break;
            case 88:
               this.bits |= 512;
               this.rangeFlag = input.readInt32();
               break;
            case 96:
               this.bits |= 128;
               this.limit = input.readInt32();
               break;
            case 106:
               this.extraPart = readPart(input, registry, 1024, this.extraPart);
               this.bits |= 1024;
               break;
            case 112:
               this.bits |= 2048;
               this.count = input.readInt32();
               break;
            default:
               // Any other tag goes to parseUnknownField along with unknownOutput and the
               // registry, and a false result ends reading.
               if (!parseUnknownField(input, unknownOutput, registry, tag)) {
                  done = true;
               }
            }
         }
      } catch (ParseException2 e) {
         // The partly read message travels with the exception so a builder can merge what was
         // read.
         throw e.setUnfinishedMessage(this);
      } finally {
         // Runs on every exit, so even a partial message has a read-only list, its unknown fields
         // and immutable extensions.
         if (itemsMutable) {
            this.items = Collections.unmodifiableList(this.items);
         }
         try {
            unknownOutput.flush();
         } catch (IOException e) {
            // The unknown fields collected so far are still built.
         } finally {
            this.unknownFields = unknownFieldsBuilder.build();
         }
         makeExtensionsImmutable();
      }
   }

   /** A nested type read again is merged into the one read before. */
   private Meta readPart(CodedInput input, ExtensionRegistry registry, int bit, Meta current) throws ParseException2 {
      Meta part = input.readMessage(PARSER, registry);
      // Example: when field 10 is read twice, the earlier part and then the new one are merged
      // through a MutableFlags builder; a first occurrence is returned as read.
      if ((this.bits & bit) == bit) {
         return MutableFlags.newBuilder().mergeFrom(current).mergeFrom(part).buildPartial();
      }
      return part;
   }

   public final void initFields() {
      // The shared read-only empty list, which parsing replaces at the first field-2 entry.
      this.items = Collections.emptyList();
      this.strict = false;
      this.size = 0;
      // Getters for absent nested types return DEFAULT_INSTANCE instead of null.
      this.optionalPart = DEFAULT_INSTANCE;
      this.rangeEnd = 0;
      this.mode = 0;
      this.tag = 0;
      this.maxSize = 0;
      this.limit = 0;
      this.requiredPart = DEFAULT_INSTANCE;
      this.rangeFlag = 0;
      this.extraPart = DEFAULT_INSTANCE;
      this.count = 0;
      this.rangeStart = 0;
   }

   @Override
   public final boolean isInitialized() {
      // Cached after the first call, so later changes made through the setters are not seen.
      byte initialized = this.memoizedIsInitialized;
      if (initialized != -1) {
         return initialized == 1;
      }
      // Items are checked first, and a single uninitialized item caches 0 and makes the whole type
      // uninitialized.
      for (int i = 0; i < items.size(); i++) {
         if (!((ItemMessage) items.get(i)).isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         }
      }
      // Nested types count only when their bit is set, so an absent part holding DEFAULT_INSTANCE
      // is never checked here.
      if ((hasOptionalPart() && !optionalPart.isInitialized())
            || (hasRequiredPart() && !requiredPart.isInitialized())
            || (hasExtraPart() && !extraPart.isInitialized())
            || !extensionsAreInitialized()) {
         this.memoizedIsInitialized = 0;
         return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
   }

   @Override
   public final void writeTo(CodedOutput output) {
      // Computes and caches the size before anything is written.
      getSerializedSize();
      ExtensionWriter extensionWriter = newExtensionWriter();
      // Fields are written in field-number order from 1 to 14, each only when its bit is set, and
      // field 2 writes one entry per item.
      if ((bits & 4096) == 4096) {
         output.writeInt32(1, rangeStart);
      }
      for (int i = 0; i < items.size(); i++) {
         output.writeMessage(2, (Built) items.get(i));
      }
      if ((bits & 1) == 1) {
         output.writeBool(3, strict);
      }
      if ((bits & 2) == 2) {
         output.writeInt32(4, size);
      }
      if ((bits & 4) == 4) {
         output.writeMessage(5, optionalPart);
      }
      if ((bits & 16) == 16) {
         output.writeInt32(6, mode);
      }
      if ((bits & 32) == 32) {
         output.writeInt32(7, tag);
      }
      if ((bits & 8) == 8) {
         output.writeInt32(8, rangeEnd);
      }
      if ((bits & 64) == 64) {
         output.writeInt32(9, maxSize);
      }
      if ((bits & 256) == 256) {
         output.writeMessage(10, requiredPart);
      }
      if ((bits & 512) == 512) {
         output.writeInt32(11, rangeFlag);
      }
      if ((bits & 128) == 128) {
         output.writeInt32(12, limit);
      }
      if ((bits & 1024) == 1024) {
         output.writeMessage(13, extraPart);
      }
      if ((bits & 2048) == 2048) {
         output.writeInt32(14, count);
      }
      // Extensions come after field 14 and before the unknown fields; the limit of 200 lies just
      // past their 100 to 199 range.
      extensionWriter.writeUntil(200, output);
      output.writeUnknownFields(unknownFields);
   }

   @Override
   public final int getSerializedSize() {
      // The local size is the running total; the field with the same name is read as this.size
      // below.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      }
      size = 0;
      if ((bits & 4096) == 4096) {
         size += CodedOutput.computeInt32Size(1, rangeStart);
      }
      for (int i = 0; i < items.size(); i++) {
         size += CodedOutput.computeMessageSize(2, (Built) items.get(i));
      }
      if ((bits & 1) == 1) {
         size += CodedOutput.computeBoolSize(3, strict);
      }
      if ((bits & 2) == 2) {
         // this.size is the field written as field 4, not the running total.
         size += CodedOutput.computeInt32Size(4, this.size);
      }
      if ((bits & 4) == 4) {
         size += CodedOutput.computeMessageSize(5, optionalPart);
      }
      if ((bits & 16) == 16) {
         size += CodedOutput.computeInt32Size(6, mode);
      }
      if ((bits & 32) == 32) {
         size += CodedOutput.computeInt32Size(7, tag);
      }
      if ((bits & 8) == 8) {
         size += CodedOutput.computeInt32Size(8, rangeEnd);
      }
      if ((bits & 64) == 64) {
         size += CodedOutput.computeInt32Size(9, maxSize);
      }
      if ((bits & 256) == 256) {
         size += CodedOutput.computeMessageSize(10, requiredPart);
      }
      if ((bits & 512) == 512) {
         size += CodedOutput.computeInt32Size(11, rangeFlag);
      }
      if ((bits & 128) == 128) {
         size += CodedOutput.computeInt32Size(12, limit);
      }
      if ((bits & 1024) == 1024) {
         size += CodedOutput.computeMessageSize(13, extraPart);
      }
      if ((bits & 2048) == 2048) {
         size += CodedOutput.computeInt32Size(14, count);
      }
      // Extensions and unknown fields are counted after the regular fields, matching the order in
      // which writeTo emits them.
      size += extensionsSerializedSize();
      size += unknownFields.size();
      // Cached, so a later setter call does not change what this returns.
      this.memoizedSize = size;
      return size;
   }

   @Override
   public final Built getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final MutableFlags toBuilder() {
      // Editing goes through a builder: this message's values are merged into a fresh
      // MutableFlags.
      return MutableFlags.newBuilder().mergeFrom(this);
   }

   @Override
   public final MutableFlags newBuilderForType() {
      return MutableFlags.newBuilder();
   }

   public static Meta getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Static counterparts of getItems and of the unknown fields, taking the message as an argument.
    */
   public static List itemsOf(Meta message) {
      return message.items;
   }

   public static UnknownFields unknownOf(Meta message) {
      return message.unknownFields;
   }

   /** The setters store values only; presence comes from setBits. */
   public static void setItems(Meta message, List items) {
      message.items = items;
   }

   public static void setStrict(Meta message, boolean strict) {
      message.strict = strict;
   }

   public static void setSize(Meta message, int size) {
      message.size = size;
   }

   public static void setOptionalPart(Meta message, Meta optionalPart) {
      message.optionalPart = optionalPart;
   }

   public static void setRangeEnd(Meta message, int rangeEnd) {
      message.rangeEnd = rangeEnd;
   }

   public static void setMode(Meta message, int mode) {
      message.mode = mode;
   }

   public static void setTag(Meta message, int tag) {
      message.tag = tag;
   }

   public static void setMaxSize(Meta message, int maxSize) {
      message.maxSize = maxSize;
   }

   public static void setLimit(Meta message, int limit) {
      message.limit = limit;
   }

   public static void setRequiredPart(Meta message, Meta requiredPart) {
      message.requiredPart = requiredPart;
   }

   public static void setRangeFlag(Meta message, int rangeFlag) {
      message.rangeFlag = rangeFlag;
   }

   public static void setExtraPart(Meta message, Meta extraPart) {
      message.extraPart = extraPart;
   }

   public static void setCount(Meta message, int count) {
      message.count = count;
   }

   public static void setRangeStart(Meta message, int rangeStart) {
      message.rangeStart = rangeStart;
   }

   /**
    * Replaces every presence bit at once; e.g., setBits(m, 2 | 32) marks only fields 4 and 7 as
    * present, whatever values the other setters stored.
    */
   public static void setBits(Meta message, int bits) {
      message.bits = bits;
   }

   public final List getItems() {
      return items;
   }

   /**
    * Each has method tests one bit, while the matching get returns the stored value even when that
    * bit is clear, so pair the two to tell an absent field from a zero.
    */
   public final boolean hasStrict() {
      return (bits & 1) == 1;
   }

   public final boolean isStrict() {
      return strict;
   }

   public final boolean hasSize() {
      return (bits & 2) == 2;
   }

   public final int getSize() {
      return size;
   }

   public final boolean hasOptionalPart() {
      return (bits & 4) == 4;
   }

   public final Meta getOptionalPart() {
      return optionalPart;
   }

   public final boolean hasRangeEnd() {
      return (bits & 8) == 8;
   }

   public final int getRangeEnd() {
      return rangeEnd;
   }

   public final boolean hasMode() {
      return (bits & 16) == 16;
   }

   public final int getMode() {
      return mode;
   }

   public final boolean hasTag() {
      return (bits & 32) == 32;
   }

   public final int getTag() {
      return tag;
   }

   public final boolean hasMaxSize() {
      return (bits & 64) == 64;
   }

   public final int getMaxSize() {
      return maxSize;
   }

   public final boolean hasLimit() {
      return (bits & 128) == 128;
   }

   public final int getLimit() {
      return limit;
   }

   public final boolean hasRequiredPart() {
      return (bits & 256) == 256;
   }

   public final Meta getRequiredPart() {
      return requiredPart;
   }

   public final boolean hasRangeFlag() {
      return (bits & 512) == 512;
   }

   public final int getRangeFlag() {
      return rangeFlag;
   }

   public final boolean hasExtraPart() {
      return (bits & 1024) == 1024;
   }

   public final Meta getExtraPart() {
      return extraPart;
   }

   public final boolean hasCount() {
      return (bits & 2048) == 2048;
   }

   public final int getCount() {
      return count;
   }

   /**
    * Field 1 uses the highest bit, 4096, even though it is written first.
    */
   public final boolean hasRangeStart() {
      return (bits & 4096) == 4096;
   }

   public final int getRangeStart() {
      return rangeStart;
   }
}
