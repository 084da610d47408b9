/*
 * Holds a string-table description as a protocol-buffer-style message: a list of WireMessage
 * records and a list of ints, filled by the parsing constructor that RecordTableParser calls. The
 * int list is read in both single and packed form but always written as one packed field-5 record.
 * getSerializedSize stores that record's byte length in valuesSize, and writeTo reads it from
 * there. Both lists start as the immutable empty list, so no initFields step is needed.
 */
package app.collect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The records that say how to turn a string table into names (field 1, keys, WireMessage), and the
 * indexes of the names that are local (field 5, values, written packed).
 */
public final class RecordTable extends GeneratedMessageBase {
  public static AbstractParser parser = new RecordTableParser();
  public static final RecordTable DEFAULT_INSTANCE = new RecordTable();
  public List keys = Collections.emptyList();
  public List values = Collections.emptyList();
  public final UnknownFields unknownFields;
  /** Byte length of the packed values, set by getSerializedSize for writeTo's length prefix. */
  public int valuesSize = -1;
  /**
   * -1 until getSerializedSize has run once; every later call returns this value unchanged.
   */
  public int memoizedSize = -1;

  public RecordTable() {
    this.unknownFields = UnknownFields.EMPTY;
  }

  /** Only the unknown fields come from the builder. */
  public RecordTable(ListBuilder builder) {
    // Both lists keep their empty defaults until setKeys and setValues replace them.
    super(0);
    this.unknownFields = builder.getUnknownFields();
  }

  public RecordTable(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
    UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
    CodedOutput unknownOutput = CodedOutput.newInstance(unknownFieldsBuilder, 1);
    // 1 keys, 2 values: lists replaced by fresh ArrayLists in this parse.
    int mutableBits = 0;
    try {
      boolean done = false;
      while (!done) {
        // Tag 10 is field 1 as a message (1*8+2), 40 is field 5 as a single varint (5*8+0), and 42
        // is field 5 packed (5*8+2).
        int tag = input.readTag();
        if (tag == 0) {
          done = true;
        } else if (tag == 10) {
          if ((mutableBits & 1) != 1) {
            keys = new ArrayList();
            mutableBits |= 1;
          }
          keys.add(input.readMessage(WireMessage.parser, registry));
        } else if (tag == 40) {
          if ((mutableBits & 2) != 2) {
            values = new ArrayList();
            mutableBits |= 2;
          }
          values.add(input.readInt32());
        } else if (tag == 42) {
          // The run's byte length bounds the reads, and an empty run makes no ArrayList, so the
          // default list stays in place.
          int limit = input.pushLimit(input.readRawVarint32());
          if ((mutableBits & 2) != 2 && input.getBytesUntilLimit() > 0) {
            values = new ArrayList();
            mutableBits |= 2;
          }
          while (input.getBytesUntilLimit() > 0) {
            values.add(input.readInt32());
          }
          input.popLimit(limit);
        } else if (!parseField(input, unknownOutput, registry, tag)) {
          done = true;
        }
      }
    } catch (ParseException2 e) {
      throw e.setUnfinishedMessage(this);
    } finally {
      // Only lists replaced in this parse are wrapped; the others are still the immutable empty
      // defaults.
      if ((mutableBits & 1) == 1) {
        keys = Collections.unmodifiableList(keys);
      }
      if ((mutableBits & 2) == 2) {
        values = Collections.unmodifiableList(values);
      }
      // This runs on every path, so the final unknownFields is always assigned.
      try {
        unknownOutput.flush();
      } catch (IOException e) {
        // The unknown fields collected so far are still built.
      } finally {
        this.unknownFields = unknownFieldsBuilder.build();
      }
    }
  }

  @Override
  public final boolean isInitialized() {
    // Only the keys can fail; the first one that fails ends the check, and the answer is not
    // memoized.
    for (int i = 0; i < keys.size(); i++) {
      if (!((WireMessage) keys.get(i)).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void writeTo(CodedOutput output) {
    // This must run first, because it sets valuesSize, the length prefix written below.
    getSerializedSize();
    for (int i = 0; i < keys.size(); i++) {
      output.writeMessage(1, (Built) keys.get(i));
    }
    if (!values.isEmpty()) {
      // 42 is the packed tag of field 5, followed by the byte length of all values; an empty list
      // writes neither, so field 5 does not appear.
      output.writeRawVarint32(42);
      output.writeRawVarint32(valuesSize);
    }
    for (int i = 0; i < values.size(); i++) {
      // Values follow without tags, one varint each.
      output.writeInt32NoTag((Integer) values.get(i));
    }
    output.writeUnknownFields(unknownFields);
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    for (int i = 0; i < keys.size(); i++) {
      size += CodedOutput.computeMessageSize(1, (Built) keys.get(i));
    }
    // Worked example: values 1 and 300 give a dataSize of 1 + 2 = 3, and the field adds 1 tag
    // byte, 1 length byte and those 3 bytes, 5 in all.
    int dataSize = 0;
    for (int i = 0; i < values.size(); i++) {
      dataSize += CodedOutput.computeInt32SizeNoTag((Integer) values.get(i));
    }
    if (!values.isEmpty()) {
      size += 1 + CodedOutput.computeInt32SizeNoTag(dataSize) + dataSize;
    }
    // Stored even when the list is empty, where it is 0 and writeTo does not use it.
    valuesSize = dataSize;
    size += unknownFields.size();
    memoizedSize = size;
    return size;
  }

  @Override
  public final ListBuilder toBuilder() {
    // A new builder filled from this table.
    return ListBuilder.create().mergeEntry(this);
  }

  @Override
  public final ListBuilder newBuilderForType() {
    return ListBuilder.create();
  }

  public static RecordTable empty() {
    return DEFAULT_INSTANCE;
  }

  public static List getKeys(RecordTable message) {
    return message.keys;
  }

  public static List getValues(RecordTable message) {
    return message.values;
  }

  public static UnknownFields getUnknownFields(RecordTable message) {
    return message.unknownFields;
  }

  public static void setKeys(RecordTable message, List keys) {
    message.keys = keys;
  }

  public static void setValues(RecordTable message, List values) {
    message.values = values;
  }
}
