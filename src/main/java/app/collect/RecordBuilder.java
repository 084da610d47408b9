/*
 * Mutable builder for OptionsMessage: setters store a value and set its bit in bitField0_,
 * buildPartial copies everything into a new message, and mergeFrom overlays another message or a
 * parsed stream. Bits 0x01–0x08 mark the four scalar fields as set, while bits 0x10 and 0x20 mean
 * this builder owns a private mutable copy of messages_ or intValues_.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordBuilder
extends AbstractBuilder2 {
	public int bitField0_;
	public int numberValue_;
	public boolean flag_;
	public int primaryValue_;
	public Syntax encoding_ = Syntax.INV;
	public List messages_ = Collections.emptyList();
	public List intValues_ = Collections.emptyList();

	@Override
	public final Object clone() {
		return new RecordBuilder().mergeFrom(buildPartial());
	}
	public static RecordBuilder newBuilder() {
		return new RecordBuilder();
	}
	public final OptionsMessage getDefaultInstanceForType() {
		return OptionsMessage.getDefaultInstance();
	}

	@Override
	public final OptionsMessage build() {
		OptionsMessage result = buildPartial();
		if (!result.isInitialized()) {
			throw new InvalidMessageException();
		}
		return result;
	}
	public final OptionsMessage buildPartial() {
		OptionsMessage result = new OptionsMessage(this, 0);
		int from_bitField0_ = this.bitField0_;
		// Only the scalar presence bits 0x01–0x08 are carried into the result, because 0x10 and
		// 0x20 track list ownership, not presence.
		int to_bitField0_ = 0;
		if ((from_bitField0_ & 0x00000001) == 0x00000001) {
			to_bitField0_ |= 0x00000001;
		}
		// Values are assigned whether or not their bit is set, so an unset field carries the
		// builder default: 0, false or Syntax.INV.
		OptionsMessage.assignPrimaryValue(result, this.primaryValue_);
		if ((from_bitField0_ & 0x00000002) == 0x00000002) {
			to_bitField0_ |= 0x00000002;
		}
		OptionsMessage.assignNumberValue(result, this.numberValue_);
		if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
			to_bitField0_ |= 0x00000004;
		}
		OptionsMessage.assignFlag(result, this.flag_);
		if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
			to_bitField0_ |= 0x00000008;
		}
		OptionsMessage.assignEncoding(result, this.encoding_);
		// The owned list is wrapped as unmodifiable and its bit is cleared, so a later addMessages
		// copies it first instead of changing the list the built message received.
		if ((this.bitField0_ & 0x00000010) == 0x00000010) {
			this.messages_ = Collections.unmodifiableList(this.messages_);
			this.bitField0_ = (this.bitField0_ & ~0x00000010);
		}
		OptionsMessage.assignMessages(result, this.messages_);
		if ((this.bitField0_ & 0x00000020) == 0x00000020) {
			this.intValues_ = Collections.unmodifiableList(this.intValues_);
			this.bitField0_ = (this.bitField0_ & ~0x00000020);
		}
		OptionsMessage.assignIntValues(result, this.intValues_);
		OptionsMessage.assignBitField0(result, to_bitField0_);
		return result;
	}

	public final void setPrimaryValue(int value) {
		bitField0_ |= 0x00000001;
		this.primaryValue_ = value;
	}

	public final void setNumberValue(int value) {
		bitField0_ |= 0x00000002;
		this.numberValue_ = value;
	}

	public final void setFlag(boolean value) {
		bitField0_ |= 0x00000004;
		this.flag_ = value;
	}

	public final void setEncoding(Syntax value) {
		// Null is rejected before the bit is set, so a failed call leaves both the bit and the
		// value unchanged.
		if (value  == null) {
			throw new NullPointerException();
		}
		bitField0_ |= 0x00000008;
		this.encoding_ = value;
	}

	public final void addMessages(MutableFlags value) {
		// Copy-on-write: the first add after construction, after a build, or after a merge that
		// shared another list copies the list into an ArrayList this builder owns.
		if ((this.bitField0_ & 0x00000010) != 0x00000010) {
			this.messages_ = new ArrayList<>(this.messages_);
			this.bitField0_ |= 0x00000010;
		}
		this.messages_.add(value.build());
	}

	@Override
	public final AbstractBuilder mergeFrom(GeneratedMessageBase other) {
		return mergeFrom((OptionsMessage)other);
	}
	public final RecordBuilder mergeFrom(OptionsMessage other) {
		if (other == OptionsMessage.getDefaultInstance()) {
			return this;
		}
		if (other.hasPrimaryValue()) {
			setPrimaryValue(other.getPrimaryValue());
		}
		if (other.hasNumberValue()) {
			setNumberValue(other.getNumberValue());
		}
		if (other.hasFlag()) {
			setFlag(other.getFlag());
		}
		if (other.hasEncoding()) {
			setEncoding(other.getEncoding());
		}
		if (!OptionsMessage.messagesOf(other).isEmpty()) {
			// An empty builder list takes the other message's list as it is, with the bit cleared
			// so later adds copy it first. Otherwise both lists are joined in an owned copy; for
			// example, [a] merged with [b, c] gives [a, b, c].
			if (this.messages_.isEmpty()) {
				this.messages_ = OptionsMessage.messagesOf(other);
				this.bitField0_ = (this.bitField0_ & ~0x00000010);
			} else {
				if ((this.bitField0_ & 0x00000010) != 0x00000010) {
					this.messages_ = new ArrayList<>(this.messages_);
					this.bitField0_ |= 0x00000010;
				}
				this.messages_.addAll(OptionsMessage.messagesOf(other));
			}
		}
		// The same rule applies to intValues_, using bit 0x20.
		if (!OptionsMessage.intValuesOf(other).isEmpty()) {
			if (this.intValues_.isEmpty()) {
				this.intValues_ = OptionsMessage.intValuesOf(other);
				this.bitField0_ = (this.bitField0_ & ~0x00000020);
			} else {
				if ((this.bitField0_ & 0x00000020) != 0x00000020) {
					this.intValues_ = new ArrayList<>(this.intValues_);
					this.bitField0_ |= 0x00000020;
				}
				this.intValues_.addAll(OptionsMessage.intValuesOf(other));
			}
		}
		mergeExtensionFields(other);
		setUnknownFields(getUnknownFields().concat(OptionsMessage.unknownFieldsOf(other)));
		return this;
	}

	@Override
	public final AbstractBuilder mergeFrom(CodedInput stream, ExtensionRegistry extensionRegistry)
	throws ParseException2 {
		// On a parse error, the unfinished message is still merged in the finally block before the
		// exception propagates, so fields read before the failure are kept.
		OptionsMessage thisMessage = null;
		try {
			thisMessage = (OptionsMessage) OptionsMessage.defaultFactory.parsePartialFrom(stream, extensionRegistry);
		} catch (ParseException2 e) {
			thisMessage = (OptionsMessage)e.getUnfinishedMessage();
			throw e;
		} finally {
			if (thisMessage != null) {
				mergeFrom(thisMessage);
			}
		}
		return this;
	}
}
