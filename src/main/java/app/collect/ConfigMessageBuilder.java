/*
 * Accumulates the fields of a ConfigMessage; each setter stores a value and sets that field's bit
 * in bitField0, which records which fields were set. mergeFrom copies only the fields that the
 * other message has. It merges nested Meta configs that are already set, replaces the other
 * fields, and then adds extensions and unknown fields. buildPartial copies every field and the bit
 * mask into a new message without checks, while build also requires the result to be initialized.
 */
package app.collect;

/**
 * Builder for ConfigMessage. bitField0 uses the message's bits: version 1, priority 2,
 * primaryConfig 4, limit 8, innerConfig 16, retryCount 32.
 */
public final class ConfigMessageBuilder extends AbstractBuilder2 {
    public int bitField0;
    public int version;
    public int priority;
    /**
     * Starts at the default instance rather than null, so buildPartial never copies a null nested
     * config.
     */
    public Meta primaryConfig = Meta.getDefaultInstance();
    public int limit;
    public Meta innerConfig = Meta.getDefaultInstance();
    public int retryCount;

    public static ConfigMessageBuilder create() {
        return new ConfigMessageBuilder();
    }

    public final ConfigMessageBuilder setVersion(int value) {
        this.bitField0 |= 1;
        this.version = value;
        return this;
    }

    public final ConfigMessageBuilder setPriority(int value) {
        this.bitField0 |= 2;
        this.priority = value;
        return this;
    }

    public final ConfigMessageBuilder setPrimaryConfig(Meta value) {
        // Throws NullPointerException on a null value before the bit is set, so a failed call
        // leaves the builder unchanged.
        value.getClass();
        this.bitField0 |= 4;
        this.primaryConfig = value;
        return this;
    }

    public final ConfigMessageBuilder setLimit(int value) {
        this.bitField0 |= 8;
        this.limit = value;
        return this;
    }

    public final ConfigMessageBuilder setInnerConfig(Meta value) {
        value.getClass();
        this.bitField0 |= 16;
        this.innerConfig = value;
        return this;
    }

    public final ConfigMessageBuilder setRetryCount(int value) {
        this.bitField0 |= 32;
        this.retryCount = value;
        return this;
    }

    /** A nested config already set is merged with the incoming one; otherwise replaced. */
    private Meta mergePart(int bit, Meta current, Meta incoming) {
        // Merges only when the field's bit is set and it holds something other than the default
        // instance. For example, with bit 4 unset the incoming primary config simply replaces the
        // current one.
        if ((this.bitField0 & bit) == bit && current != Meta.getDefaultInstance()) {
            return MutableFlags.newBuilder().mergeFrom(current).mergeFrom(incoming).buildPartial();
        }
        return incoming;
    }

    public final ConfigMessageBuilder mergeFrom(ConfigMessage other) {
        // Merging the shared default instance is skipped at once, extensions and unknown fields
        // included.
        if (other == ConfigMessage.getDefaultInstance()) {
            return this;
        }
        // Only the fields that the other message has are copied, so fields unset there never
        // overwrite values here.
        if (other.hasVersion()) {
            setVersion(other.getVersion());
        }
        if (other.hasPriority()) {
            setPriority(other.getPriority());
        }
        if (other.hasPrimaryConfig()) {
            setPrimaryConfig(mergePart(4, this.primaryConfig, other.getPrimaryConfig()));
        }
        if (other.hasInnerConfig()) {
            setInnerConfig(mergePart(16, this.innerConfig, other.getInnerConfig()));
        }
        if (other.hasLimit()) {
            setLimit(other.getLimit());
        }
        if (other.hasRetryCount()) {
            setRetryCount(other.getRetryCount());
        }
        mergeExtensionFields(other);
        // The other message's unknown fields are appended to those already held, not put in their
        // place.
        setUnknownFields(getUnknownFields().concat(ConfigMessage.getUnknownFields(other)));
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(GeneratedMessageBase message) {
        return mergeFrom((ConfigMessage) message);
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        ConfigMessage parsed = null;
        try {
            parsed = (ConfigMessage) ConfigMessage.parser.parsePartialFrom(input, registry);
        } catch (ParseException2 e) {
            // The part read before the failure is merged too.
            parsed = (ConfigMessage) e.getUnfinishedMessage();
            // Rethrown only after the finally block has merged whatever was read.
            throw e;
        } finally {
            if (parsed != null) {
                // Runs on success and on failure alike, so the builder always takes whatever part
                // of the message was read.
                mergeFrom(parsed);
            }
        }
        return this;
    }

    public final ConfigMessage buildPartial() {
        ConfigMessage result = new ConfigMessage(this, 0);
        ConfigMessage.setVersion(result, this.version);
        ConfigMessage.setPriority(result, this.priority);
        ConfigMessage.setPrimaryConfig(result, this.primaryConfig);
        ConfigMessage.setLimit(result, this.limit);
        ConfigMessage.setInnerConfig(result, this.innerConfig);
        ConfigMessage.setRetryCount(result, this.retryCount);
        // The bits are copied as they are, so a field that was never set still carries its default
        // value, but the message can tell it apart from one that was set.
        ConfigMessage.setBitField0(result, this.bitField0);
        return result;
    }

    @Override
    public final ConfigMessage build() {
        ConfigMessage result = buildPartial();
        // The check runs on the finished message; if it fails, the partial result is discarded and
        // InvalidMessageException is thrown.
        if (!result.isInitialized()) {
            throw new InvalidMessageException();
        }
        return result;
    }

    @Override
    public final Object clone() {
        // Copies through a partial build, so a clone is made even when required fields are
        // missing.
        return create().mergeFrom(buildPartial());
    }
}
