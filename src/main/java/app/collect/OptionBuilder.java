/*
 * Protobuf-style builder for a message with two optional ints, start and length, tracking which
 * were set in bitField0 (bit 1 for start, bit 2 for length). Parsing merges into the builder
 * through mergeFrom(Message), and buildPartial turns the builder back into a Message, carrying
 * those presence bits across. build adds an initialization check on top of buildPartial, and clone
 * round-trips through buildPartial and mergeFrom.
 */
package app.collect;

public final class OptionBuilder extends AbstractBuilder {
    public int bitField0;
    public int length;
    public int start;

    public OptionBuilder() {
    }

    public final OptionBuilder mergeFrom(Message optionMessage) {
        // The default instance is matched by reference and merging it is a no-op, unknown fields
        // included.
        if (optionMessage == Message.getDefaultInstanceForType()) {
            return this;
        }
        if (optionMessage.hasFirst()) {
            setStart(optionMessage.getFirst());
        }
        if (optionMessage.hasSecond()) {
            setLength(optionMessage.getSecond());
        }
        // Unknown fields accumulate: the incoming message's are appended to the ones already held,
        // not replacing them.
        setUnknownFields(getUnknownFields().concat(Message.getUnknownFields(optionMessage)));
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
    public final AbstractBuilder mergeFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws ParseException2 {
        Message optionMessage = null;
        try {
            try {
                // A partial parse skips the initialization check; the result is checked only if
                // build is called later.
                Message optionMessage2 = (Message) ((MessageParser) Message.PARSER).parsePartialFrom(codedInput, extensionRegistry);
                mergeFrom(optionMessage2);
                return this;
            } catch (ParseException2 e) {
                // On a parse failure, whatever was read so far is kept so the finally block can
                // merge it before the exception propagates.
                optionMessage = (Message) e.getUnfinishedMessage();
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
        // The copy gets only what buildPartial marks present, plus unknown fields, so unset fields
        // stay unset in the clone.
        optionBuilder.mergeFrom(this.buildPartial());
        return optionBuilder;
    }

    @Override
    public final AbstractBuilder mergeFrom(GeneratedMessageBase generatedMessageBase) {
        return mergeFrom((Message) generatedMessageBase);
    }

    public static OptionBuilder newBuilder() {
        return new OptionBuilder();
    }

    public final Message buildPartial() {
        Message builtMessage = new Message(this, 0);

        // Presence bits are copied one by one, while both values are always written. For example,
        // bitField0 = 2 gives toBits = 2: start is stored with its current value, 0 if never set,
        // but is not marked present.
        int fromBits = this.bitField0;
        int toBits = 0;

        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }

        Message.setFirst(builtMessage, this.start);

        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }

        Message.setSecond(builtMessage, this.length);
        Message.setBitField0(builtMessage, toBits );

        return builtMessage;
    }

    @Override
    public final Message build() {
        Message message = this.buildPartial();
        // Throws InvalidMessageException when the built message reports it is not initialized,
        // instead of returning it.
        if (!message.isInitialized()) {
            throw new InvalidMessageException();
        } else {
            return message;
        }
    }

}
