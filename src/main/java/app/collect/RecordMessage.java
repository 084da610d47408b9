/*
 * Holds one contract expression as a protocol-buffer-style message. The parsing constructor, which
 * RecordMessageParser calls, reads it from a CodedInput, and writeTo writes it back in
 * field-number order. The five single fields record presence in bitField, so a field counts as set
 * only when its bit is on, not when its value differs from the default. items and recordList hold
 * further RecordMessage values read with the same PARSER, so expressions nest as a tree.
 * isInitialized and getSerializedSize memoize their answers, which this class never resets, and
 * writeTo calls getSerializedSize before writing anything.
 */
package app.collect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An expression of a contract: flags (field 1, version), a value parameter reference (2, level),
 * a constant (3, mode), an is-instance type (4, header) or its id (5, count), and the operands of
 * an and (6, items) or an or (7, recordList). Presence bits: version 1, level 2, mode 4, header 8,
 * count 16.
 */
public final class RecordMessage extends GeneratedMessageBase {
  public static AbstractParser PARSER = new RecordMessageParser();
  public static final RecordMessage DEFAULT_INSTANCE = new RecordMessage();
  /**
   * Presence bits as listed above, all five in one int; the two lists need none, because an empty
   * list writes nothing.
   */
  public int bitField;
  public int version;
  public int level;
  public Flag mode;
  public Meta header;
  public int count;
  public List items;
  public List recordList;
  public final UnknownFields unknownFields;
  /**
   * -1 means not yet computed, 1 initialized, 0 not; only isInitialized sets it.
   */
  public byte memoizedIsInitialized = -1;
  /**
   * -1 until getSerializedSize computes the byte size, which every later call then returns
   * unchanged.
   */
  public int memoizedSize = -1;

  static {
    // The no-argument constructor leaves every field at its Java default, so the shared default
    // instance gets its defaults here; without this its lists and header would be null.
    DEFAULT_INSTANCE.initFields();
  }

  public RecordMessage() {
    this.unknownFields = UnknownFields.EMPTY;
  }

  /** Only the unknown fields come from the builder. */
  public RecordMessage(NodeBuilder builder, int unused) {
    // Scalars and lists stay at their Java defaults, zero and null, until the static setters store
    // values.
    super(0);
    this.unknownFields = builder.getUnknownFields();
  }

  public RecordMessage(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
    // Defaults come first, so a field missing from the input keeps its default; mode, for one,
    // stays Flag.TRUE.
    initFields();
    UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
    // Unknown tags and unknown enum numbers are copied into this output so that writeTo can write
    // them back.
    CodedOutput unknownOutput = CodedOutput.newInstance(unknownFieldsBuilder, 1);
    // 1 items, 2 recordList: lists replaced by fresh ArrayLists in this parse.
    int mutableBits = 0;
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number times 8 plus the wire type: 8 is field 1 as a varint, 34 is
        // field 4 (4*8+2) as a length-delimited message, and 0 means the input has ended.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            bitField |= 1;
            version = input.readInt32();
            break;
          case 16:
            bitField |= 2;
            level = input.readInt32();
            break;
          case 24: {
            int rawValue = input.readEnum();
            // The number becomes mode only if Flag knows it; otherwise mode keeps its default and
            // hasMode stays false.
            Flag value = Flag.forNumber(rawValue);
            if (value == null) {
              // An unknown constant is kept among the unknown fields.
              unknownOutput.writeRawVarint32(tag);
              unknownOutput.writeRawVarint32(rawValue);
            } else {
              bitField |= 4;
              mode = value;
            }
            break;
          }
          case 34: {
            Meta read = input.readMessage(Meta.PARSER, registry);
            // A type read again is merged into the one read before.
            header = (bitField & 8) == 8 ? MutableFlags.newBuilder().mergeFrom(header).mergeFrom(read).buildPartial() : read;
            // The bit is set after the merge test, so the first header is kept as read instead of
            // being merged into the default instance.
            bitField |= 8;
            break;
          }
          case 40:
            bitField |= 16;
            count = input.readInt32();
            break;
          case 50:
            // The first item replaces the immutable empty list from initFields with a fresh
            // ArrayList, and later items append to it in input order.
            if ((mutableBits & 1) != 1) {
              items = new ArrayList();
              mutableBits |= 1;
            }
            items.add(input.readMessage(PARSER, registry));
            break;
          case 58:
            if ((mutableBits & 2) != 2) {
              recordList = new ArrayList();
              mutableBits |= 2;
            }
            recordList.add(input.readMessage(PARSER, registry));
            break;
          default:
            // parseField keeps or skips the field, and a false return ends parsing just as tag 0
            // does.
            if (!parseField(input, unknownOutput, registry, tag)) {
              done = true;
            }
        }
      }
    } catch (ParseException2 e) {
      // The partly filled message goes with the exception to whoever catches it.
      throw e.setUnfinishedMessage(this);
    } finally {
      // Only lists replaced in this parse are wrapped; untouched ones are still the immutable
      // empty list.
      if ((mutableBits & 1) == 1) {
        items = Collections.unmodifiableList(items);
      }
      if ((mutableBits & 2) == 2) {
        recordList = Collections.unmodifiableList(recordList);
      }
      // This runs on success and on failure alike, so the final unknownFields is assigned on every
      // path.
      try {
        unknownOutput.flush();
      } catch (IOException e) {
        // The unknown fields collected so far are still built.
      } finally {
        this.unknownFields = unknownFieldsBuilder.build();
      }
    }
  }

  public final void initFields() {
    version = 0;
    level = 0;
    mode = Flag.TRUE;
    header = Meta.getDefaultInstance();
    count = 0;
    items = Collections.emptyList();
    recordList = Collections.emptyList();
  }

  @Override
  public final boolean isInitialized() {
    byte initialized = memoizedIsInitialized;
    if (initialized != -1) {
      return initialized == 1;
    }
    // The header counts only when present; items and then recordList are checked in order, and the
    // loops stop at the first nested message that is not initialized.
    boolean result = !hasHeader() || header.isInitialized();
    for (int i = 0; result && i < items.size(); i++) {
      result = ((RecordMessage) items.get(i)).isInitialized();
    }
    for (int i = 0; result && i < recordList.size(); i++) {
      result = ((RecordMessage) recordList.get(i)).isInitialized();
    }
    memoizedIsInitialized = (byte) (result ? 1 : 0);
    return result;
  }

  @Override
  public final void writeTo(CodedOutput output) {
    // Fills memoizedSize before any field is written.
    getSerializedSize();
    if ((bitField & 1) == 1) {
      output.writeInt32(1, version);
    }
    if ((bitField & 2) == 2) {
      output.writeInt32(2, level);
    }
    if ((bitField & 4) == 4) {
      output.writeEnum(3, mode.getNumber());
    }
    if ((bitField & 8) == 8) {
      output.writeMessage(4, header);
    }
    if ((bitField & 16) == 16) {
      output.writeInt32(5, count);
    }
    // Each element becomes its own field 6 or field 7 record, so three items give three records.
    for (int i = 0; i < items.size(); i++) {
      output.writeMessage(6, (Built) items.get(i));
    }
    for (int i = 0; i < recordList.size(); i++) {
      output.writeMessage(7, (Built) recordList.get(i));
    }
    // Unknown fields, including the unknown mode numbers the parser kept, come after the known
    // ones.
    output.writeUnknownFields(unknownFields);
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    // Each present field adds its size including the tag, as computeInt32Size, computeEnumSize or
    // computeMessageSize gives it for that field number; each list element adds its own size
    // below.
    if ((bitField & 1) == 1) {
      size += CodedOutput.computeInt32Size(1, version);
    }
    if ((bitField & 2) == 2) {
      size += CodedOutput.computeInt32Size(2, level);
    }
    if ((bitField & 4) == 4) {
      size += CodedOutput.computeEnumSize(3, mode.getNumber());
    }
    if ((bitField & 8) == 8) {
      size += CodedOutput.computeMessageSize(4, header);
    }
    if ((bitField & 16) == 16) {
      size += CodedOutput.computeInt32Size(5, count);
    }
    for (int i = 0; i < items.size(); i++) {
      size += CodedOutput.computeMessageSize(6, (Built) items.get(i));
    }
    for (int i = 0; i < recordList.size(); i++) {
      size += CodedOutput.computeMessageSize(7, (Built) recordList.get(i));
    }
    size += unknownFields.size();
    memoizedSize = size;
    return size;
  }

  @Override
  public final NodeBuilder toBuilder() {
    // A new builder filled from this message.
    return NodeBuilder.newBuilder().mergeFrom(this);
  }

  @Override
  public final NodeBuilder newBuilderForType() {
    return NodeBuilder.newBuilder();
  }

  public static RecordMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static List getItems(RecordMessage message) {
    return message.items;
  }

  public static List getRecordListOf(RecordMessage message) {
    return message.recordList;
  }

  public static UnknownFields getUnknownFieldSet(RecordMessage message) {
    return message.unknownFields;
  }

  /** The setters store values only; presence comes from setBitField. */
  public static void setVersion(RecordMessage message, int value) { message.version = value; }

  public static void setLevel(RecordMessage message, int value) { message.level = value; }

  public static void setMode(RecordMessage message, Flag value) { message.mode = value; }

  public static void setHeader(RecordMessage message, Meta value) { message.header = value; }

  public static void setCount(RecordMessage message, int value) { message.count = value; }

  public static void setItems(RecordMessage message, List value) { message.items = value; }

  public static void setRecordList(RecordMessage message, List value) { message.recordList = value; }

  public static void setBitField(RecordMessage message, int value) { message.bitField = value; }

  /**
   * Presence checks read bitField, while the getters return the stored value whether or not its
   * bit is set.
   */
  public final boolean hasVersion() { return (bitField & 1) == 1; }

  public final int getVersion() { return version; }

  public final boolean hasLevel() { return (bitField & 2) == 2; }

  public final int getLevel() { return level; }

  public final boolean hasMode() { return (bitField & 4) == 4; }

  public final Flag getMode() { return mode; }

  public final boolean hasHeader() { return (bitField & 8) == 8; }

  public final Meta getHeader() { return header; }

  public final boolean hasCount() { return (bitField & 16) == 16; }

  public final int getCount() { return count; }
}
