package app.collect;

public final class OptionBuilder extends AbstractBuilder {
    /**
     * Bit 1 records that start was set, and bit 2 records that length was set.
     */
    public int bitField0;
    public int length;
    public int start;

    public OptionBuilder() {
    }

    public final OptionBuilder mergeFrom(OptionMessage optionMessage) {
        // The default instance has nothing to merge, so it is detected by identity and skipped.
        if (optionMessage == OptionMessage.getDefaultInstance()) {
            return this;
        }
        if (optionMessage.hasStart()) {
            setStart(optionMessage.getStart());
        }
        if (optionMessage.hasLength()) {
            setLength(optionMessage.getLength());
        }
        // Flags are always merged, unlike start and length, which are copied only when present.
        setFlags(getBuilder().merge(OptionMessage.getFlags(optionMessage)));
        return this;
    }

    public final void setStart(int value) {
        this.bitField0 |= 1;
        this.start = value;
    }

    public final void setLength(int value) {
        this.bitField0 |= 2;
        this.length = value;
    }

    @Override
    public final Descriptor mergeFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws ParseException {
        OptionMessage optionMessage = null;
        try {
            try {
                OptionMessage optionMessage2 = (OptionMessage) ((MessageParser) OptionMessage.PARSER).parsePartialFrom(codedInput, extensionRegistry);
                mergeFrom(optionMessage2);
                return this;
            } catch (ParseException e) {
                // Keeps the partially parsed message so that the finally block merges the fields
                // read before the failure. The exception is then rethrown.
                optionMessage = (OptionMessage) e.getUnfinishedMessage();
                throw e;
            }
        } finally {
            // merge whatever was parsed before the failure
            if (optionMessage != null) {
                mergeFrom(optionMessage);
            }
        }
    }

    @Override
    public final Object clone() {
        OptionBuilder optionBuilder = new OptionBuilder();
        // Copies this builder by building a partial message and merging it into a new builder.
        optionBuilder.mergeFrom(this.buildPartial());
        return optionBuilder;
    }

    @Override
    public final AbstractBuilder mergeFrom(GeneratedMessageBase generatedMessageBase) {
        return mergeFrom((OptionMessage) generatedMessageBase);
    }

    public static OptionBuilder newBuilder() {
        return new OptionBuilder();
    }

    public final OptionMessage buildPartial() {
        OptionMessage builtMessage = new OptionMessage(this, 0);

        // Presence bits are carried over only for fields that were set. Start and length values
        // are copied regardless, so an unset field arrives as its stored value with its bit clear.
        int fromBits = this.bitField0;
        int toBits = 0;

        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }

        OptionMessage.setStart(builtMessage, this.start);

        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }

        OptionMessage.setLength(builtMessage, this.length);
        OptionMessage.setBitField0(builtMessage, toBits );

        return builtMessage;
    }

    @Override
    public final Message build() {
        OptionMessage message = this.buildPartial();
        // Unlike buildPartial, build rejects a message that fails isInitialized.
        if (!message.isInitialized()) {
            throw new InvalidMessageException();
        } else {
            return message;
        }
    }

}
