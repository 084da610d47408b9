/*
 * Collects WireMessage field values one setter or merge at a time, recording in bitField0 which
 * fields were set, then hands them to a new message in buildPartial. The two int lists are
 * copy-on-write: a list taken from another message or handed to a previous build is shared until
 * the next add copies it, so built messages never see later changes. Merges take only the fields
 * the other message marks present and append its list entries and unknown fields.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for WireMessage. bitField0 bits 1, 2, 4 and 8 mark firstValue, secondValue, textOrBytes
 * and mode as set; 16 and 32 mean primaryValues or secondaryValues is this builder's own list.
 */
public final class MessageBuilder4 extends AbstractBuilder {
   /**
    * Worked example: setFirstValue followed by addPrimaryValues leaves 1 | 16 = 17; buildPartial
    * then clears 16 and hands the message 1.
    */
   public int bitField0;
   /**
    * Handed to the message even when bit 1 is clear, so an unset first value arrives as 1 while
    * its presence bit stays clear.
    */
   public int firstValue = 1;
   public int secondValue;
   /**
    * Declared as Object: setText stores a String, but mergeFrom stores whatever raw form the other
    * message holds.
    */
   public Object textOrBytes = "";
   public StringOperation mode = StringOperation.NONE;
   /**
    * Both lists start as the shared empty list, and bit 16 or 32 stays clear until an add replaces
    * them with an ArrayList of their own.
    */
   public List primaryValues = Collections.emptyList();
   public List secondaryValues = Collections.emptyList();

   public static MessageBuilder4 newBuilder() {
      return new MessageBuilder4();
   }

   public final MessageBuilder4 setFirstValue(int value) {
      this.bitField0 |= 1;
      this.firstValue = value;
      return this;
   }

   public final MessageBuilder4 setSecondValue(int value) {
      this.bitField0 |= 2;
      this.secondValue = value;
      return this;
   }

   public final MessageBuilder4 setText(String value) {
      // Throws NullPointerException on null before any field or bit changes, leaving the builder
      // as it was.
      value.getClass();
      this.bitField0 |= 4;
      this.textOrBytes = value;
      return this;
   }

   public final MessageBuilder4 setMode(StringOperation value) {
      value.getClass();
      this.bitField0 |= 8;
      this.mode = value;
      return this;
   }

   public final MessageBuilder4 addPrimaryValues(int value) {
      // Copies before the first add, since the current list may be the shared empty one, one
      // adopted in mergeFrom, or one already handed read-only to a built message.
      if ((this.bitField0 & 16) != 16) {
         this.primaryValues = new ArrayList(this.primaryValues);
         this.bitField0 |= 16;
      }
      this.primaryValues.add(value);
      return this;
   }

   public final MessageBuilder4 addSecondaryValues(int value) {
      if ((this.bitField0 & 32) != 32) {
         this.secondaryValues = new ArrayList(this.secondaryValues);
         this.bitField0 |= 32;
      }
      this.secondaryValues.add(value);
      return this;
   }

   public final MessageBuilder4 mergeFrom(WireMessage other) {
      // Identity check: the default instance has nothing to merge, so it is skipped entirely.
      if (other == WireMessage.getDefaultInstance()) {
         return this;
      }
      if (other.hasFirstValue()) {
         setFirstValue(other.getFirstValue());
      }
      if (other.hasSecondValue()) {
         setSecondValue(other.getSecondValue());
      }
      if (other.hasTextOrBytes()) {
         // Sets bit 4 and the raw value directly instead of calling setText, which accepts only a
         // String.
         this.bitField0 |= 4;
         this.textOrBytes = WireMessage.getRawTextOrBytes(other);
      }
      if (other.hasMode()) {
         setMode(other.getMode());
      }
      // Lists are adopted while this builder has none and copied before the next add.
      if (!WireMessage.getPrimaryValuesFrom(other).isEmpty()) {
         if (this.primaryValues.isEmpty()) {
            this.primaryValues = WireMessage.getPrimaryValuesFrom(other);
            this.bitField0 &= ~16;
         } else {
            // Example: merging A with [1, 2] adopts A's list; merging B with [3] next copies it to
            // a new [1, 2] and appends 3, leaving A's list untouched.
            if ((this.bitField0 & 16) != 16) {
               this.primaryValues = new ArrayList(this.primaryValues);
               this.bitField0 |= 16;
            }
            this.primaryValues.addAll(WireMessage.getPrimaryValuesFrom(other));
         }
      }
      if (!WireMessage.getSecondaryValuesFrom(other).isEmpty()) {
         if (this.secondaryValues.isEmpty()) {
            this.secondaryValues = WireMessage.getSecondaryValuesFrom(other);
            this.bitField0 &= ~32;
         } else {
            if ((this.bitField0 & 32) != 32) {
               this.secondaryValues = new ArrayList(this.secondaryValues);
               this.bitField0 |= 32;
            }
            this.secondaryValues.addAll(WireMessage.getSecondaryValuesFrom(other));
         }
      }
      // Unknown fields accumulate, with this builder's fields first and the other message's after
      // them.
      setUnknownFields(getUnknownFields().concat(WireMessage.getUnknownFields(other)));
      return this;
   }

   @Override
   public final AbstractBuilder mergeFrom(GeneratedMessageBase message) {
      return mergeFrom((WireMessage) message);
   }

   @Override
   public final AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
      WireMessage parsed = null;
      try {
         parsed = (WireMessage) WireMessage.parser.parsePartialFrom(input, registry);
      } catch (ParseException2 e) {
         // The part read before the failure is merged too.
         parsed = (WireMessage) e.getUnfinishedMessage();
         throw e;
      } finally {
         // parsed stays null when parsing failed with some other exception or yielded no
         // unfinished message, and in that case nothing is merged.
         if (parsed != null) {
            mergeFrom(parsed);
         }
      }
      return this;
   }

   public final WireMessage buildPartial() {
      WireMessage result = new WireMessage(this, 0);
      // Bits 1, 2, 4 and 8 carry over; the list bits do not.
      WireMessage.setFirstValue(result, this.firstValue);
      WireMessage.setSecondValue(result, this.secondValue);
      WireMessage.setTextOrBytes(result, this.textOrBytes);
      WireMessage.setMode(result, this.mode);
      if ((this.bitField0 & 16) == 16) {
         // Freezes the builder's own list and clears bit 16, so the message and the builder share
         // a read-only list and the next add copies it.
         this.primaryValues = Collections.unmodifiableList(this.primaryValues);
         this.bitField0 &= ~16;
      }
      WireMessage.setPrimaryValues(result, this.primaryValues);
      if ((this.bitField0 & 32) == 32) {
         this.secondaryValues = Collections.unmodifiableList(this.secondaryValues);
         this.bitField0 &= ~32;
      }
      WireMessage.setSecondaryValues(result, this.secondaryValues);
      // The list bits are already clear at this point, so only the presence bits remain; e.g., a
      // set first value and a set text give 1 | 4 = 5.
      WireMessage.setBitField0(result, this.bitField0 & 15);
      return result;
   }

   @Override
   public final WireMessage build() {
      WireMessage result = buildPartial();
      if (!result.isInitialized()) {
         throw new InvalidMessageException();
      }
      return result;
   }

   @Override
   public final Object clone() {
      // A fresh builder merged from a new build takes only the present fields; buildPartial also
      // freezes this builder's lists, so each builder copies its lists before its next add and
      // neither changes the other's.
      return new MessageBuilder4().mergeFrom(buildPartial());
   }
}
