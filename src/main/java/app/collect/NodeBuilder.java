/*
 * Mutable builder for RecordMessage: each setter records its scalar field as a presence bit in
 * bits, and buildPartial copies every value plus those presence bits into a new message. The two
 * lists start out shared and immutable. Bit 0x20 (children) or 0x40 (items) marks that the builder
 * owns a private ArrayList it may change, and buildPartial freezes that list and drops the
 * ownership. mergeFrom overlays another message's present fields, and build rejects an
 * uninitialized result.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NodeBuilder extends AbstractBuilder {
  public int bits;
  public int countField;
  public int count;
  public int offset;
  public Flag mode = Flag.TRUE;
  public Meta extra = Meta.getDefaultInstance();
  public List children = Collections.emptyList();
  public List items = Collections.emptyList();

  public static NodeBuilder newBuilder() {
    return new NodeBuilder();
  }

  public NodeBuilder mergeFrom(RecordMessage other) {
    // Merging the default instance changes nothing.
    if (other == RecordMessage.getDefaultInstance()) return this;
    if (other.hasVersion()) {
      setCount(other.getVersion());
    }
    if (other.hasLevel()) {
      setOffset(other.getLevel());
    }
    if (other.hasMode()) {
      setMode(other.getMode());
    }
    if (other.hasHeader()) {
      // An already-set, non-default header is merged with the incoming one; otherwise the incoming
      // header replaces it.
      if ((bits & 0x00000008) == 0x00000008 &&
          this.extra != Meta.getDefaultInstance()) {
        this.extra = MutableFlags.newBuilder().mergeFrom(this.extra).mergeFrom(other.getHeader()).build();
      } else {
        this.extra = other.getHeader();
      }
      bits |= 0x00000008;
    }
    if (other.hasCount()) {
      int value = other.getCount();
      bits |= 0x00000010;
      countField = value;
    }
    if (!RecordMessage.getItems(other).isEmpty()) {
      // When empty, the other message's list is adopted without copying and the ownership bit is
      // cleared, so a later add copies it first. Otherwise the list is copied once into an owned
      // ArrayList before appending.
      if (this.children.isEmpty()) {
        this.children = RecordMessage.getItems(other);
        bits = (bits & ~0x00000020);
      } else {
        if (!((bits & 0x00000020) == 0x00000020)) {
          this.children = new ArrayList(this.children);
          bits |= 0x00000020;
        }
        this.children.addAll(RecordMessage.getItems(other));
      }
    }
    if (!RecordMessage.getRecordListOf(other).isEmpty()) {
      if (this.items.isEmpty()) {
        this.items = RecordMessage.getRecordListOf(other);
        bits = (bits & ~0x00000040);
      } else {
        if (!((bits & 0x00000040) == 0x00000040)) {
          this.items = new ArrayList(this.items);
          bits |= 0x00000040;
        }
        this.items.addAll(RecordMessage.getRecordListOf(other));
      }
    }
    // Unknown fields from the other message are appended after this builder's own.
    this.setUnknownFields(
        this.getUnknownFields().concat(RecordMessage.getUnknownFieldSet(other))
    );
    return this;
  }

  @Override
  public Built build() {
    RecordMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw new InvalidMessageException();
    }
    return result;
  }

  @Override
  public Object clone() {
    NodeBuilder result = new NodeBuilder();
    // The clone receives the frozen lists through buildPartial and relies on the ownership bits to
    // copy them before any add.
    result.mergeFrom(buildPartial());
    return result;
  }

  public void addChild(NodeBuilder value) {
    if (!((bits & 0x00000020) == 0x00000020)) {
      children = new ArrayList(children);
      bits |= 0x00000020;
    }
    // The child is fully built here, so an uninitialized child makes this throw.
    children.add(value.build());
  }

  public void setMode(Flag value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bits |= 0x00000004;
    mode = value;
  }

  @Override
  public AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry extensionRegistry)
      throws ParseException2 {
    RecordMessage parsedMessage = null;
    try {
      // On a parse failure the partial message is still merged in the finally block before the
      // exception propagates.
      parsedMessage = (RecordMessage) RecordMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (ParseException2 e) {
      parsedMessage = (RecordMessage) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public void setOffset(int value) {
    bits |= 0x00000002;
    offset = value;
  }

  public RecordMessage buildPartial() {
    RecordMessage result = new RecordMessage(this, 0);
    // Only bits 0x01 to 0x10 are presence bits copied to the message; 0x20 and 0x40 track list
    // ownership and are never copied.
    int from_bitField0_ = bits;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    RecordMessage.setVersion(result, this.count);
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    RecordMessage.setLevel(result, this.offset);
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    RecordMessage.setMode(result, this.mode);
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    RecordMessage.setHeader(result, this.extra);
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    RecordMessage.setCount(result, this.countField);
    if (((bits & 0x00000020) == 0x00000020)) {
      // Freezing the list and clearing ownership means a later add copies into a fresh ArrayList
      // instead of altering the built message.
      this.children = Collections.unmodifiableList(this.children);
      bits = (bits & ~0x00000020);
    }
    RecordMessage.setItems(result, this.children);
    if (((bits & 0x00000040) == 0x00000040)) {
      this.items = Collections.unmodifiableList(this.items);
      bits = (bits & ~0x00000040);
    }
    RecordMessage.setRecordList(result, this.items);
    RecordMessage.setBitField(result, to_bitField0_);
    return result;
  }

  public void setCount(int value) {
    bits |= 0x00000001;
    count = value;
  }

  public void addItem(NodeBuilder value) {
    if (!((bits & 0x00000040) == 0x00000040)) {
      items = new ArrayList(items);
      bits |= 0x00000040;
    }
    items.add(value.build());
  }

  public void setExtra(Meta value) {
    extra = value;
    bits |= 0x00000008;
  }

  @Override
  public AbstractBuilder mergeFrom(GeneratedMessageBase other) {
    return mergeFrom((RecordMessage) other);
  }
}
