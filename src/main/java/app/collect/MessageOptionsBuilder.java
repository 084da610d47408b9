/*
 * Accumulates the six MessageOptions fields, each with a presence bit, then copies every value and
 * the whole bitField0 into a new message. Merging overwrites only the fields the other message
 * has, and reading from input merges even a partly parsed message before rethrowing.
 */
package app.collect;

/**
 * Builder for MessageOptions. bitField0 bits 1 to 32 mark mode, priority, role, sequence, flags
 * and syntax as set, as in the message.
 */
public final class MessageOptionsBuilder extends AbstractBuilder {
	/**
	 * Example: setRole followed by setFlags leaves 4 | 16 = 20; buildPartial passes all of it,
	 * since there are no list bits to strip.
	 */
	public int bitField0;
	public int mode;
	public int priority;
	/**
	 * An unset role or syntax reaches the message as these defaults, with its bit clear.
	 */
	public Role role = Role.ERROR;
	public int sequence;
	public int flags;
	public VersionKind syntax = VersionKind.LANGUAGE_VERSION;

	public static MessageOptionsBuilder newBuilder() {
		return new MessageOptionsBuilder();
	}

	public final MessageOptionsBuilder setMode(int value) {
		bitField0 |= 1;
		mode = value;
		return this;
	}

	public final MessageOptionsBuilder setPriority(int value) {
		bitField0 |= 2;
		priority = value;
		return this;
	}

	public final MessageOptionsBuilder setRole(Role value) {
		// Throws NullPointerException on null before any state changes.
		value.getClass();
		bitField0 |= 4;
		role = value;
		return this;
	}

	public final MessageOptionsBuilder setSequence(int value) {
		bitField0 |= 8;
		sequence = value;
		return this;
	}

	public final MessageOptionsBuilder setFlags(int value) {
		bitField0 |= 16;
		flags = value;
		return this;
	}

	public final MessageOptionsBuilder setSyntax(VersionKind value) {
		value.getClass();
		bitField0 |= 32;
		syntax = value;
		return this;
	}

	public final MessageOptionsBuilder mergeFrom(MessageOptions other) {
		if (other == MessageOptions.getDefaultInstance())
			return this;
		// Fields absent in other keep this builder's values, and present ones overwrite them.
		if (other.hasMode())
			setMode(other.getMode());
		if (other.hasPriority())
			setPriority(other.getPriority());
		if (other.hasRole())
			setRole(other.getRole());
		if (other.hasSequence())
			setSequence(other.getSequence());
		if (other.hasFlags())
			setFlags(other.getFlags());
		if (other.hasSyntax())
			setSyntax(other.getSyntax());
		setUnknownFields(getUnknownFields().concat(MessageOptions.getUnknownFields(other)));
		return this;
	}

	@Override
	public final AbstractBuilder mergeFrom(GeneratedMessageBase message) {
		return mergeFrom((MessageOptions) message);
	}

	@Override
	public final AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
		MessageOptions parsed = null;
		try {
			parsed = (MessageOptions) MessageOptions.defaultFactory.parsePartialFrom(input, registry);
		} catch (ParseException2 e) {
			// The part read before the failure is merged too.
			parsed = (MessageOptions) e.getUnfinishedMessage();
			throw e;
		} finally {
			// parsed is null when parsing produced no message, not even a partial one.
			if (parsed != null)
				mergeFrom(parsed);
		}
		return this;
	}

	public final MessageOptions buildPartial() {
		MessageOptions result = new MessageOptions(this, 0);
		// The builder's mode is handed over through setStatus.
		MessageOptions.setStatus(result, mode);
		MessageOptions.setPriority(result, priority);
		MessageOptions.setRole(result, role);
		MessageOptions.setSequence(result, sequence);
		MessageOptions.setFlags(result, flags);
		MessageOptions.setSyntax(result, syntax);
		MessageOptions.setBitField0(result, bitField0);
		return result;
	}

	@Override
	public final MessageOptions build() {
		MessageOptions result = buildPartial();
		// buildPartial skips this check; build throws InvalidMessageException when the result is
		// not initialized.
		if (!result.isInitialized())
			throw new InvalidMessageException();
		return result;
	}

	@Override
	public final Object clone() {
		// Copies only the present fields into a fresh builder; unset fields keep that builder's
		// defaults.
		return newBuilder().mergeFrom(buildPartial());
	}
}
