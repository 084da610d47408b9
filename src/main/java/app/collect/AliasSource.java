/*
 * Accumulates the fields of a RecordMessage2 and builds it. Singular fields are plain values
 * marked in bits. The repeated fields start as shared lists and become builder-owned ArrayLists on
 * their first add. buildPartial hands those lists to the message read-only and gives up ownership,
 * so a later add copies again and a built message never changes. mergeFrom replaces singular
 * fields, merges nested types and appends to lists.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for RecordMessage2. bits uses the message's presence bits; 256, 512 and 1024 mean
 * typeParameters, valueParameters or versionRequirements is this builder's own list.
 */
public final class AliasSource extends AbstractBuilder2 {
    /**
     * Only the low eight bits, 1 for flags up to 128 for typeTable, are copied into the message;
     * the higher ones record list ownership and stay in the builder.
     */
    public int bits;
    /**
     * flags and oldFlags start at 6 even when unset, and buildPartial copies them whether or not
     * their bits are set.
     */
    public int flags = 6;
    public int oldFlags = 6;
    public int name;
    public Meta returnType = Meta.getDefaultInstance();
    public int returnTypeId;
    public List typeParameters = Collections.emptyList();
    public Meta receiverType = Meta.getDefaultInstance();
    public int receiverTypeId;
    public List valueParameters = Collections.emptyList();
    public Range typeTable = Range.getDefaultInstance();
    public List versionRequirements = Collections.emptyList();

    public static AliasSource newBuilder() {
        return new AliasSource();
    }

    public final AliasSource setFlags(int value) { bits |= 1; flags = value; return this; }

    public final AliasSource setOldFlags(int value) { bits |= 2; oldFlags = value; return this; }

    public final AliasSource setName(int value) { bits |= 4; name = value; return this; }

    /**
     * getClass() throws NullPointerException on a null value before any field changes.
     */
    public final AliasSource setReturnType(Meta value) { value.getClass(); bits |= 8; returnType = value; return this; }

    public final AliasSource setReturnTypeId(int value) { bits |= 16; returnTypeId = value; return this; }

    public final AliasSource setReceiverType(Meta value) { value.getClass(); bits |= 32; receiverType = value; return this; }

    public final AliasSource setReceiverTypeId(int value) { bits |= 64; receiverTypeId = value; return this; }

    public final AliasSource setTypeTable(Range value) { value.getClass(); bits |= 128; typeTable = value; return this; }

    /** Adds the type parameter built; an uninitialized one is rejected. */
    public final AliasSource addTypeParameter(RecordBuilder value) {
        // build() runs before own, so a rejected parameter leaves both the list and its ownership
        // bit untouched.
        OptionsMessage built = value.build();
        typeParameters = own(256, typeParameters);
        typeParameters.add(built);
        return this;
    }

    /** Adds the value parameter built; an uninitialized one is rejected. */
    public final AliasSource addValueParameter(ConfigMessageBuilder value) {
        ConfigMessage built = value.build();
        valueParameters = own(512, valueParameters);
        valueParameters.add(built);
        return this;
    }

    public final AliasSource addVersionRequirement(int value) {
        versionRequirements = own(1024, versionRequirements);
        versionRequirements.add(value);
        return this;
    }

    /** The list, copied first unless this builder owns it. */
    private List own(int bit, List list) {
        // Example: a fresh builder's typeParameters is the shared empty list; the first add copies
        // it into an ArrayList and sets 256, and later adds write to that list directly.
        if ((bits & bit) != bit) {
            bits |= bit;
            return new ArrayList(list);
        }
        return list;
    }

    /** An empty list adopts the incoming one; the next add copies it. */
    private List merge(int bit, List list, List incoming) {
        if (incoming.isEmpty()) {
            return list;
        }
        // Adopting the incoming list clears the bit, so a later add copies it instead of modifying
        // the other message's list.
        if (list.isEmpty()) {
            bits &= ~bit;
            return incoming;
        }
        // Example: an owned [a] merged with [b, c] becomes [a, b, c].
        list = own(bit, list);
        list.addAll(incoming);
        return list;
    }

    /** A type already set is merged with the incoming one; otherwise replaced. */
    private Meta mergeType(int bit, Meta current, Meta incoming) {
        // The merged type is built by a MutableFlags builder fed current, then incoming, and
        // finished with buildPartial, so no initialization check runs.
        if ((bits & bit) == bit && current != Meta.getDefaultInstance()) {
            return MutableFlags.newBuilder().mergeFrom(current).mergeFrom(incoming).buildPartial();
        }
        return incoming;
    }

    public final AliasSource mergeFrom(RecordMessage2 other) {
        // Merging the default instance changes nothing, so the method returns at once.
        if (other == RecordMessage2.getDefaultInstance()) {
            return this;
        }
        if (other.hasFlags()) setFlags(other.getFlags());
        if (other.hasOldFlags()) setOldFlags(other.getOldFlags());
        if (other.hasName()) setName(other.getName());
        if (other.hasReturnType()) setReturnType(mergeType(8, returnType, other.getReturnType()));
        if (other.hasReturnTypeId()) setReturnTypeId(other.getReturnTypeId());
        typeParameters = merge(256, typeParameters, other.getTypeParameters());
        if (other.hasReceiverType()) setReceiverType(mergeType(32, receiverType, other.getReceiverType()));
        if (other.hasReceiverTypeId()) setReceiverTypeId(other.getReceiverTypeId());
        valueParameters = merge(512, valueParameters, other.getValueParameters());
        if (other.hasTypeTable()) {
            Range incoming = other.getTypeTable();
            // typeTable follows the same rule as mergeType: it is merged only when this builder
            // set a non-default one.
            if ((bits & 128) == 128 && typeTable != Range.getDefaultInstance()) {
                incoming = typeTable.toBuilder().mergeFrom(incoming).buildPartial();
            }
            setTypeTable(incoming);
        }
        versionRequirements = merge(1024, versionRequirements, other.getVersionRequirements());
        // Extension fields and unknown fields are combined last, with the other message's unknown
        // fields appended after this builder's.
        mergeExtensionFields(other);
        setUnknownFields(getUnknownFields().concat(RecordMessage2.getUnknownFields(other)));
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(GeneratedMessageBase message) {
        return mergeFrom((RecordMessage2) message);
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        RecordMessage2 parsed = null;
        try {
            parsed = (RecordMessage2) RecordMessage2.parser.parsePartialFrom(input, registry);
        } catch (ParseException2 e) {
            // The part read before the failure is merged too.
            parsed = (RecordMessage2) e.getUnfinishedMessage();
            // The finally block still merges the partial message before the exception leaves; a
            // null unfinished message merges nothing.
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    /** Frozen lists are shared with the result; the next add copies them. */
    private List freeze(int bit, List list) {
        // A list this builder does not own is either the shared empty one or one adopted from
        // another message, so it passes through unwrapped.
        if ((bits & bit) == bit) {
            bits &= ~bit;
            return Collections.unmodifiableList(list);
        }
        return list;
    }

    public final RecordMessage2 buildPartial() {
        RecordMessage2 result = new RecordMessage2(this, 0);
        RecordMessage2.setFlags(result, flags);
        RecordMessage2.setOldFlags(result, oldFlags);
        RecordMessage2.setName(result, name);
        RecordMessage2.setReturnType(result, returnType);
        RecordMessage2.setReturnTypeId(result, returnTypeId);
        typeParameters = freeze(256, typeParameters);
        RecordMessage2.setTypeParameters(result, typeParameters);
        RecordMessage2.setReceiverType(result, receiverType);
        RecordMessage2.setReceiverTypeId(result, receiverTypeId);
        valueParameters = freeze(512, valueParameters);
        RecordMessage2.setValueParameters(result, valueParameters);
        RecordMessage2.setTypeTable(result, typeTable);
        versionRequirements = freeze(1024, versionRequirements);
        RecordMessage2.setVersionRequirements(result, versionRequirements);
        // Masking with 255 keeps the ownership bits 256 to 1024 out of the message's presence
        // bits.
        RecordMessage2.setBits(result, bits & 255);
        return result;
    }

    @Override
    public final RecordMessage2 build() {
        RecordMessage2 result = buildPartial();
        // Unlike buildPartial, this refuses a message that fails isInitialized by throwing
        // InvalidMessageException.
        if (!result.isInitialized()) {
            throw new InvalidMessageException();
        }
        return result;
    }

    @Override
    public final Object clone() {
        // buildPartial freezes this builder's lists as a side effect, so after cloning, both
        // builders copy their lists before the next add.
        return newBuilder().mergeFrom(buildPartial());
    }
}
