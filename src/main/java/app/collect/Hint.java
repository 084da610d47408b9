/*
 * Holds one type alias message and converts it to and from the protobuf wire format. The parsing
 * constructor reads tags until the end of input. It sets a presence bit in bits for each singular
 * field and collects repeated fields into fresh lists, which are sealed as unmodifiable
 * afterwards. The bits then decide which singular fields writeTo and getSerializedSize emit.
 * isInitialized and getSerializedSize compute their result once and memoize it, with -1 meaning
 * not yet computed. The static setters write raw fields, and presence must be set separately
 * through setBits.
 */
package app.collect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A type alias: flags (field 1, depth, default 6), name id (2, offset, required), type parameters
 * (3, OptionsMessage), underlying type (4, primary) or its id (5, index), expanded type (6,
 * secondary) or its id (7, mode), annotations (8, MessageNode) and version requirement ids (31).
 * Presence bits: depth 1, offset 2, primary 4, index 8, secondary 16, mode 32. Extensions are
 * numbered 100 to 199.
 */
public final class Hint extends AbstractMessage {
   public static AbstractParser PARSER = new ValueFactory();
   public static final Hint DEFAULT_INSTANCE = new Hint();
   /**
    * Presence bits of the singular fields, as listed in the class comment; a field whose bit is
    * clear is neither written nor counted in the size.
    */
   public int bits;
   public int depth;
   public int offset;
   public List data;
   public Meta primary;
   public int index;
   public Meta secondary;
   public int mode;
   public List extras;
   public List indexes;
   public final UnknownFields unknownFields;
   /**
    * -1 until isInitialized runs, then 1 for true or 0 for false.
    */
   public byte memoizedIsInitialized = -1;
   /**
    * -1 until getSerializedSize runs, then the cached byte count.
    */
   public int memoizedSize = -1;

   static {
      // The no-argument constructor sets only unknownFields, so the shared default instance gets
      // its field defaults here.
      DEFAULT_INSTANCE.initFields();
   }

   public Hint() {
      this.unknownFields = UnknownFields.EMPTY;
   }

   /** Only the unknown fields and extensions come from the builder. */
   public Hint(MessageBuilder2 builder, int unused) {
      // initFields is not called here, so fields keep Java defaults (depth 0, lists null) until
      // the static setters fill them.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   public Hint(CodedInput input, ExtensionRegistry registry, int unused) throws ParseException2 {
      this(input, registry);
   }

   public Hint(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
      // Defaults come first, so a field absent from the input keeps its default; for example,
      // depth stays 6.
      initFields();
      UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
      // Unrecognized fields are copied through this stream into unknownFieldsBuilder, so writeTo
      // can emit them again.
      CodedOutput unknownOutput = CodedOutput.newInstance(unknownFieldsBuilder, 1);
      // 1 data, 2 extras, 4 indexes: lists replaced by fresh ArrayLists in this parse.
      int mutableBits = 0;
      try {
         boolean done = false;
         while (!done) {
            // Each tag is the field number times 8 plus the wire type: 8 is field 1 as a varint,
            // 26 is field 3 length-delimited, 248 is field 31 as a varint, and 0 means end of
            // input.
            int tag = input.readTag();
            switch (tag) {
            case 0:
               done = true;
               break;
            case 8:
               this.bits |= 1;
               this.depth = input.readInt32();
               break;
            case 16:
               this.bits |= 2;
               this.offset = input.readInt32();
               break;
            case 26:
               // The first element replaces the shared empty default with a private ArrayList;
               // later elements of the same field reuse that list.
               if ((mutableBits & 1) != 1) {
                  this.data = new ArrayList();
                  mutableBits |= 1;
               }
               this.data.add(input.readMessage(OptionsMessage.defaultFactory, registry));
               break;
            case 34:
               // readPart runs before the bit is set, so it can tell a repeated occurrence from
               // the first one.
               this.primary = readPart(input, registry, 4, this.primary);
               this.bits |= 4;
               break;
            case 40:
               this.bits |= 8;
               this.index = input.readInt32();
               break;
            case 50:
               this.secondary = readPart(input, registry, 16, this.secondary);
               this.bits |= 16;
               break;
            case 56:
               this.bits |= 32;
               this.mode = input.readInt32();
               break;
            case 66:
               if ((mutableBits & 2) != 2) {
                  this.extras = new ArrayList();
                  mutableBits |= 2;
               }
               this.extras.add(input.readMessage(MessageNode.factory, registry));
               break;
            case 248:
               if ((mutableBits & 4) != 4) {
                  this.indexes = new ArrayList();
                  mutableBits |= 4;
               }
               this.indexes.add(input.readInt32());
               break;
            case 250: {
               // The packed form of field 31.
               int limit = input.pushLimit(input.readRawVarint32());
               // The list is replaced only when the packed run is non-empty; an empty run leaves
               // the default in place.
               if ((mutableBits & 4) != 4 && input.getBytesUntilLimit() > 0) {
                  this.indexes = new ArrayList();
                  mutableBits |= 4;
               }
               while (input.getBytesUntilLimit() > 0) {
                  this.indexes.add(input.readInt32());
               }
               // Restores the outer limit so that reading goes on after the packed bytes.
               input.popLimit(limit);
               break;
            }
            default:
               // A false result ends the loop just as tag 0 does.
               if (!parseUnknownField(input, unknownOutput, registry, tag)) {
                  done = true;
               }
            }
         }
      } catch (ParseException2 e) {
         // Attaches the partly read message so a caller can see what was parsed before the
         // failure.
         throw e.setUnfinishedMessage(this);
      } finally {
         // This runs on both success and failure, so even a partial message never exposes a
         // mutable list it created.
         if ((mutableBits & 1) == 1) {
            this.data = Collections.unmodifiableList(this.data);
         }
         if ((mutableBits & 2) == 2) {
            this.extras = Collections.unmodifiableList(this.extras);
         }
         if ((mutableBits & 4) == 4) {
            this.indexes = Collections.unmodifiableList(this.indexes);
         }
         try {
            // Pushes buffered unknown-field bytes into the builder before it is built.
            unknownOutput.flush();
         } catch (IOException e) {
            // The unknown fields collected so far are still built.
         } finally {
            this.unknownFields = unknownFieldsBuilder.build();
         }
         makeExtensionsImmutable();
      }
   }

   /** A type read again is merged into the one read before. */
   private Meta readPart(CodedInput input, ExtensionRegistry registry, int bit, Meta current) throws ParseException2 {
      Meta part = input.readMessage(Meta.PARSER, registry);
      // For example, when field 4 appears twice, the second read is merged into the first instead
      // of replacing it.
      if ((this.bits & bit) == bit) {
         return MutableFlags.newBuilder().mergeFrom(current).mergeFrom(part).buildPartial();
      }
      return part;
   }

   public final void initFields() {
      this.depth = 6;
      this.offset = 0;
      this.data = Collections.emptyList();
      this.primary = Meta.getDefaultInstance();
      this.index = 0;
      this.secondary = Meta.getDefaultInstance();
      this.mode = 0;
      this.extras = Collections.emptyList();
      this.indexes = Collections.emptyList();
   }

   @Override
   public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      if (initialized != -1) {
         return initialized == 1;
      }
      // offset (field 2) is the only required field; nested messages are checked only when
      // present, and every list element must be initialized too.
      boolean result = hasOffset()
            && (!hasPrimary() || primary.isInitialized())
            && (!hasSecondary() || secondary.isInitialized())
            && extensionsAreInitialized();
      for (int i = 0; result && i < data.size(); i++) {
         result = ((OptionsMessage) data.get(i)).isInitialized();
      }
      for (int i = 0; result && i < extras.size(); i++) {
         result = ((MessageNode) extras.get(i)).isInitialized();
      }
      this.memoizedIsInitialized = (byte) (result ? 1 : 0);
      return result;
   }

   @Override
   public final void writeTo(CodedOutput output) {
      // Fills memoizedSize before any bytes are written.
      getSerializedSize();
      ExtensionWriter extensionWriter = newExtensionWriter();
      // Fields go out in field-number order, and a repeated field writes one entry per element.
      if ((bits & 1) == 1) {
         output.writeInt32(1, depth);
      }
      if ((bits & 2) == 2) {
         output.writeInt32(2, offset);
      }
      for (int i = 0; i < data.size(); i++) {
         output.writeMessage(3, (Built) data.get(i));
      }
      if ((bits & 4) == 4) {
         output.writeMessage(4, primary);
      }
      if ((bits & 8) == 8) {
         output.writeInt32(5, index);
      }
      if ((bits & 16) == 16) {
         output.writeMessage(6, secondary);
      }
      if ((bits & 32) == 32) {
         output.writeInt32(7, mode);
      }
      for (int i = 0; i < extras.size(); i++) {
         output.writeMessage(8, (Built) extras.get(i));
      }
      // Field 31 is always written unpacked, one tag per value, even when it was read in packed
      // form.
      for (int i = 0; i < indexes.size(); i++) {
         output.writeInt32(31, (Integer) indexes.get(i));
      }
      // Writes the stored extensions numbered below 200, which covers the declared range 100 to
      // 199.
      extensionWriter.writeUntil(200, output);
      output.writeUnknownFields(unknownFields);
   }

   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      }
      size = 0;
      // Follows writeTo field by field, so the count matches the bytes that writeTo emits.
      if ((bits & 1) == 1) {
         size += CodedOutput.computeInt32Size(1, depth);
      }
      if ((bits & 2) == 2) {
         size += CodedOutput.computeInt32Size(2, offset);
      }
      for (int i = 0; i < data.size(); i++) {
         size += CodedOutput.computeMessageSize(3, (Built) data.get(i));
      }
      if ((bits & 4) == 4) {
         size += CodedOutput.computeMessageSize(4, primary);
      }
      if ((bits & 8) == 8) {
         size += CodedOutput.computeInt32Size(5, index);
      }
      if ((bits & 16) == 16) {
         size += CodedOutput.computeMessageSize(6, secondary);
      }
      if ((bits & 32) == 32) {
         size += CodedOutput.computeInt32Size(7, mode);
      }
      for (int i = 0; i < extras.size(); i++) {
         size += CodedOutput.computeMessageSize(8, (Built) extras.get(i));
      }
      for (int i = 0; i < indexes.size(); i++) {
         size += CodedOutput.computeInt32Size(31, (Integer) indexes.get(i));
      }
      size += extensionsSerializedSize();
      size += unknownFields.size();
      this.memoizedSize = size;
      return size;
   }

   @Override
   public final Built getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final MessageBuilder2 toBuilder() {
      return MessageBuilder2.create().mergeFrom(this);
   }

   @Override
   public final MessageBuilder2 newBuilderForType() {
      return MessageBuilder2.create();
   }

   public static Hint getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * These static accessors hand out the raw lists, which are unmodifiable after a parse that
    * filled them.
    */
   public static List getData(Hint message) {
      return message.data;
   }

   public static List getExtras(Hint message) {
      return message.extras;
   }

   public static List getIndexes(Hint message) {
      return message.indexes;
   }

   public static UnknownFields getUnknownFields(Hint message) {
      return message.unknownFields;
   }

   /** The setters store values only; presence comes from setBits. */
   public static void setDepth(Hint message, int depth) {
      message.depth = depth;
   }

   public static void setOffset(Hint message, int offset) {
      message.offset = offset;
   }

   public static void setData(Hint message, List data) {
      message.data = data;
   }

   public static void setPrimary(Hint message, Meta primary) {
      message.primary = primary;
   }

   public static void setIndex(Hint message, int index) {
      message.index = index;
   }

   public static void setSecondary(Hint message, Meta secondary) {
      message.secondary = secondary;
   }

   public static void setMode(Hint message, int mode) {
      message.mode = mode;
   }

   public static void setExtras(Hint message, List extras) {
      message.extras = extras;
   }

   public static void setIndexes(Hint message, List indexes) {
      message.indexes = indexes;
   }

   /**
    * Replaces all presence bits at once; for example, 2 | 4 marks offset and primary as present
    * and every other field as absent.
    */
   public static void setBits(Hint message, int bits) {
      message.bits = bits;
   }

   /**
    * The has methods test presence bits, and the get methods return the stored value whether or
    * not its bit is set.
    */
   public final boolean hasDepth() {
      return (bits & 1) == 1;
   }

   public final int getDepth() {
      return depth;
   }

   public final boolean hasOffset() {
      return (bits & 2) == 2;
   }

   public final int getOffset() {
      return offset;
   }

   public final boolean hasPrimary() {
      return (bits & 4) == 4;
   }

   public final Meta getPrimary() {
      return primary;
   }

   public final boolean hasIndex() {
      return (bits & 8) == 8;
   }

   public final int getIndex() {
      return index;
   }

   public final boolean hasSecondary() {
      return (bits & 16) == 16;
   }

   public final Meta getSecondary() {
      return secondary;
   }

   public final boolean hasMode() {
      return (bits & 32) == 32;
   }

   public final int getMode() {
      return mode;
   }
}
