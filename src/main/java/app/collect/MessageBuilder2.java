/*
 * Builds Hint messages in the style of protocol-buffer builders: scalars and submessages are set
 * one by one, repeated fields collect into lists, and bits records both which fields are set and
 * which lists this builder owns as mutable copies. buildPartial copies every value into a new Hint
 * and translates the builder's bit layout into the message's presence bits; build also rejects an
 * uninitialized result. mergeFrom overlays another Hint's set fields, appends its lists and merges
 * its Meta submessages. The stream overload parses a Hint and merges it, and still merges the
 * partial data when parsing fails.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder2 extends AbstractBuilder2 {
   /**
    * Bits 1 depth, 2 offset, 8 primary, 16 index, 32 secondary and 64 mode mark set fields; bits
    * 4, 128 and 256 mean data, extras and indexes are ArrayList copies owned by this builder.
    */
   public int bits;
   public int offset;
   public int index;
   public int mode;
   /**
    * Depth starts at 6, and that value reaches the message even when bit 1 is never set.
    */
   public int depth = 6;
   /**
    * The three lists start as shared immutable empty lists and are copied before the first add, so
    * the shared ones are never mutated.
    */
   public List extras;
   public List indexes;
   public List data = Collections.emptyList();
   public Meta primary;
   public Meta secondary;

   public MessageBuilder2() {
      // Submessages start as Meta's default instance, which mergeFrom treats as unset when
      // choosing between merging and replacing.
      this.primary = Meta.getDefaultInstance();
      this.secondary = Meta.getDefaultInstance();
      this.extras = Collections.emptyList();
      this.indexes = Collections.emptyList();
   }

   @Override
   public final Built build() {
      Hint message = this.buildPartial();
      if (!message.isInitialized()) {
         throw new InvalidMessageException();
      } else {
         return message;
      }
   }

   @Override
   public final Object clone() {
      // buildPartial wraps this builder's owned lists read-only and clears their ownership bits,
      // so this builder copies again on its next add.
      return new MessageBuilder2().mergeFrom(this.buildPartial());
   }

   @Override
   public final AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
      Hint partial = null;

      Hint parsed;
      try {
         parsed = (Hint) Hint.PARSER.parsePartialFrom(input, registry);
      } catch (ParseException2 e) {
         // parsed stays unassigned on this path; the partial message captured here is merged by
         // the finally block before the exception propagates.
         partial = (Hint)e.getUnfinishedMessage();
         throw e;
      } finally {
         // keep whatever was read before the failure
         if (partial != null) {
            this.mergeFrom(partial);
         }

      }

      this.mergeFrom(parsed);
      return this;
   }

   public final void setOffset(int offset) {
      this.bits |= 2;
      this.offset = offset;
   }

   public final void addIndex(int value) {
      // The first add after construction, a merge or buildPartial copies the list into a fresh
      // ArrayList and sets bit 256; later adds go straight into that copy.
      if ((this.bits & 256) != 256) {
         this.indexes = new ArrayList(this.indexes);
         this.bits |= 256;
      }

      this.indexes.add(value);
   }

   public final void setDepth(int depth) {
      this.bits |= 1;
      this.depth = depth;
   }

   public final void setPrimary(Meta primary) {
      this.primary = primary;
      this.bits |= 8;
   }

   public final void setSecondary(Meta secondary) {
      this.secondary = secondary;
      this.bits |= 32;
   }

   public final Hint buildPartial() {
      int presentBits = 0;
      Hint message = new Hint(this, 0);
      // Presence is read from this snapshot, while the list steps below read and clear this.bits
      // directly.
      int builderBits = this.bits;
      // Presence uses a compact layout: builder bits 1, 2, 8, 16, 32 and 64 become message bits 1,
      // 2, 4, 8, 16 and 32; builder bits 41 (1+8+32) yield 21 (1+4+16).
      if ((builderBits & 1) == 1) {
         presentBits = 1;
      }

      // Every value is copied whether or not its bit is set, so unset fields carry their defaults
      // into the message.
      Hint.setDepth(message, this.depth);
      if ((builderBits & 2) == 2) {
         presentBits |= 2;
      }

      Hint.setOffset(message, this.offset);
      if ((this.bits & 4) == 4) {
         // The message receives a read-only view, and clearing bit 4 makes a later addItem copy
         // the list instead of mutating one the message holds.
         this.data = Collections.unmodifiableList(this.data);
         this.bits &= -5;
      }

      Hint.setData(message, this.data);
      if ((builderBits & 8) == 8) {
         presentBits |= 4;
      }

      Hint.setPrimary(message, this.primary);
      if ((builderBits & 16) == 16) {
         presentBits |= 8;
      }

      Hint.setIndex(message, this.index);
      if ((builderBits & 32) == 32) {
         presentBits |= 16;
      }

      Hint.setSecondary(message, this.secondary);
      if ((builderBits & 64) == 64) {
         presentBits |= 32;
      }

      Hint.setMode(message, this.mode);
      if ((this.bits & 128) == 128) {
         this.extras = Collections.unmodifiableList(this.extras);
         this.bits &= -129;
      }

      Hint.setExtras(message, this.extras);
      if ((this.bits & 256) == 256) {
         this.indexes = Collections.unmodifiableList(this.indexes);
         this.bits &= -257;
      }

      Hint.setIndexes(message, this.indexes);
      Hint.setBits(message, presentBits);
      return message;
   }

   public final void addItem(RecordBuilder builder) {
      // The record is built partially and must be initialized; otherwise InvalidMessageException
      // is thrown and nothing is added.
      if ((this.bits & 4) != 4) {
         this.data = new ArrayList(this.data);
         this.bits |= 4;
      }

      List data = this.data;
      OptionsMessage item = builder.buildPartial();
      if (!item.isInitialized()) {
         throw new InvalidMessageException();
      } else {
         data.add(item);
      }
   }

   public final MessageBuilder2 mergeFrom(Hint other) {
      // Merging the default instance changes nothing, not even unknown or extension fields.
      if (other == Hint.getDefaultInstance()) {
         return this;
      } else {
         if (other.hasDepth()) {
            this.setDepth(other.getDepth());
         }

         if (other.hasOffset()) {
            this.setOffset(other.getOffset());
         }

         // An empty list here adopts the other message's list by reference and clears bit 4, so a
         // later add copies it rather than mutating the other message's data.
         if (!Hint.getData(other).isEmpty()) {
            if (this.data.isEmpty()) {
               this.data = Hint.getData(other);
               this.bits &= -5;
            } else {
               if ((this.bits & 4) != 4) {
                  this.data = new ArrayList(this.data);
                  this.bits |= 4;
               }

               this.data.addAll(Hint.getData(other));
            }
         }

         if (other.hasPrimary()) {
            Meta otherPrimary = other.getPrimary();
            // A set, non-default primary is merged field by field through a MutableFlags builder;
            // otherwise the incoming Meta replaces it outright.
            if ((this.bits & 8) == 8 && this.primary != Meta.getDefaultInstance()) {
               Meta current = this.primary;
               this.primary = MutableFlags.newBuilder().mergeFrom(current).mergeFrom(otherPrimary).build();
            } else {
               this.primary = otherPrimary;
            }

            this.bits |= 8;
         }

         if (other.hasIndex()) {
            int otherIndex = other.getIndex();
            // Scalar fields simply overwrite, so the last merged message wins.
            this.bits |= 16;
            this.index = otherIndex;
         }

         if (other.hasSecondary()) {
            Meta otherSecondary = other.getSecondary();
            if ((this.bits & 32) == 32 && this.secondary != Meta.getDefaultInstance()) {
               Meta current = this.secondary;
               this.secondary = MutableFlags.newBuilder().mergeFrom(current).mergeFrom(otherSecondary).build();
            } else {
               this.secondary = otherSecondary;
            }

            this.bits |= 32;
         }

         if (other.hasMode()) {
            int otherMode = other.getMode();
            this.bits |= 64;
            this.mode = otherMode;
         }

         if (!Hint.getExtras(other).isEmpty()) {
            if (this.extras.isEmpty()) {
               this.extras = Hint.getExtras(other);
               this.bits &= -129;
            } else {
               if ((this.bits & 128) != 128) {
                  this.extras = new ArrayList(this.extras);
                  this.bits |= 128;
               }

               this.extras.addAll(Hint.getExtras(other));
            }
         }

         if (!Hint.getIndexes(other).isEmpty()) {
            if (this.indexes.isEmpty()) {
               this.indexes = Hint.getIndexes(other);
               this.bits &= -257;
            } else {
               if ((this.bits & 256) != 256) {
                  this.indexes = new ArrayList(this.indexes);
                  this.bits |= 256;
               }

               this.indexes.addAll(Hint.getIndexes(other));
            }
         }

         this.mergeExtensionFields(other);
         // Unknown fields accumulate: this builder's come first, followed by the other message's.
         this.setUnknownFields(this.getUnknownFields().concat(Hint.getUnknownFields(other)));
         return this;
      }
   }

   public final void addExtra(AnnotationBuilder extra) {
      if ((this.bits & 128) != 128) {
         this.extras = new ArrayList(this.extras);
         this.bits |= 128;
      }

      List extras = this.extras;
      MessageNode node = extra.buildPartial();
      if (!node.isInitialized()) {
         throw new InvalidMessageException();
      } else {
         extras.add(node);
      }
   }

   public static MessageBuilder2 create() {
      return new MessageBuilder2();
   }

   @Override
   public final AbstractBuilder mergeFrom(GeneratedMessageBase other) {
      // Casts to Hint, so any other message type throws ClassCastException.
      return this.mergeFrom((Hint)other);
   }

   public final Hint getDefaultInstance() {
      return Hint.getDefaultInstance();
   }
}
