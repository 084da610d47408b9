/*
 * Collects the fields of a Name and hands them over in buildPartial, sharing lists with messages
 * rather than copying them where it can. A list is copied only before the first write to a list
 * this builder does not own. Because of this, lists taken from a merged message or handed to a
 * built one are never changed in place. build adds the initialization check, and mergeFrom reads
 * from a message or from a stream.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for Name. bits 1 marks flags as set; 2 and 4 mean parameters or versionRequirements is
 * this builder's own list.
 */
public final class NameBuilder extends AbstractBuilder2 {
    public int bits;
    /**
     * This is the same default as Name.initFields, so an unset flags still builds as 6, with no
     * presence bit.
     */
    public int flags = 6;
    public List parameters = Collections.emptyList();
    public List versionRequirements = Collections.emptyList();

    public static NameBuilder newBuilder() {
        return new NameBuilder();
    }

    public final NameBuilder setFlags(int value) {
        bits |= 1;
        flags = value;
        return this;
    }

    /** Adds the parameter built; an uninitialized one is rejected. */
    public final NameBuilder addParameter(ConfigMessageBuilder value) {
        ConfigMessage built = value.build();
        // The build runs before the list is touched, so a rejected parameter leaves the list as it
        // was.
        parameters = own(2, parameters);
        parameters.add(built);
        return this;
    }

    public final NameBuilder addVersionRequirement(int value) {
        versionRequirements = own(4, versionRequirements);
        versionRequirements.add(value);
        return this;
    }

    /** The list, copied first unless this builder owns it. */
    private List own(int bit, List list) {
        if ((bits & bit) != bit) {
            // Marking the copy as owned lets later adds go straight into it.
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
        if (list.isEmpty()) {
            bits &= ~bit;
            return incoming;
        }
        // When both lists are non-empty, the incoming elements are appended after this builder's
        // own, which are copied first if shared.
        list = own(bit, list);
        list.addAll(incoming);
        return list;
    }

    public final NameBuilder mergeFrom(Name other) {
        // Merging the default instance would change nothing, so the method returns at once.
        if (other == Name.getDefaultInstance()) {
            return this;
        }
        if (other.hasFlags()) {
            // setFlags also sets the presence bit, so a merged value stays present.
            setFlags(other.getFlags());
        }
        parameters = merge(2, parameters, other.getParameters());
        versionRequirements = merge(4, versionRequirements, other.getVersionRequirements());
        mergeExtensionFields(other);
        // Unknown fields accumulate, this builder's first and then the other message's.
        setUnknownFields(getUnknownFields().concat(Name.getUnknownFields(other)));
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(GeneratedMessageBase message) {
        return mergeFrom((Name) message);
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInput input, ExtensionRegistry registry) throws ParseException2 {
        Name parsed = null;
        try {
            parsed = (Name) Name.PARSER.parsePartialFrom(input, registry);
        } catch (ParseException2 e) {
            // The part read before the failure is merged too.
            parsed = (Name) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }

    public final Name buildPartial() {
        Name result = new Name(this, 0);
        Name.setFlags(result, flags);
        if ((bits & 2) == 2) {
            // The handed-over list becomes unmodifiable and ownership ends, so the builder's next
            // add copies it instead of changing the built message.
            parameters = Collections.unmodifiableList(parameters);
            bits &= ~2;
        }
        Name.setParameters(result, parameters);
        if ((bits & 4) == 4) {
            versionRequirements = Collections.unmodifiableList(versionRequirements);
            bits &= ~4;
        }
        Name.setVersionRequirements(result, versionRequirements);
        // Only the presence bit for flags passes to the message; the ownership bits stay with the
        // builder.
        Name.setBits(result, bits & 1);
        return result;
    }

    @Override
    public final Name build() {
        Name result = buildPartial();
        if (!result.isInitialized()) {
            // Thrown when Name.isInitialized finds an uninitialized parameter or extension.
            throw new InvalidMessageException();
        }
        return result;
    }

    @Override
    public final Object clone() {
        // buildPartial gives up ownership here as well, so both this builder and the clone copy
        // their lists before their next add.
        return newBuilder().mergeFrom(buildPartial());
    }
}
