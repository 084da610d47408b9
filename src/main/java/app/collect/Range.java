/*
 * Protobuf message with a list of Meta items and an optional int sourceIndex, parsed by
 * RangeParser and rebuilt through ListBuilder2. Whether sourceIndex is present is tracked only by
 * bit 0x1 of bitField, which the static setters leave to setBitField. isInitialized and
 * getSerializedSize cache their results in memoized fields, where -1 means not yet computed.
 */
package app.collect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A type table: the types (field 1, Meta) that other messages refer to by index, and the index
 * from which they are nullable (field 2, sourceIndex, -1 when none). Bit 1 of bitField marks
 * sourceIndex as set.
 */
public final class Range extends GeneratedMessageBase
{
  public static AbstractParser PARSER = new RangeParser();
  public static final Range DEFAULT_INSTANCE = new Range();
  public int bitField;
  public List items;
  public int sourceIndex;
  public final UnknownFields unknownFields;
  public byte memoizedIsInitialized = -1;
  public int memoizedSize = -1;

  static {
    // Gives the default instance an empty item list and a sourceIndex of -1, since the no-argument
    // constructor sets neither.
    DEFAULT_INSTANCE.initFields();
  }

  public Range()
  {
    this.unknownFields = UnknownFields.EMPTY;
  }

  /** Only the unknown fields come from the builder. */
  public Range(ListBuilder2 builder, int unused)
  {
    super(0);
    this.unknownFields = builder.getUnknownFields();
  }

  public Range(CodedInput input, ExtensionRegistry registry)
    throws ParseException2
  {
    initFields();
    UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
    CodedOutput unknownOutput = CodedOutput.newInstance(unknownFieldsBuilder, 1);
    // The item list starts as the shared empty list and is replaced by a fresh ArrayList only when
    // the first item arrives.
    boolean itemsMutable = false;
    try
    {
      boolean done = false;
      while (!done)
      {
        // Tag 10 is field 1 with wire type 2, a length-delimited Meta; tag 16 is field 2 with wire
        // type 0, a varint int32; a tag of 0 ends the input.
        int tag = input.readTag();
        if (tag == 0) {
          done = true;
        }
        else if (tag == 10)
        {
          if (!itemsMutable)
          {
            items = new ArrayList();
            itemsMutable = true;
          }
          items.add(input.readMessage(Meta.PARSER, registry));
        }
        else if (tag == 16)
        {
          // Setting the bit makes hasSourceIndex true and makes writeTo emit the field even when
          // the value read is -1.
          bitField |= 0x1;
          sourceIndex = input.readInt32();
        }
        else if (!parseField(input, unknownOutput, registry, tag)) {
          done = true;
        }
      }
    }
    catch (ParseException2 e)
    {
      throw e.setUnfinishedMessage(this);
    }
    finally
    {
      // The list is frozen even after a parse error, so the items list of a parsed message is
      // unmodifiable.
      if (itemsMutable) {
        items = Collections.unmodifiableList(items);
      }
      try
      {
        unknownOutput.flush();
      }
      catch (IOException e)
      {
        // The unknown fields collected so far are still built.
      }
      finally
      {
        this.unknownFields = unknownFieldsBuilder.build();
      }
    }
  }

  public final void initFields()
  {
    items = Collections.emptyList();
    sourceIndex = -1;
  }

  @Override
  public final boolean isInitialized()
  {
    // A cached byte of -1 means not computed, 1 valid and 0 invalid; the first invalid Meta stops
    // the scan.
    byte initialized = memoizedIsInitialized;
    if (initialized != -1) {
      return initialized == 1;
    }
    for (int i = 0; i < items.size(); i++) {
      if (!((Meta)items.get(i)).isInitialized())
      {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutput output)
  {
    // Called first so that memoizedSize is filled before any bytes are written.
    getSerializedSize();
    for (int i = 0; i < items.size(); i++) {
      output.writeMessage(1, (Built)items.get(i));
    }
    if ((bitField & 0x1) == 1) {
      output.writeInt32(2, sourceIndex);
    }
    output.writeUnknownFields(unknownFields);
  }

  @Override
  public final int getSerializedSize()
  {
    // For example, one 4-byte item and a sourceIndex of 3 give 1+1+4 bytes for field 1 and 1+1 for
    // field 2, 8 in all when there are no unknown fields.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    for (int i = 0; i < items.size(); i++) {
      size += CodedOutput.computeMessageSize(1, (Built)items.get(i));
    }
    if ((bitField & 0x1) == 1) {
      size += CodedOutput.computeInt32Size(2, sourceIndex);
    }
    size += unknownFields.size();
    memoizedSize = size;
    return size;
  }

  @Override
  public final ListBuilder2 toBuilder()
  {
    return ListBuilder2.newBuilder().mergeFrom(this);
  }

  @Override
  public final ListBuilder2 newBuilderForType()
  {
    return ListBuilder2.newBuilder();
  }

  public static Range getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public static List getItems(Range message)
  {
    return message.items;
  }

  public static UnknownFields getUnknownFields(Range message)
  {
    return message.unknownFields;
  }

  /** The setters store values only; presence comes from setBitField. */
  public static void setItems(Range message, List items)
  {
    message.items = items;
  }

  public static void setSourceIndex(Range message, int sourceIndex)
  {
    message.sourceIndex = sourceIndex;
  }

  public static void setBitField(Range message, int bitField)
  {
    message.bitField = bitField;
  }

  public final boolean hasSourceIndex()
  {
    return (bitField & 0x1) == 1;
  }

  public final int getSourceIndex()
  {
    return sourceIndex;
  }
}
