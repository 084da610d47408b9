/*
 * Gathers MessageOptions into a list for a MessageOptionsTable, either by appending single items
 * or by merging whole tables, and shares a list with a table until the next change copies it.
 * buildPartial freezes the list and hands it to the new table, whose unknown fields come from this
 * builder.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Builder for MessageOptionsTable. mutable is true while items is this builder's own list. */
public final class MessageOptionsTableBuilder extends AbstractBuilder {
    public List items = Collections.emptyList();
    public boolean mutable;

    public static MessageOptionsTableBuilder newBuilder() {
        return new MessageOptionsTableBuilder();
    }

    public final MessageOptionsTableBuilder addItem(MessageOptions value) {
        value.getClass();
        // Copies first, since items may be the shared empty list or a list adopted from a table or
        // handed to one.
        if (!mutable) {
            items = new ArrayList(items);
            mutable = true;
        }
        items.add(value);
        return this;
    }

    public final MessageOptionsTableBuilder mergeFrom(MessageOptionsTable other) {
        if (other == MessageOptionsTable.getDefaultInstance()) {
            return this;
        }
        // An empty list is adopted, then copied before the next add.
        if (!other.getItems().isEmpty()) {
            if (items.isEmpty()) {
                items = other.getItems();
                mutable = false;
            } else {
                // Example: after adopting T1's [a], merging T2's [b] copies to a new [a] and
                // appends b, leaving T1's list unchanged.
                if (!mutable) {
                    items = new ArrayList(items);
                    mutable = true;
                }
                items.addAll(other.getItems());
            }
        }
        // Unknown fields accumulate, with this builder's first.
        setUnknownFields(getUnknownFields().concat(MessageOptionsTable.getUnknownFields(other)));
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(GeneratedMessageBase message) {
        return mergeFrom((MessageOptionsTable) message);
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        MessageOptionsTable parsed = null;
        try {
            parsed = (MessageOptionsTable) MessageOptionsTable.PARSER.parsePartialFrom(input, registry);
        } catch (ParseException2 e) {
            // The part read before the failure is merged too.
            parsed = (MessageOptionsTable) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Null when parsing yielded no message at all; in that case nothing is merged before
            // the exception propagates.
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    public final MessageOptionsTable buildPartial() {
        MessageOptionsTable result = new MessageOptionsTable(this, 0);
        // Freezing shares one read-only list with the table, and setting mutable to false makes
        // the next add copy it.
        if (mutable) {
            items = Collections.unmodifiableList(items);
            mutable = false;
        }
        MessageOptionsTable.setItems(result, items);
        return result;
    }

    @Override
    public final MessageOptionsTable build() {
        MessageOptionsTable result = buildPartial();
        if (!result.isInitialized()) {
            throw new InvalidMessageException();
        }
        return result;
    }

    @Override
    public final Object clone() {
        // Building freezes this builder's list, so the clone adopts it, and each builder copies
        // the list before changing it.
        return newBuilder().mergeFrom(buildPartial());
    }
}
