/*
 * Accumulates an int offset and a Payload into a ParsedMessage, recording in flags which were set:
 * bit 1 for the offset, bit 2 for the payload. merge folds another message in and combines
 * payloads. build, buildChecked and clone each copy the fields into a new message whose has-bits
 * mirror flags. mergeFrom parses a message from input and merges it, keeping what was read if
 * parsing fails.
 */
package app.collect;

public final class OptionsBuilder extends AbstractBuilder {
	public int flags;
	public int offset;
	public Payload value;

	public OptionsBuilder() {
		value = Payload.emptyPayload();
	}

	public final OptionsBuilder merge(ParsedMessage message) {
		// Merging the default instance changes nothing, not even the unknown fields.
		if (message == ParsedMessage.getDefaultInstance()) {
			return this;
		} else {
			if (message.hasValue()) {
				setOffset(message.getValue());
			}

			if (message.hasPayload()) {
				Payload payload = message.getPayload();
				// A payload already set and not empty is combined with the incoming one through a
				// builder merge; otherwise the incoming payload replaces it.
				if ((flags & 2) == 2 && value != Payload.emptyPayload()) {
					value = InsnVisitor.newBuilder().merge(value).merge(payload).build();
				} else {
					value = payload;
				}

				flags |= 2;
			}

			// Unknown fields accumulate: the incoming message's are appended after this builder's.
			this.setUnknownFields(this.getUnknownFields().concat(ParsedMessage.getUnknownFields(message)));
			return this;
		}
	}

	@Override
	public final ParsedMessage build() {
		ParsedMessage message = new ParsedMessage(this, 0);
		int currentFlags = flags;
		int hasBits = 0;
		if ((currentFlags & 1) == 1) {
			hasBits = 1;
		}

		// Offset and payload are always copied; only the has-bits say whether they were set. For
		// example, flags 2 gives hasBits 2, so the offset is carried but marked absent.
		ParsedMessage.setValue(message, offset);
		if ((currentFlags & 2) == 2) {
			hasBits |= 2;
		}

		ParsedMessage.setPayload(message, value);
		ParsedMessage.setHasBits(message, hasBits);
		// Fails with InvalidMessageException if the built message reports itself uninitialized.
		if (!message.isInitialized()) {
			throw new InvalidMessageException();
		} else {
			return message;
		}
	}

	@Override
	public final Object clone() {
		OptionsBuilder copy = new OptionsBuilder();
		ParsedMessage message = new ParsedMessage(this, 0);
		int currentFlags = flags;
		int hasBits = 0;
		if ((currentFlags & 1) == 1) {
			hasBits = 1;
		}

		ParsedMessage.setValue(message, offset);
		if ((currentFlags & 2) == 2) {
			hasBits |= 2;
		}

		ParsedMessage.setPayload(message, value);
		ParsedMessage.setHasBits(message, hasBits);
		// No initialization check is made here; the state reaches the fresh builder by merging, so
		// its payload is set directly since the new builder has no payload bit yet.
		return copy.merge(message);
	}

	public final void setOffset(int offset) {
		flags |= 1;
		this.offset = offset;
	}

	public final void setValue(Payload value) {
		this.value = value;
		flags |= 2;
	}

	public final ParsedMessage buildChecked() {
		ParsedMessage message = new ParsedMessage(this, 0);
		int currentFlags = flags;
		int hasBits = 0;
		if ((currentFlags & 1) == 1) {
			hasBits = 1;
		}

		ParsedMessage.setValue(message, offset);
		if ((currentFlags & 2) == 2) {
			hasBits |= 2;
		}

		ParsedMessage.setPayload(message, value);
		ParsedMessage.setHasBits(message, hasBits);
		if (!message.isInitialized()) {
			throw new InvalidMessageException();
		} else {
			return message;
		}
	}

	@Override
	public final AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
		ParsedMessage partial = null;
		ParsedMessage message;
		try {
			try {
				message = (ParsedMessage) ParsedMessage.factory.parsePartialFrom(input, registry);
			} catch (ParseException2 e) {
				// The unfinished message of a parse failure is captured so it can be merged before
				// the exception is rethrown.
				partial = (ParsedMessage) e.getUnfinishedMessage();
				throw e;
			}
		} catch (Throwable e) {
			// keep whatever was read before the failure
			if (partial != null) {
				this.merge(partial);
			}
			throw e;
		}
		this.merge(message);
		return this;
	}

	public static OptionsBuilder data() {
		return new OptionsBuilder();
	}

	@Override
	public final AbstractBuilder mergeFrom(GeneratedMessageBase otherMessage) {
		return this.merge((ParsedMessage)otherMessage);
	}
}
