/*
 * Mutable counterpart of Duration2: the setters mark presence bits, mergeFrom copies only present
 * fields, and build takes a snapshot into a new message.
 */
package app.collect;

/** Builder of Duration2: bits 1 marks the name index as set, bits 2 the descriptor index. */
public final class Duration2Builder extends AbstractBuilder2 {
    public int bits;
    public int seconds;
    public int nanos;

    public final Duration2Builder setSeconds(int value) {
        bits |= 1;
        seconds = value;
        return this;
    }

    public final Duration2Builder setNanos(int value) {
        bits |= 2;
        nanos = value;
        return this;
    }

    public final Duration2Builder mergeFrom(Duration2 other) {
        // A field absent in other leaves this builder's value; a present one overwrites it.
        if (other.hasSeconds()) {
            setSeconds(other.getSeconds());
        }
        if (other.hasNanos()) {
            setNanos(other.getNanos());
        }
        mergeExtensionFields(other);
        // This builder's unknown fields come first and other's follow.
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(GeneratedMessageBase message) {
        return mergeFrom((Duration2) message);
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        // Parses a whole message and merges it, so fields found in the input overwrite the ones
        // already set.
        return mergeFrom((Duration2) Duration2.PARSER.parsePartialFrom(input, registry));
    }

    @Override
    public final Duration2 build() {
        return new Duration2(this);
    }

    @Override
    public final Object clone() {
        // Copies through a built message, so only the fields marked in bits carry over, along with
        // extensions and unknown fields.
        return new Duration2Builder().mergeFrom(build());
    }
}
