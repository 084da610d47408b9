/*
 * Builder for ItemMessage that tracks which of kind, type and position are set in a bit mask.
 * mergeFrom overlays another message's set fields. buildPartial copies the mask into the result,
 * and build additionally rejects an uninitialized result.
 */
package app.collect;

public final class MessageBuilder3 extends AbstractBuilder {

    // Bits 1, 2 and 4 mark the kind, type and position as set.
    public int bits;

    public Meta type = Meta.getDefaultInstance();

    public Kind kind = Kind.INV;

    public int position;

    public MessageBuilder3() {
    }

    public final MessageBuilder3 mergeFrom(ItemMessage m) {
        // Merging the default instance changes nothing, not even the unknown fields.
        if (m != ItemMessage.getDefaultInstance())
        {
            if (m.hasKind())
                setKind(m.getKind());
            if (m.hasType()) {
                Meta other = m.getType();
                // A type already set to a non-default value is merged field by field; otherwise
                // the incoming type replaces it.
                if ((bits & 2) == 2 && type != Meta.getDefaultInstance()) {
                    Meta current = type;
                    type = MutableFlags.newBuilder().mergeFrom(current).mergeFrom(other).buildPartial();
                } else {
                    type = other;
                }
                bits |= 2;
            }
            if (m.hasPosition()) {
                int value = m.getPosition();
                bits |= 4;
                position = value;
            }
            setUnknownFields(getUnknownFields().concat(ItemMessage.unknownFieldsOf(m)));
        }
        return this;
    }

    public static MessageBuilder3 create() {
        return new MessageBuilder3();
    }

    public final void setType(Meta objectType) {
        type = objectType;
        bits |= 2;
    }

    @Override
    public final Object clone() {
        return create().mergeFrom(buildPartial());
    }

    public final void setKind(Kind kind) {
        // A null kind throws NullPointerException before the bits or the field change.
        kind.getClass();
        bits |= 1;
        this.kind = kind;
    }

    public final ItemMessage buildPartial() {
        // All three values are copied, but only the set fields get their has-bits; after setKind
        // and a position merge, bits is 1|4 = 5.
        ItemMessage result = new ItemMessage(this, 0);
        int bits = this.bits;
        int _bits = 0;
        if ((bits & 1) == 1)
            _bits = 1;
        ItemMessage.setKind(result, kind);
        if ((bits & 2) == 2)
            _bits |= 2;
        ItemMessage.setType(result, type);
        if ((bits & 4) == 4)
            _bits |= 4;
        ItemMessage.setPosition(result, this.position);
        ItemMessage.setBits(result, _bits);
        return result;
    }

    @Override
    public final Built build() {
        ItemMessage result = buildPartial();
        if (!result.isInitialized())
            throw new InvalidMessageException();
        return result;
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInput input,
                                               ExtensionRegistry extend) throws ParseException2 {
        ItemMessage parsed = null;
        try {
            parsed = (ItemMessage) ItemMessage.parser.parsePartialFrom(input, extend);
        } catch (ParseException2 invalidProtocolBufferException) {
            // The finally block still merges whatever was parsed before the exception propagates.
            parsed = (ItemMessage) invalidProtocolBufferException.getUnfinishedMessage();
            throw invalidProtocolBufferException;
        } finally {
            if (parsed != null)
                mergeFrom(parsed);
        }
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(GeneratedMessageBase message) {
        return mergeFrom((ItemMessage) message);
    }
}
