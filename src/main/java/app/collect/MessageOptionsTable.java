/*
 * Holds a read-only list of MessageOptions, which the parsing constructor reads from coded input
 * or the builder fills through setItems, and writes it back as repeated field 1 followed by any
 * unknown fields. The serialized size is computed once and cached. A parse failure attaches the
 * partly read table to the exception.
 */
package app.collect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A table of version requirements (field 1, MessageOptions) that other messages refer to by index. */
public final class MessageOptionsTable extends GeneratedMessageBase {
    public static AbstractParser PARSER = new MessageOptionsTableParser();
    /**
     * Builders compare against this instance by identity to skip merging it.
     */
    public static final MessageOptionsTable DEFAULT_INSTANCE = new MessageOptionsTable();
    public List items = Collections.emptyList();
    public final UnknownFields unknownFields;
    /**
     * -1 means not yet computed; setItems does not reset it, so items must be set before the first
     * size call.
     */
    public int memoizedSize = -1;

    public MessageOptionsTable() {
        this.unknownFields = UnknownFields.EMPTY;
    }

    /** Only the unknown fields come from the builder. */
    public MessageOptionsTable(MessageOptionsTableBuilder builder, int unused) {
        super(0);
        this.unknownFields = builder.getUnknownFields();
    }

    public MessageOptionsTable(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
        CodedOutput unknownOutput = CodedOutput.newInstance(unknownFieldsBuilder, 1);
        boolean itemsMutable = false;
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number times 8 plus the wire type: 10 is field 1 holding a
                // message, the same field writeTo emits with writeMessage(1, ...), and 0 ends the
                // loop.
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    // The first item replaces the shared empty list with an ArrayList of its own,
                    // and repeated entries keep their input order.
                    if (!itemsMutable) {
                        items = new ArrayList();
                        itemsMutable = true;
                    }
                    items.add(input.readMessage(MessageOptions.defaultFactory, registry));
                } else if (!parseField(input, unknownOutput, registry, tag)) {
                    done = true;
                }
            }
        } catch (ParseException2 e) {
            throw e.setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even a partly read table has a read-only list
            // and its unknown fields set.
            if (itemsMutable) {
                items = Collections.unmodifiableList(items);
            }
            try {
                unknownOutput.flush();
            } catch (IOException e) {
                // The unknown fields collected so far are still built.
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
            }
        }
    }

    @Override
    public final boolean isInitialized() {
        // Not cached; an empty table counts as initialized.
        for (int i = 0; i < items.size(); i++) {
            if (!((MessageOptions) items.get(i)).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Computes and caches the size before anything is written.
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(1, (Built) items.get(i));
        }
        output.writeUnknownFields(unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutput.computeMessageSize(1, (Built) items.get(i));
        }
        size += unknownFields.size();
        memoizedSize = size;
        return size;
    }

    @Override
    public final MessageOptionsTableBuilder toBuilder() {
        // The new builder adopts this table's list and copies it before its first change.
        return MessageOptionsTableBuilder.newBuilder().mergeFrom(this);
    }

    @Override
    public final MessageOptionsTableBuilder newBuilderForType() {
        return MessageOptionsTableBuilder.newBuilder();
    }

    public static MessageOptionsTable getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnknownFields getUnknownFields(MessageOptionsTable message) {
        return message.unknownFields;
    }

    public static void setItems(MessageOptionsTable message, List items) {
        message.items = items;
    }

    public final List getItems() {
        return items;
    }
}
