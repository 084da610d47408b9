/*
 * Collects a type index and a list of argument messages, then builds a MessageNode from them; it
 * can also merge in another node or a message parsed from a coded input. The elements list is
 * copy-on-write: while bit 2 is clear, the list may be the shared empty list, another node's list,
 * or a frozen one, and it is copied into a fresh ArrayList before the first add. buildPartial
 * freezes the list and clears bit 2, so adds made later go to a new copy and never change a node
 * already built.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for MessageNode. bitField0 bit 1 marks the type index as set; bit 2 means elements is
 * this builder's own list.
 */
public final class AnnotationBuilder extends AbstractBuilder {
    public int bitField0;
    public int typeIndex;
    public List elements = Collections.emptyList();

    public static AnnotationBuilder create() {
        return new AnnotationBuilder();
    }

    public final AnnotationBuilder setTypeIndex(int value) {
        bitField0 |= 1;
        typeIndex = value;
        return this;
    }

    /** Adds the argument built; an uninitialized one is rejected. */
    public final AnnotationBuilder addField(OptionsBuilder argument) {
        ParsedMessage value = argument.build();
        // The list is copied before the first write, because until then it may be the shared empty
        // list or belong to a merged or built node.
        if ((bitField0 & 2) != 2) {
            elements = new ArrayList(elements);
            bitField0 |= 2;
        }
        elements.add(value);
        return this;
    }

    public final AnnotationBuilder mergeFrom(MessageNode other) {
        // Merging the default instance changes nothing, so the method returns at once.
        if (other == MessageNode.getDefaultInstance()) {
            return this;
        }
        if (other.hasIntValue()) {
            setTypeIndex(other.getIntValue());
        }
        if (!MessageNode.getElementsOf(other).isEmpty()) {
            // An empty list is adopted, then copied before the next add.
            if (elements.isEmpty()) {
                elements = MessageNode.getElementsOf(other);
                bitField0 &= ~2;
            } else {
                if ((bitField0 & 2) != 2) {
                    elements = new ArrayList(elements);
                    bitField0 |= 2;
                }
                // Here the current list already has elements, so it is made private if needed and
                // then other's elements are appended after it.
                elements.addAll(MessageNode.getElementsOf(other));
            }
        }
        // Unknown fields accumulate, with other's appended after this builder's own.
        setUnknownFields(getUnknownFields().concat(MessageNode.getUnknownFields(other)));
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(GeneratedMessageBase message) {
        return mergeFrom((MessageNode) message);
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        MessageNode parsed = null;
        try {
            parsed = (MessageNode) MessageNode.factory.parsePartialFrom(input, registry);
        } catch (ParseException2 e) {
            // The part read before the failure is merged too.
            parsed = (MessageNode) e.getUnfinishedMessage();
            // The exception is rethrown only after the finally block has merged the partial
            // message, so the caller keeps the data read and still sees the failure.
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    public final MessageNode buildPartial() {
        MessageNode result = new MessageNode(this, 0);
        MessageNode.setIntValue(result, typeIndex);
        if ((bitField0 & 2) == 2) {
            elements = Collections.unmodifiableList(elements);
            bitField0 &= ~2;
        }
        MessageNode.setElements(result, elements);
        // Only bit 1 goes to the node; bit 2 records who owns the builder's list and means nothing
        // to the message.
        MessageNode.setBitField0(result, bitField0 & 1);
        return result;
    }

    @Override
    public final MessageNode build() {
        MessageNode result = buildPartial();
        // buildPartial skips this check; build throws InvalidMessageException when the result is
        // not initialized.
        if (!result.isInitialized()) {
            throw new InvalidMessageException();
        }
        return result;
    }

    @Override
    public final Object clone() {
        // The fresh builder adopts the frozen list without copying it and copies it only on its
        // next add.
        return create().mergeFrom(buildPartial());
    }
}
