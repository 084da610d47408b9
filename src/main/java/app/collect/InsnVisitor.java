/*
 * Builds a Payload message field by field. Each setter stores a value and sets its presence bit in
 * bits. merge copies the fields that another Payload has, the parsing mergeFrom reads a Payload
 * and merges it, and buildPartial writes every field and the presence bits into a new Payload. The
 * elements list is shared until this builder must change it, then copied, and bit 1024 marks that
 * copy.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for Payload. bits uses the message's presence bits; 1024 means elements is this
 * builder's own list.
 */
public final class InsnVisitor extends AbstractBuilder {
    /**
     * Bits 1 to 512 mark, in that order, type, long value, float value, double value, string,
     * class name, enum value, annotation, class value and flags; setting the type and the long
     * value gives 3.
     */
    public int bits;
    public PayloadType type = PayloadType.BYTE;
    public long longValue;
    public float floatValue;
    public double doubleValue;
    public int string;
    public int className;
    public int enumValue;
    public MessageNode annotation = MessageNode.getDefaultInstance();
    public List elements = Collections.emptyList();
    public int classValue;
    public int flags;

    public static InsnVisitor newBuilder() {
        return new InsnVisitor();
    }

    public final InsnVisitor setType(PayloadType value) {
        // getClass() throws NullPointerException on null, so a null type is rejected before any
        // bit is set.
        value.getClass();
        bits |= 1;
        type = value;
        return this;
    }

    public final InsnVisitor setLongValue(long value) {
        bits |= 2;
        longValue = value;
        return this;
    }

    public final InsnVisitor setFloatValue(float value) {
        bits |= 4;
        floatValue = value;
        return this;
    }

    public final InsnVisitor setDoubleValue(double value) {
        bits |= 8;
        doubleValue = value;
        return this;
    }

    public final InsnVisitor setString(int value) {
        bits |= 16;
        string = value;
        return this;
    }

    public final InsnVisitor setClassName(int value) {
        bits |= 32;
        className = value;
        return this;
    }

    public final InsnVisitor setEnumValue(int value) {
        bits |= 64;
        enumValue = value;
        return this;
    }

    public final InsnVisitor setAnnotation(MessageNode value) {
        value.getClass();
        bits |= 128;
        annotation = value;
        return this;
    }

    /** Array dimensions of a class literal. */
    public final InsnVisitor setClassValue(int value) {
        bits |= 256;
        classValue = value;
        return this;
    }

    public final InsnVisitor setFlag(int value) {
        bits |= 512;
        flags = value;
        return this;
    }

    /** Adds the element built; an uninitialized one is rejected. */
    public final InsnVisitor addElement(InsnVisitor element) {
        // The element is built first, so an uninitialized one throws before this builder changes.
        Payload value = element.build();
        // On the first add, the current list, whether shared or the empty default, is copied into
        // an ArrayList this builder owns.
        if ((bits & 1024) != 1024) {
            elements = new ArrayList(elements);
            bits |= 1024;
        }
        elements.add(value);
        return this;
    }

    public final InsnVisitor merge(Payload other) {
        // The default instance has nothing set, so merging it changes nothing.
        if (other == Payload.getDefaultInstance()) {
            return this;
        }
        if (other.hasType()) setType(other.getType());
        if (other.hasLongValue()) setLongValue(other.getLongValue());
        if (other.hasFloatValue()) setFloatValue(other.getFloatValue());
        if (other.hasDoubleValue()) setDoubleValue(other.getDoubleValue());
        if (other.hasString()) setString(other.getString());
        if (other.hasClassName()) setClassName(other.getClassName());
        if (other.hasEnumValue()) setEnumValue(other.getEnumValue());
        if (other.hasAnnotation()) {
            // An annotation already set is merged with the incoming one; otherwise replaced.
            MessageNode incoming = other.getAnnotation();
            // An annotation equal to the default instance counts as unset even when its bit is on.
            if ((bits & 128) == 128 && annotation != MessageNode.getDefaultInstance()) {
                incoming = annotation.toBuilder().mergeFrom(incoming).buildPartial();
            }
            setAnnotation(incoming);
        }
        if (!Payload.getElements(other).isEmpty()) {
            // An empty list is adopted, then copied before the next add.
            if (elements.isEmpty()) {
                elements = Payload.getElements(other);
                bits &= ~1024;
            } else {
                // Appending needs a list this builder owns, so a shared one is copied first.
                if ((bits & 1024) != 1024) {
                    elements = new ArrayList(elements);
                    bits |= 1024;
                }
                elements.addAll(Payload.getElements(other));
            }
        }
        if (other.hasClassValue()) setClassValue(other.getClassValue());
        if (other.hasFlags()) setFlag(other.getFlags());
        // The other message's unknown fields are appended to this builder's, not swapped in.
        setUnknownFields(getUnknownFields().concat(Payload.getUnknownFields(other)));
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(GeneratedMessageBase message) {
        return merge((Payload) message);
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        Payload parsed = null;
        try {
            parsed = (Payload) Payload.PARSER.parsePartialFrom(input, registry);
        } catch (ParseException2 e) {
            // The part read before the failure is merged too.
            parsed = (Payload) e.getUnfinishedMessage();
            // The finally block runs after this throw, so the partial message is merged before the
            // exception leaves.
            throw e;
        } finally {
            if (parsed != null) {
                merge(parsed);
            }
        }
        return this;
    }

    public final Payload buildPartial() {
        Payload result = new Payload(this, 0);
        Payload.setType(result, type);
        Payload.setLongValue(result, longValue);
        Payload.setFloatValue(result, floatValue);
        Payload.setDoubleValue(result, doubleValue);
        Payload.setString(result, string);
        Payload.setClassName(result, className);
        Payload.setEnumValue(result, enumValue);
        Payload.setAnnotation(result, annotation);
        if ((bits & 1024) == 1024) {
            // The list is frozen and bit 1024 cleared, so the Payload and this builder share it,
            // and a later addElement copies it instead of changing the built message.
            elements = Collections.unmodifiableList(elements);
            bits &= ~1024;
        }
        Payload.setElements(result, elements);
        Payload.setClassValue(result, classValue);
        Payload.setFlags(result, flags);
        // Bit 1024 is builder bookkeeping and is masked off: bits of 1027 become 3 in the message.
        Payload.setBits(result, bits & 1023);
        return result;
    }

    @Override
    public final Payload build() {
        Payload result = buildPartial();
        // Fails with InvalidMessageException when the Payload reports that it is not initialized.
        if (!result.isInitialized()) {
            throw new InvalidMessageException();
        }
        return result;
    }

    @Override
    public final Object clone() {
        // buildPartial freezes the list, so the clone and this builder share it, and each copies
        // it on its next add.
        return newBuilder().merge(buildPartial());
    }
}
