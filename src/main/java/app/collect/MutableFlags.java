/*
 * Mutable builder for Meta messages in the protocol-buffer style. A presence bit in bitField0_
 * records each scalar or part that has been set. mergeFrom copies only the fields a source message
 * has, and merges nested parts recursively. buildPartial copies every value into a new Meta and
 * passes on the presence bits. The item list is shared with built messages until this builder next
 * writes to it.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MutableFlags extends AbstractBuilder2 {
   /**
    * Bit 0 (1) means items is this builder's own mutable copy. Presence bits: 2 strict, 4 size, 8
    * optionalPart, 16 rangeEnd, 32 mode, 64 tag, 128 maxSize, 256 limit, 512 requiredPart, 1024
    * rangeFlag, 2048 extraPart, 4096 count, 8192 rangeStart.
    */
   public int bitField0_;
   /**
    * Holds ItemMessage entries. It may be a list owned by a message, so it is written only after
    * bit 0 is set.
    */
   public List items;
   public boolean strict_;
   public int size_;
   public Meta optionalPart_;
   public int rangeEnd_;
   public int mode_;
   public int tag_;
   public int maxSize_;
   public int limit_;
   public Meta requiredPart_;
   public int rangeFlag_;
   public Meta extraPart_;
   public int count_;
   public int rangeStart_;

   public MutableFlags() {
      super();
      // Starts on the immutable empty list with bit 0 clear, so the first add copies it first.
      this.items = Collections.emptyList();
      this.optionalPart_ = Meta.getDefaultInstance();
      this.requiredPart_ = Meta.getDefaultInstance();
      this.extraPart_ = Meta.getDefaultInstance();
   }

   /**
    * The only setter here that returns this, so it can be chained.
    */
   public final MutableFlags setStrict(boolean value) {
      this.bitField0_ |= 2;
      this.strict_ = value;
      return this;
   }

   public final void setSize(int value) {
      this.bitField0_ |= 4;
      this.size_ = value;
   }

   public final void setTag(int value) {
      this.bitField0_ |= 64;
      this.tag_ = value;
   }

   public final void setMode(int value) {
      this.bitField0_ |= 32;
      this.mode_ = value;
   }

   public final void setRangeStart(int value) {
      this.bitField0_ |= 8192;
      this.rangeStart_ = value;
   }

   public final void setLimit(int value) {
      this.bitField0_ |= 256;
      this.limit_ = value;
   }

   public final void setOptionalPart(Meta value) {
      this.optionalPart_ = value;
      this.bitField0_ |= 8;
   }

   public final void setExtraPart(Meta value) {
      this.extraPart_ = value;
      this.bitField0_ |= 2048;
   }

   public final void setRequiredPart(Meta value) {
      this.requiredPart_ = value;
      this.bitField0_ |= 512;
   }

   /**
    * Parses a whole Meta from the stream and merges it. If parsing fails, the part read before the
    * failure is merged in before the exception is rethrown.
    */
   @Override
   public final AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry extensionRegistry) throws ParseException2 {
      Meta unfinished = null;
      Meta parsedMessage;
      try {
         try {
            parsedMessage = (Meta) Meta.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (ParseException2 e) {
            unfinished = (Meta)e.getUnfinishedMessage();
            throw e;
         }
      } catch (Throwable e) {
         // keep whatever was read before the failure
         if (unfinished != null) {
            this.mergeFrom(unfinished);
         }
         throw e;
      }

      this.mergeFrom(parsedMessage);
      return this;
   }

   public final MutableFlags mergeFrom(Meta from) {
      // An identity check only: a distinct message equal to the default still goes through every
      // field.
      if (from == Meta.getDefaultInstance()) {
         return this;
      } else {
         if (!Meta.itemsOf(from).isEmpty()) {
            if (this.items.isEmpty()) {
               // Adopts the source's list without copying and clears bit 0, so a later write
               // copies before changing it.
               this.items = Meta.itemsOf(from);
               this.bitField0_ &= -2;
            } else {
               // Copy on first write: a list adopted from a message or frozen by buildPartial is never
               // changed in place.
               if ((this.bitField0_ & 1) != 1) {
                  this.items = new ArrayList(this.items);
                  this.bitField0_ |= 1;
               }

               this.items.addAll(Meta.itemsOf(from));
            }
         }

         if (from.hasStrict()) {
            this.setStrict(from.isStrict());
         }

         if (from.hasSize()) {
            this.setSize(from.getSize());
         }

         if (from.hasOptionalPart()) {
            Meta part = from.getOptionalPart();
            // When both sides have a non-default part they are merged field by field, with the
            // incoming part's set values overriding and item lists joined. Otherwise the incoming
            // part replaces the current one.
            if ((this.bitField0_ & 8) == 8 && this.optionalPart_ != Meta.getDefaultInstance()) {
               Meta current = this.optionalPart_;
               this.optionalPart_ = new MutableFlags().mergeFrom(current).mergeFrom(part).buildPartial();
            } else {
               this.optionalPart_ = part;
            }

            this.bitField0_ |= 8;
         }

         // Shared temporary for the int fields that are set directly, not through a setter.
         int value;
         if (from.hasRangeEnd()) {
            value = from.getRangeEnd();
            this.bitField0_ |= 16;
            this.rangeEnd_ = value;
         }

         if (from.hasMode()) {
            this.setMode(from.getMode());
         }

         if (from.hasTag()) {
            this.setTag(from.getTag());
         }

         if (from.hasMaxSize()) {
            value = from.getMaxSize();
            this.bitField0_ |= 128;
            this.maxSize_ = value;
         }

         if (from.hasLimit()) {
            this.setLimit(from.getLimit());
         }

         if (from.hasRequiredPart()) {
            Meta part = from.getRequiredPart();
            if ((this.bitField0_ & 512) == 512 && this.requiredPart_ != Meta.getDefaultInstance()) {
               Meta current = this.requiredPart_;
               this.requiredPart_ = new MutableFlags().mergeFrom(current).mergeFrom(part).buildPartial();
            } else {
               this.requiredPart_ = part;
            }

            this.bitField0_ |= 512;
         }

         if (from.hasRangeFlag()) {
            value = from.getRangeFlag();
            this.bitField0_ |= 1024;
            this.rangeFlag_ = value;
         }

         if (from.hasExtraPart()) {
            Meta part = from.getExtraPart();
            if ((this.bitField0_ & 2048) == 2048 && this.extraPart_ != Meta.getDefaultInstance()) {
               Meta current = this.extraPart_;
               this.extraPart_ = new MutableFlags().mergeFrom(current).mergeFrom(part).buildPartial();
            } else {
               this.extraPart_ = part;
            }

            this.bitField0_ |= 2048;
         }

         if (from.hasCount()) {
            value = from.getCount();
            this.bitField0_ |= 4096;
            this.count_ = value;
         }

         if (from.hasRangeStart()) {
            this.setRangeStart(from.getRangeStart());
         }

         // Extensions are merged. Unknown fields are appended after the ones already held, not
         // replaced.
         this.mergeExtensionFields(from);
         this.setUnknownFields(this.getUnknownFields().concat(Meta.unknownOf(from)));
         return this;
      }
   }

   public final void addItem(MessageBuilder3 data) {
      // Copy on write: the list may still be shared with a message, so it is copied before the
      // add.
      if ((this.bitField0_ & 1) != 1) {
         this.items = new ArrayList(this.items);
         this.bitField0_ |= 1;
      }

      List items = this.items;
      ItemMessage item = data.buildPartial();
      // The item is checked after the list copy, so a rejected item leaves a copied but unchanged
      // list.
      if (!item.isInitialized()) {
         throw new InvalidMessageException();
      }
      items.add(item);
   }

   @Override
   public final Meta build() {
      // Unlike buildPartial, build rejects an uninitialized result.
      Meta result = this.buildPartial();
      if (!result.isInitialized()) {
         throw new InvalidMessageException();
      } else {
         return result;
      }
   }

   /**
    * Builds without an initialization check. Each value is copied whether or not its presence bit
    * is set, so unset fields carry their current or default values.
    */
   public final Meta buildPartial() {
      int bitField = 0;
      Meta result = new Meta(this, 0);
      int flags = this.bitField0_;
      // bit 0 only marks the item list as mutable; the other bits shift down by one
      if ((flags & 1) == 1) {
         // The list is frozen and shared with the result. Clearing bit 0 makes the next add or
         // merge copy it, which keeps the built message unchanged.
         this.items = Collections.unmodifiableList(this.items);
         this.bitField0_ &= -2;
      }

      Meta.setItems(result, this.items);
      if ((flags & 2) == 2) {
         bitField = 1;
      }

      Meta.setStrict(result, this.strict_);
      if ((flags & 4) == 4) {
         bitField |= 2;
      }

      Meta.setSize(result, this.size_);
      if ((flags & 8) == 8) {
         bitField |= 4;
      }

      Meta.setOptionalPart(result, this.optionalPart_);
      if ((flags & 16) == 16) {
         bitField |= 8;
      }

      Meta.setRangeEnd(result, this.rangeEnd_);
      if ((flags & 32) == 32) {
         bitField |= 16;
      }

      Meta.setMode(result, this.mode_);
      if ((flags & 64) == 64) {
         bitField |= 32;
      }

      Meta.setTag(result, this.tag_);
      if ((flags & 128) == 128) {
         bitField |= 64;
      }

      Meta.setMaxSize(result, this.maxSize_);
      if ((flags & 256) == 256) {
         bitField |= 128;
      }

      Meta.setLimit(result, this.limit_);
      if ((flags & 512) == 512) {
         bitField |= 256;
      }

      Meta.setRequiredPart(result, this.requiredPart_);
      if ((flags & 1024) == 1024) {
         bitField |= 512;
      }

      Meta.setRangeFlag(result, this.rangeFlag_);
      if ((flags & 2048) == 2048) {
         bitField |= 1024;
      }

      Meta.setExtraPart(result, this.extraPart_);
      if ((flags & 4096) == 4096) {
         bitField |= 2048;
      }

      Meta.setCount(result, this.count_);
      if ((flags & 8192) == 8192) {
         bitField |= 4096;
      }

      Meta.setRangeStart(result, this.rangeStart_);
      // Example: bitField0_ = 8198 (2 + 4 + 8192, strict, size and rangeStart) gives bitField = 1
      // + 2 + 4096 = 4099.
      Meta.setBits(result, bitField);
      return result;
   }

   public final GeneratedMessageBase getDefaultInstance() {
      return Meta.getDefaultInstance();
   }

   @Override
   public final Object clone() {
      // Goes through buildPartial, which freezes this builder's list; both builders then copy before
      // their next item write.
      return new MutableFlags().mergeFrom(this.buildPartial());
   }

   public static MutableFlags newBuilder() {
      return new MutableFlags();
   }

   @Override
   public final AbstractBuilder mergeFrom(GeneratedMessageBase from) {
      return this.mergeFrom((Meta)from);
   }

   /** The type built from this builder. */
   /** The class name's index, the key a type is known by (FinalizerAdapter). */
   public final int getKey() {
      // Returns mode_, whether it came from setMode or from a merged message; it is 0 when never
      // set.
      return mode_;
   }

   /**
    * Calls build, so it throws InvalidMessageException for an uninitialized result, and each call
    * makes a new Meta.
    */
   public final Meta getTarget() {
      return build();
   }

   /** The type built from this builder. */
   public final Meta getState() {
      return build();
   }
}
