/*
 * Builds WireMessage2 values while sharing lists instead of copying them where it can. Each list
 * field has an ownership bit: own copies a list and sets the bit before the first add, merge
 * adopts a non-empty incoming list into an empty field and clears the bit, and freeze clears it
 * when buildPartial hands the list to the result. An add to a list that is not owned therefore
 * copies it first, so neither a merged message nor a built one sees later changes.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for WireMessage2. bitField uses the message's bits (0x1 trailer, 0x2 header); 0x4, 0x8
 * and 0x10 mean entries, groups or links is this builder's own list.
 */
public final class WireFactory extends AbstractBuilder2 {
    public int bitField;
    public List entries = Collections.emptyList();
    public List groups = Collections.emptyList();
    public List links = Collections.emptyList();
    public Range trailer = Range.getDefaultInstance();
    public MessageOptionsTable header = MessageOptionsTable.getDefaultInstance();

    public static WireFactory newBuilder() {
        return new WireFactory();
    }

    /** The list, copied first unless this builder owns it. */
    private List own(final int bit, final List list) {
        // A clear bit means the list may be the shared empty default, an adopted list or a frozen
        // one; e.g. the first addEntry copies emptyList into a new ArrayList and sets 0x4, and
        // later adds go to that copy.
        if ((this.bitField & bit) != bit) {
            this.bitField |= bit;
            return new ArrayList(list);
        }
        return list;
    }

    /** Adds the function built; an uninitialized one is rejected. */
    public final WireFactory addEntry(final AliasSource value) {
        // build runs before the list is touched, so a rejected value leaves entries and its bit
        // unchanged.
        final RecordMessage2 built = value.build();
        this.entries = own(0x4, this.entries);
        this.entries.add(built);
        return this;
    }

    /** Adds the property built; an uninitialized one is rejected. */
    public final WireFactory addGroup(final FieldOptionsBuilder value) {
        final FieldOptions built = value.build();
        this.groups = own(0x8, this.groups);
        this.groups.add(built);
        return this;
    }

    /** Adds the type alias built; an uninitialized one is rejected. */
    public final WireFactory addLink(final MessageBuilder2 value) {
        final Built built = value.build();
        this.links = own(0x10, this.links);
        this.links.add(built);
        return this;
    }

    public final WireFactory setTrailer(final Range value) {
        // getClass throws NullPointerException on null before the bit or the field changes.
        value.getClass();
        this.bitField |= 0x1;
        this.trailer = value;
        return this;
    }

    public final WireFactory setHeader(final MessageOptionsTable value) {
        value.getClass();
        this.bitField |= 0x2;
        this.header = value;
        return this;
    }

    /** An empty list adopts the incoming one; the next add copies it. */
    private List merge(final int bit, final List list, final List incoming) {
        if (incoming.isEmpty()) {
            return list;
        }
        // Adopting clears the bit because the list belongs to the other message; the next add
        // copies it instead of changing that message.
        if (list.isEmpty()) {
            this.bitField &= ~bit;
            return incoming;
        }
        // With both lists non-empty, this builder's items stay first and the incoming ones follow.
        final List owned = own(bit, list);
        owned.addAll(incoming);
        return owned;
    }

    public final WireFactory mergeFrom(final WireMessage2 other) {
        // An identity check: merging the default instance changes nothing, not even the unknown
        // fields.
        if (other == WireMessage2.getDefaultInstance()) {
            return this;
        }
        this.entries = merge(0x4, this.entries, other.getEntries());
        this.groups = merge(0x8, this.groups, other.getGroups());
        this.links = merge(0x10, this.links, other.getLinks());
        if (other.hasTrailer()) {
            Range incoming = other.getTrailer();
            // Only a trailer that was set here and is not the default is merged field by field
            // with the incoming one; otherwise the incoming one replaces it.
            if ((this.bitField & 0x1) == 0x1 && this.trailer != Range.getDefaultInstance()) {
                incoming = this.trailer.toBuilder().mergeFrom(incoming).buildPartial();
            }
            setTrailer(incoming);
        }
        if (other.hasHeader()) {
            MessageOptionsTable incoming = other.getHeader();
            if ((this.bitField & 0x2) == 0x2 && this.header != MessageOptionsTable.getDefaultInstance()) {
                incoming = this.header.toBuilder().mergeFrom(incoming).buildPartial();
            }
            setHeader(incoming);
        }
        mergeExtensionFields(other);
        setUnknownFields(getUnknownFields().concat(WireMessage2.unknownFieldsOf(other)));
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(final GeneratedMessageBase message) {
        return mergeFrom((WireMessage2) message);
    }

    @Override
    public final AbstractBuilder mergeFrom(final CodedInput input, final ExtensionRegistry registry) throws ParseException2 {
        WireMessage2 parsed = null;
        try {
            parsed = (WireMessage2) WireMessage2.parser.parsePartialFrom(input, registry);
        } catch (final ParseException2 e) {
            // The part read before the failure is merged too.
            parsed = (WireMessage2) e.getUnfinishedMessage();
            throw e;
        } finally {
            // parsed stays null if the parser throws something other than ParseException2, and
            // then nothing is merged.
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    /** Frozen lists are shared with the result; the next add copies them. */
    private List freeze(final int bit, final List list) {
        // The builder keeps the unmodifiable view it handed out, so a later add copies it through
        // own rather than change the built message.
        if ((this.bitField & bit) == bit) {
            this.bitField &= ~bit;
            return Collections.unmodifiableList(list);
        }
        return list;
    }

    public final WireMessage2 buildPartial() {
        final WireMessage2 result = new WireMessage2(this, 0);
        this.entries = freeze(0x4, this.entries);
        WireMessage2.setEntries(result, this.entries);
        this.groups = freeze(0x8, this.groups);
        WireMessage2.setGroups(result, this.groups);
        this.links = freeze(0x10, this.links);
        WireMessage2.setLinks(result, this.links);
        WireMessage2.setTrailer(result, this.trailer);
        WireMessage2.setHeader(result, this.header);
        // Only 0x1 and 0x2 reach the message; e.g. 0x15 becomes 0x1, because the list bits are
        // builder state.
        WireMessage2.setBitField(result, this.bitField & 0x3);
        return result;
    }

    @Override
    public final WireMessage2 build() {
        final WireMessage2 result = buildPartial();
        // The check runs after buildPartial has frozen the lists, so even a failed build leaves
        // them unowned.
        if (!result.isInitialized()) {
            throw new InvalidMessageException();
        }
        return result;
    }

    @Override
    public final Object clone() {
        // The new builder adopts the frozen lists through merge, so either builder copies before
        // its next add.
        return newBuilder().mergeFrom(buildPartial());
    }
}
