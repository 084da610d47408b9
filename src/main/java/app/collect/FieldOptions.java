/*
 * A protocol-buffer style message with ten singular fields (seven ints and three nested messages),
 * one repeated message list and one repeated int list, where each singular field has a presence
 * bit in bitField0_. The streaming constructor decodes tags from a CodedInput into those fields,
 * keeps any field it does not know in unknownFields, and freezes the lists it created when it is
 * done. getSerializedSize computes and caches the encoded length, and writeTo emits only the
 * fields whose presence bit is set, then extensions, then unknown fields. A shared
 * DEFAULT_INSTANCE, given its defaults by initFields in the static block, stands for the empty
 * message.
 */
package app.collect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FieldOptions extends
    AbstractMessage {
  /**
   * Keeps the builder's unknown fields; this constructor assigns no other field itself.
   */
  public FieldOptions(FieldOptionsBuilder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  public FieldOptions(FieldOptionsBuilder builder, int unused) {
    this(builder);
  }

  /**
   * Leaves every field at its Java default, so lists and nested messages are null, with no unknown
   * fields; DEFAULT_INSTANCE depends on the static block calling initFields afterwards.
   */
  public FieldOptions() {
    unknownFields = UnknownFields.EMPTY;
  }

  public FieldOptions(
          CodedInput input,
          ExtensionRegistry extensionRegistry,
          int unused)
          throws ParseException2 {
    this(input, extensionRegistry);
  }

  /**
   * Reads tags until tag 0 or until parseUnknownField returns false; a tag is the field number
   * shifted left three bits ORed with the wire type, so 8 is field 1 as a varint and 26 is field 3
   * length-delimited, matching the numbers writeTo uses.
   */
  public FieldOptions(
          CodedInput input,
          ExtensionRegistry extensionRegistry)
          throws ParseException2 {
    // Sets the defaults first so fields absent from the input keep them and both lists start
    // non-null.
    initFields();
    // Records which repeated lists this parse created, separately from the presence bits: 0x20
    // stands for children_ and 0x800 for packedFlags_.
    int mutable_bitField0_ = 0;
    UnknownFieldsBuilder unknownFields =
            UnknownFields.newBuilder();
    // Fields that are not recognised are copied into this stream so they end up in unknownFields.
    CodedOutput output =
            CodedOutput.newInstance(
                    unknownFields, 1);
    boolean done = false;
    try {
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Where default sits among the cases does not change matching; any tag not listed here
          // is kept as an unknown field.
          default: {
            if (!parseUnknownField(input, output,
                    extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0_ |= 0x00000002;
            position_ = input.readInt32();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000004;
            startOffset_ = input.readInt32();
            break;
          }
          // A repeated occurrence of field 3 is merged into the earlier value instead of replacing
          // it: the old value's builder takes the newly read message and is rebuilt.
          case 26: {
            MutableFlags subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = data_.toBuilder();
            }
            data_ = input.readMessage(Meta.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(data_);
              data_ = subBuilder.build();
            }
            bitField0_ |= 0x00000008;
            break;
          }
          case 34: {
            // The list is created at the first element, so the immutable emptyList from initFields
            // is never appended to.
            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
              children_ = new ArrayList <OptionsMessage>();
              mutable_bitField0_ |= 0x00000020;
            }
            children_.add(input.readMessage(OptionsMessage.defaultFactory, extensionRegistry));
            break;
          }
          // Same merge rule as field 3, with presence bit 0x20 for defaultValue_.
          case 42: {
            MutableFlags subBuilder = null;
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
              subBuilder = defaultValue_.toBuilder();
            }
            defaultValue_ = input.readMessage(Meta.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(defaultValue_);
              defaultValue_ = subBuilder.build();
            }
            bitField0_ |= 0x00000020;
            break;
          }
          case 50: {
            // Same merge rule again, for rule_ with the ConfigMessage parser and bit 0x80.
            ConfigMessageBuilder subBuilder = null;
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
              subBuilder = rule_.toBuilder();
            }
            rule_ = input.readMessage(ConfigMessage.parser, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(rule_);
              rule_ = subBuilder.build();
            }
            bitField0_ |= 0x00000080;
            break;
          }
          case 56: {
            bitField0_ |= 0x00000100;
            sortOrder_ = input.readInt32();
            break;
          }
          case 64: {
            bitField0_ |= 0x00000200;
            deprecated_ = input.readInt32();
            break;
          }
          // Presence bits do not follow field order: field 9 uses 0x10, field 10 uses 0x40 and
          // field 11 uses 0x1.
          case 72: {
            bitField0_ |= 0x00000010;
            cacheLevel_ = input.readInt32();
            break;
          }
          case 80: {
            bitField0_ |= 0x00000040;
            weight_ = input.readInt32();
            break;
          }
          case 88: {
            bitField0_ |= 0x00000001;
            minVersion_ = input.readInt32();
            break;
          }
          // Tag 248 is field 31 sent as a single varint; tag 250 is the same field packed, a byte
          // length followed by varints back to back.
          case 248: {
            if (!((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
              packedFlags_ = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000800;
            }
            packedFlags_.add(input.readInt32());
            break;
          }
          case 250: {
            // pushLimit confines reads to the packed run and popLimit restores the outer limit
            // once getBytesUntilLimit reaches 0; a run of length 0 creates no list.
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if (!((mutable_bitField0_ & 0x00000800) == 0x00000800) && input.getBytesUntilLimit() > 0) {
              packedFlags_ = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000800;
            }
            while (input.getBytesUntilLimit() > 0) {
              packedFlags_.add(input.readInt32());
            }
            input.popLimit(limit);
            break;
          }
        }
      }
    } catch (ParseException2 e) {
      // The partly filled message is attached to the exception so the caller can see what was
      // read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new ParseException2(
              e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Only lists created during this parse are wrapped; the defaults from initFields are already
      // immutable.
      if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
        children_ = Collections.unmodifiableList(children_);
      }
      if (((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
        packedFlags_ = Collections.unmodifiableList(packedFlags_);
      }
      // The inner finally assigns unknownFields whether or not flush throws.
      try {
        output.flush();
      } catch (IOException e) {
      } finally {
        this.unknownFields = unknownFields.build();
      }
      makeExtensionsImmutable();
    }
  }
  public static AbstractParser PARSER =
          new FieldOptionsParser();

  /**
   * One presence bit per singular field, as read by the has methods; children_ and packedFlags_
   * have no bit and are written whenever they hold elements.
   */
  public int bitField0_;
  public int position_;
  public final boolean hasPosition() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public final int getPosition() {
    return position_;
  }

  public int startOffset_;
  public final boolean hasStartOffset() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public final int getStartOffset() {
    return startOffset_;
  }

  /**
   * Backs hasName and getName, with presence bit 0x8.
   */
  public Meta data_;
  public final boolean hasName() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public final Meta getName() {
    return data_;
  }

  /**
   * Has no presence bit; writeTo, getSerializedSize and isInitialized walk every element.
   */
  public List<OptionsMessage> children_;
  public final List<OptionsMessage> getChildren() {
    return children_;
  }

  public Meta defaultValue_;
  public final boolean hasDefaultValue() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public final Meta getDefaultValue() {
    return defaultValue_;
  }

  public ConfigMessage rule_;
  public final boolean hasRule() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public final ConfigMessage getRule() {
    return rule_;
  }

  public int sortOrder_;
  public final boolean hasSortOrder() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public final int getSortOrder() {
    return sortOrder_;
  }

  public int deprecated_;
  public final boolean hasDeprecated() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public final int getDeprecated() {
    return deprecated_;
  }

  public int cacheLevel_;
  public final boolean hasCacheLevel() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public final int getCacheLevel() {
    return cacheLevel_;
  }

  public int weight_;
  public final boolean hasWeight() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public final int getWeight() {
    return weight_;
  }

  public int minVersion_;
  public final boolean hasMinVersion() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public final int getMinVersion() {
    return minVersion_;
  }

  public List<Integer> packedFlags_;
  public final List<Integer> getPackedFlags() {
    return packedFlags_;
  }

  /**
   * These are the values the getters return when a field is absent; the has methods still return
   * false for them and writeTo skips them.
   */
  public final void initFields() {
    position_ = 2054;
    startOffset_ = 0;
    data_ = Meta.getDefaultInstance();
    children_ = Collections.emptyList();
    defaultValue_ = Meta.getDefaultInstance();
    rule_ = ConfigMessage.getDefaultInstance();
    sortOrder_ = 0;
    deprecated_ = 0;
    cacheLevel_ = 0;
    weight_ = 0;
    minVersion_ = 518;
    packedFlags_ = Collections.emptyList();
  }
  /**
   * Caches the check result: -1 not yet computed, 0 false, 1 true.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // startOffset is the one field that must be present, so a message with only position set fails
    // here.
    if (!hasStartOffset()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Nested messages are checked only when present, but every element of children_ is checked.
    if (hasName()) {
      if (!getName().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    for (int i = 0; i < children_.size(); i++) {
      if (!children_.get(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasDefaultValue()) {
      if (!getDefaultValue().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasRule()) {
      if (!getRule().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (!extensionsAreInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutput output) {
    // Computes and caches memoizedSize before writing; the returned value is not used here.
    getSerializedSize();
    ExtensionWriter extensionWriter =
            newExtensionWriter();
    // Fields go out in field-number order 1 to 11 and then 31, whatever their bit positions.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(1, position_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeInt32(2, startOffset_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(3, data_);
    }
    for (int i = 0; i < children_.size(); i++) {
      output.writeMessage(4, children_.get(i));
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeMessage(5, defaultValue_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeMessage(6, rule_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeInt32(7, sortOrder_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeInt32(8, deprecated_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeInt32(9, cacheLevel_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeInt32(10, weight_);
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(11, minVersion_);
    }
    // Field 31 is written unpacked, one tag 248 per element, although the parser also accepts the
    // packed form.
    for (int i = 0; i < packedFlags_.size(); i++) {
      output.writeInt32(31, packedFlags_.get(i));
    }
    // Extensions follow the declared fields, and the unknown fields kept from parsing come last.
    extensionWriter.writeUntil(19000, output);
    output.writeUnknownFields(unknownFields);
  }

  /**
   * -1 means not computed; nothing in this class resets it, so the size stays the one computed on
   * the first call.
   */
  public int memoizedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutput
              .computeInt32Size(1, position_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutput
              .computeInt32Size(2, startOffset_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutput
              .computeMessageSize(3, data_);
    }
    for (int i = 0; i < children_.size(); i++) {
      size += CodedOutput
              .computeMessageSize(4, children_.get(i));
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutput
              .computeMessageSize(5, defaultValue_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutput
              .computeMessageSize(6, rule_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutput
              .computeInt32Size(7, sortOrder_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += CodedOutput
              .computeInt32Size(8, deprecated_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutput
              .computeInt32Size(9, cacheLevel_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutput
              .computeInt32Size(10, weight_);
    }
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutput
              .computeInt32Size(11, minVersion_);
    }
    {
      // Sizes field 31 unpacked: each value's varint length plus two tag bytes, because tag 248 is
      // above 127. For the values 1 and 300 that gives 1 + 2 + 2 + 2 = 7 bytes.
      int dataSize = 0;
      for (int i = 0; i < packedFlags_.size(); i++) {
        dataSize += CodedOutput
                .computeInt32SizeNoTag(packedFlags_.get(i));
      }
      size += dataSize;
      // every element of field 31 carries a two-byte tag
      size += 2 * getPackedFlags().size();
    }
    size += extensionsSerializedSize();
    size += unknownFields.size();
    memoizedSize = size;
    return size;
  }

  public static FieldOptions getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The static setters assign the value only; presence has to be set separately through
   * setPresenceBits, or writeTo and the has methods ignore the value.
   */
  public static void setName(FieldOptions message, Meta value) { message.data_ = value; }

  public static void setPosition(FieldOptions message, int value) { message.position_ = value; }

  public static void setWeight(FieldOptions message, int value) { message.weight_ = value; }

  public static void setMinVersion(FieldOptions message, int value) { message.minVersion_ = value; }

  /**
   * Replaces every presence bit at once with the given mask.
   */
  public static void setPresenceBits(FieldOptions message, int value) { message.bitField0_ = value; }

  public static void setCacheLevel(FieldOptions message, int value) { message.cacheLevel_ = value; }

  public static void setDefaultValue(FieldOptions message, Meta value) { message.defaultValue_ = value; }

  /**
   * The list is stored as given, not copied or wrapped.
   */
  public static void setPackedFlags(FieldOptions message, List value) { message.packedFlags_ = value; }

  public static void setDeprecated(FieldOptions message, int value) { message.deprecated_ = value; }

  public final UnknownFields unknownFields;

  /**
   * Declared before the static block, which needs it assigned when it calls initFields.
   */
  public static final FieldOptions DEFAULT_INSTANCE = new FieldOptions();
  @Override
  public final FieldOptionsBuilder newBuilderForType() {
    return FieldOptionsBuilder.newBuilder();
  }
  @Override
  public final FieldOptionsBuilder toBuilder() {
    return FieldOptionsBuilder.newBuilder().mergeFrom(this);
  }

  public static UnknownFields getUnknownFields(FieldOptions msg) { return msg.unknownFields; }

  public static List getPackedFlags(FieldOptions msg) { return msg.packedFlags_; }

  @Override
  public final Built getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  static {
    // Gives the shared instance its defaults, since the no-argument constructor leaves them unset.
    DEFAULT_INSTANCE.initFields();
  }

  public static FieldOptionsBuilder newBuilder() { return FieldOptionsBuilder.newBuilder(); }

  /**
   * Stored as given, like setPackedFlags.
   */
  public static void setChildren(FieldOptions message, List value) { message.children_ = value; }

  public static void setSortOrder(FieldOptions message, int value) { message.sortOrder_ = value; }

  public static void setRule(FieldOptions message, ConfigMessage value) { message.rule_ = value; }

  public static void setStartOffset(FieldOptions message, int value) { message.startOffset_ = value; }

  public static List getChildren(FieldOptions message) { return message.children_; }

}
