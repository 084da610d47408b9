/*
 * Lists, for a method in its holder, the type of each argument slot; the list is built once in the
 * constructor and then made unmodifiable. getSlots returns it, Tags looks a slot up in it, and
 * scope and getOwner expose the holder kept by Description.
 */
package analysis.resolve;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The arguments of a method as analyses of its code see them (ConditionTranslator,
 * CallSiteCollector): their slots, the receiver first, and the type in each slot; as a
 * Description, the method in its class, whose items an adapter collects (SetAdapter).
 */
public final class Environment extends Description implements app.collect.ValueContext {
    private final List<Tag> types;

    public Environment(Frame holder, Element method) {
        super(holder, method);
        List<Tag> types = new ArrayList<>();
        // Only instance methods get a receiver in slot 0; for an instance method m(int, String)
        // whose getHolder is C the slots are [C, int, String], and for a static one [int, String].
        if (!method.isStatic()) {
            types.add(method.getHolder());
        }
        types.addAll(method.key.getParameterTypes());
        this.types = Collections.unmodifiableList(types);
    }

    /** The types of the arguments, one per slot. */
    public List<Tag> getSlots() {
        return types;
    }

    public Tags getTags() {
        return new Tags();
    }

    /** The type of each argument by its slot. */
    public final class Tags {
        public Tag tagFor(int slot) {
            // A slot outside the list throws IndexOutOfBoundsException.
            return types.get(slot);
        }
    }


    /** The class the items are collected for. */
    public Frame scope() {
        return frame;
    }

    /** The class of the method, which is a program class. */
    public ElementInfo getOwner() {
        return ElementInfo.of(frame);
    }
}
