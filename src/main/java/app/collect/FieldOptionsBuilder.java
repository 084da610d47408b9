/*
 * Builds a FieldOptions message field by field. Each setter also sets the field's presence bit.
 * The two list fields use copy-on-write: bits 0x400 and 0x800 mark a list this builder owns and
 * may change. A list it does not own, such as the empty default, a list adopted in a merge, or one
 * frozen by buildPartial, is copied before the next add. mergeFrom overwrites scalars, merges
 * nested messages that are already set, and appends lists. buildPartial copies every field into
 * the message with only the ten presence bits. build also requires the result to be initialized.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for FieldOptions. bitField0_ uses the message's presence bits (minVersion 0x1 ...
 * deprecated 0x200); 0x400 and 0x800 mean children_ or packedFlags_ is this builder's own list.
 */
public final class FieldOptionsBuilder extends AbstractBuilder2 implements NoteSource {
  public int bitField0_;
  /**
   * These defaults are written into the built message even when the field was never set; only the
   * presence bit stays clear.
   */
  public int minVersion_ = 518;
  public int position_ = 2054;
  public int startOffset_;
  public Meta data_ = Meta.getDefaultInstance();
  public int cacheLevel_;
  public List children_ = Collections.emptyList();
  public Meta defaultValue_ = Meta.getDefaultInstance();
  public int weight_;
  public ConfigMessage rule_ = ConfigMessage.getDefaultInstance();
  public int sortOrder_;
  public int deprecated_;
  public List packedFlags_ = Collections.emptyList();

  public static FieldOptionsBuilder newBuilder() {
    return new FieldOptionsBuilder();
  }

  public final FieldOptionsBuilder setMinVersion(int value) { bitField0_ |= 0x1; minVersion_ = value; return this; }

  public final FieldOptionsBuilder setPosition(int value) { bitField0_ |= 0x2; position_ = value; return this; }

  public final FieldOptionsBuilder setStartOffset(int value) { bitField0_ |= 0x4; startOffset_ = value; return this; }

  /**
   * getClass throws NullPointerException on a null value before any state changes; the other
   * message setters do the same.
   */
  public final FieldOptionsBuilder setName(Meta value) { value.getClass(); bitField0_ |= 0x8; data_ = value; return this; }

  public final FieldOptionsBuilder setCacheLevel(int value) { bitField0_ |= 0x10; cacheLevel_ = value; return this; }

  public final FieldOptionsBuilder setDefaultValue(Meta value) { value.getClass(); bitField0_ |= 0x20; defaultValue_ = value; return this; }

  public final FieldOptionsBuilder setWeight(int value) { bitField0_ |= 0x40; weight_ = value; return this; }

  public final FieldOptionsBuilder setRule(ConfigMessage value) { value.getClass(); bitField0_ |= 0x80; rule_ = value; return this; }

  public final FieldOptionsBuilder setSortOrder(int value) { bitField0_ |= 0x100; sortOrder_ = value; return this; }

  public final FieldOptionsBuilder setDeprecated(int value) { bitField0_ |= 0x200; deprecated_ = value; return this; }

  public final FieldOptionsBuilder addChild(OptionsMessage value) {
    value.getClass();
    // The first add after the list was shared or adopted works on a private copy, so the earlier
    // owner never sees the change.
    if ((bitField0_ & 0x400) != 0x400) {
      children_ = new ArrayList(children_);
      bitField0_ |= 0x400;
    }
    children_.add(value);
    return this;
  }

  public final FieldOptionsBuilder addPackedFlag(int value) {
    if ((bitField0_ & 0x800) != 0x800) {
      packedFlags_ = new ArrayList(packedFlags_);
      bitField0_ |= 0x800;
    }
    packedFlags_.add(value);
    return this;
  }

  /** A nested type already set is merged with the incoming one; otherwise replaced. */
  private Meta mergePart(int bit, Meta current, Meta incoming) {
    // For example, with a name already set to a non-default message, the old and incoming names
    // are merged, and the incoming fields win. With the bit clear or the default instance, the
    // incoming name is used as is.
    if ((bitField0_ & bit) == bit && current != Meta.getDefaultInstance()) {
      return MutableFlags.newBuilder().mergeFrom(current).mergeFrom(incoming).buildPartial();
    }
    return incoming;
  }

  /** Lists are adopted while this builder's is empty and copied before the next add. */
  private List mergeList(int bit, List current, List incoming) {
    // An empty incoming list changes nothing and keeps the ownership bit as it was.
    if (incoming.isEmpty()) {
      return current;
    }
    if (current.isEmpty()) {
      // The incoming list itself is adopted, so the bit is cleared, and a later add copies it
      // instead of changing the other message's list.
      bitField0_ &= ~bit;
      return incoming;
    }
    // For example, when current [a] is shared and incoming is [b], current is first copied, then
    // becomes [a, b], and the bit is set.
    if ((bitField0_ & bit) != bit) {
      current = new ArrayList(current);
      bitField0_ |= bit;
    }
    current.addAll(incoming);
    return current;
  }

  public final FieldOptionsBuilder mergeFrom(FieldOptions other) {
    // The default instance has nothing set, so merging it would change nothing.
    if (other == FieldOptions.getDefaultInstance()) return this;
    if (other.hasMinVersion()) setMinVersion(other.getMinVersion());
    if (other.hasPosition()) setPosition(other.getPosition());
    if (other.hasStartOffset()) setStartOffset(other.getStartOffset());
    // setName sets bit 0x8 afterwards, so a later merge of a name combines it with this one.
    if (other.hasName()) setName(mergePart(0x8, data_, other.getName()));
    if (other.hasCacheLevel()) setCacheLevel(other.getCacheLevel());
    // Lists are merged whether or not the other message's presence bits are set; an empty list is
    // a no-op.
    children_ = mergeList(0x400, children_, other.getChildren());
    if (other.hasDefaultValue()) setDefaultValue(mergePart(0x20, defaultValue_, other.getDefaultValue()));
    if (other.hasWeight()) setWeight(other.getWeight());
    if (other.hasRule()) {
      ConfigMessage rule = other.getRule();
      // Same rule as mergePart, applied to the rule field through its own builder type.
      if ((bitField0_ & 0x80) == 0x80 && rule_ != ConfigMessage.getDefaultInstance()) {
        rule = ConfigMessageBuilder.create().mergeFrom(rule_).mergeFrom(rule).buildPartial();
      }
      setRule(rule);
    }
    if (other.hasSortOrder()) setSortOrder(other.getSortOrder());
    if (other.hasDeprecated()) setDeprecated(other.getDeprecated());
    packedFlags_ = mergeList(0x800, packedFlags_, other.getPackedFlags());
    // Extension fields and unknown fields of the other message are kept as well; unknown fields
    // are appended after this builder's own.
    mergeExtensionFields(other);
    setUnknownFields(getUnknownFields().concat(FieldOptions.getUnknownFields(other)));
    return this;
  }

  @Override
  public final AbstractBuilder mergeFrom(GeneratedMessageBase message) {
    return mergeFrom((FieldOptions) message);
  }

  @Override
  public final AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
    FieldOptions parsed = null;
    try {
      parsed = (FieldOptions) FieldOptions.PARSER.parsePartialFrom(input, registry);
    } catch (ParseException2 e) {
      // The part read before the failure is merged too.
      parsed = (FieldOptions) e.getUnfinishedMessage();
      throw e;
    } finally {
      // Runs both after a successful parse and after a ParseException2. If the parser throws
      // anything else, parsed stays null and nothing is merged.
      if (parsed != null) mergeFrom(parsed);
    }
    return this;
  }

  public final FieldOptions buildPartial() {
    // Scalar fields are copied whether or not they were set, so unset fields carry their defaults.
    FieldOptions result = new FieldOptions(this, 0);
    FieldOptions.setMinVersion(result, minVersion_);
    FieldOptions.setPosition(result, position_);
    FieldOptions.setStartOffset(result, startOffset_);
    FieldOptions.setName(result, data_);
    FieldOptions.setCacheLevel(result, cacheLevel_);
    // Frozen lists are shared with the result; the next add copies them.
    if ((bitField0_ & 0x400) == 0x400) {
      children_ = Collections.unmodifiableList(children_);
      bitField0_ &= ~0x400;
    }
    FieldOptions.setChildren(result, children_);
    FieldOptions.setDefaultValue(result, defaultValue_);
    FieldOptions.setWeight(result, weight_);
    FieldOptions.setRule(result, rule_);
    FieldOptions.setSortOrder(result, sortOrder_);
    FieldOptions.setDeprecated(result, deprecated_);
    if ((bitField0_ & 0x800) == 0x800) {
      packedFlags_ = Collections.unmodifiableList(packedFlags_);
      bitField0_ &= ~0x800;
    }
    FieldOptions.setPackedFlags(result, packedFlags_);
    // Only the ten field presence bits reach the message; the two list-ownership bits are internal
    // to this builder.
    FieldOptions.setPresenceBits(result, bitField0_ & 0x3ff);
    return result;
  }

  @Override
  public final FieldOptions build() {
    FieldOptions result = buildPartial();
    // The partial result is discarded when fields it requires are missing.
    if (!result.isInitialized()) throw new InvalidMessageException();
    return result;
  }

  @Override
  public final Object clone() {
    // The copy starts from a built message, so both builders share the frozen lists until one of
    // them adds to its list.
    return newBuilder().mergeFrom(buildPartial());
  }
}
