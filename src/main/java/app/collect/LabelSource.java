/*
 * Builds EnumEntryMessage values. setName and mergeFrom fill the name and its presence bit.
 * buildPartial copies both into a new message made from this builder, and build also checks
 * initialization. Input read from a stream is merged through the same mergeFrom path.
 */
package app.collect;

/** Builder for EnumEntryMessage. bits 1 marks the name as set. */
public final class LabelSource extends AbstractBuilder2 {
    public int bits;
    public int name;

    public static LabelSource newBuilder() {
        return new LabelSource();
    }

    public final LabelSource setName(int value) {
        bits |= 1;
        name = value;
        return this;
    }

    public final LabelSource mergeFrom(EnumEntryMessage other) {
        // Merging the default instance would change nothing, so it returns at once.
        if (other == EnumEntryMessage.getDefaultInstance()) {
            return this;
        }
        // Only a present name overwrites; an absent one leaves this builder's name as it was.
        if (other.hasName()) {
            setName(other.getName());
        }
        mergeExtensionFields(other);
        // Unknown fields accumulate: the other message's unknown fields are appended after the
        // ones already held.
        setUnknownFields(getUnknownFields().concat(EnumEntryMessage.getUnknownFields(other)));
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(GeneratedMessageBase message) {
        return mergeFrom((EnumEntryMessage) message);
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        EnumEntryMessage parsed = null;
        try {
            parsed = (EnumEntryMessage) EnumEntryMessage.PARSER.parsePartialFrom(input, registry);
        } catch (ParseException2 e) {
            // The part read before the failure is merged too.
            parsed = (EnumEntryMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            // On success the parsed message is merged here. On failure the unfinished message, if
            // there is one, is merged before the exception leaves.
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    public final EnumEntryMessage buildPartial() {
        EnumEntryMessage result = new EnumEntryMessage(this, 0);
        EnumEntryMessage.setName(result, name);
        EnumEntryMessage.setBits(result, bits);
        return result;
    }

    @Override
    public final EnumEntryMessage build() {
        EnumEntryMessage result = buildPartial();
        // Unlike buildPartial, build refuses a message that is not initialized.
        if (!result.isInitialized()) {
            throw new InvalidMessageException();
        }
        return result;
    }

    @Override
    public final Object clone() {
        // Goes through buildPartial, so the name and its presence bit carry into the new builder.
        return newBuilder().mergeFrom(buildPartial());
    }
}
