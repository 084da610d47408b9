/*
 * Assembles a Range from items and an optional source index, merging other Ranges or parsed input,
 * and hands built Ranges its items list without copying it. Bit 0 of bitField guards that sharing,
 * and bit 1 records that sourceIndex was set. buildPartial turns bit 1 into the Range's own bit 0.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for Range. The items list is copy-on-write: it may be shared with a merged or built
 * Range until bit 0 shows it has been copied.
 */
public final class ListBuilder2
  extends AbstractBuilder
{
  // bit 0: items is a private mutable copy; bit 1: sourceIndex has been set
  public int bitField;
  
  /**
   * Starts as the shared immutable empty list with bit 0 clear, so the first add always copies.
   */
  public List items = Collections.emptyList();
  
  /**
   * Counts only once bit 1 is set; otherwise -1 is left in place.
   */
  public int sourceIndex = -1;
  
  public final ListBuilder2 mergeFrom(Range other)
  {
    // The default instance contributes nothing, so merging it changes nothing.
    if (other == Range.getDefaultInstance()) {
      return this;
    }
    if (!Range.getItems(other).isEmpty()) {
      if (items.isEmpty())
      {
        items = Range.getItems(other);
        // Adopts the other message's list as is, so bit 0 is cleared and a later merge copies it
        // before adding.
        bitField &= 0xFFFFFFFE;
      }
      else
      {
        if ((bitField & 0x1) != 1)
        {
          // Copies before the first add so that a list shared with another Range is never changed.
          items = new ArrayList(items);
          bitField |= 0x1;
        }
        items.addAll(Range.getItems(other));
      }
    }
    if (other.hasSourceIndex()) {
      int value = other.getSourceIndex();
      bitField |= 0x2;
      sourceIndex = value;
    }
    // Unknown fields from the merged Range are appended after this builder's own.
    setUnknownFields(getUnknownFields().concat(Range.getUnknownFields(other)));
    return this;
  }
  
  @Override
  public final AbstractBuilder mergeFrom(GeneratedMessageBase other)
  {
    return mergeFrom((Range)other);
  }
  
  @Override
  public final AbstractBuilder mergeFrom(CodedInput inputStream, ExtensionRegistry extensionRegistry)
    throws ParseException2
  {
    Range parsedMessage = null;
    try
    {
      parsedMessage = (Range)Range.PARSER.parsePartialFrom(inputStream, extensionRegistry);
    }
    catch (ParseException2 e)
    {
      // On a parse failure, whatever was read so far is still merged in the finally block before
      // the exception propagates.
      parsedMessage = (Range)e.getUnfinishedMessage();
      throw e;
    }
    finally
    {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  
  @Override
  public final Built build()
  {
    Range result = buildPartial();
    // build rejects a Range whose isInitialized check fails; buildPartial does not check.
    if (!result.isInitialized()) {
      throw new InvalidMessageException();
    }
    return result;
  }
  
  @Override
  public final Object clone()
  {
    // Copies through buildPartial, so cloning skips the initialization check that build performs.
    return new ListBuilder2().mergeFrom(buildPartial());
  }
  
  public final Range buildPartial()
  {
    Range result = new Range(this, 0);
    int from_bitField = bitField;
    int to_bitField = 0;
    if ((bitField & 0x1) == 1)
    {
      // Freezes the list so the result and this builder can share it, and clears bit 0 so the next
      // merge copies first.
      items = Collections.unmodifiableList(items);
      bitField &= 0xFFFFFFFE;
    }
    Range.setItems(result, items);
    // Builder bit 1 (sourceIndex set) becomes bit 0 in the built Range.
    if ((from_bitField & 0x2) == 2) {
      to_bitField |= 0x1;
    }
    Range.setSourceIndex(result, sourceIndex);
    Range.setBitField(result, to_bitField);
    return result;
  }
  
  public final ListBuilder2 addItem(Meta value)
  {
    // Calling getClass rejects a null item with a NullPointerException before anything changes.
    value.getClass();
    // For example, after addItem(a), buildPartial and addItem(b), the build has frozen [a] and
    // cleared bit 0. This add then copies to a new list [a, b], and the built Range keeps [a].
    if ((bitField & 0x1) != 1)
    {
      items = new ArrayList(items);
      bitField |= 0x1;
    }
    items.add(value);
    return this;
  }
  
  public final ListBuilder2 setSourceIndex(int value)
  {
    bitField |= 0x2;
    sourceIndex = value;
    return this;
  }
  
  public static ListBuilder2 newBuilder()
  {
    return new ListBuilder2();
  }
}
