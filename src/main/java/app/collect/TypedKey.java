/*
 * Wraps the constant that an instruction loads; of builds one, and getValue, getTarget and
 * getIndex answer by the kind of item held. A class constant comes as the ConstantKey subclass
 * instead.
 */
package app.collect;

import analysis.resolve.Tag;

/**
 * The constant that a value holds, as the instruction that defines it loads it: a number, a
 * string, or a class (a ConstantKey). The views getValue and getTarget give the constant when it
 * is a string or a number.
 */
public class TypedKey {
    /** The number (a Long), the string (as the instruction holds it) or the class (a Tag). */
    public final Object item;

    public TypedKey(Object item) {
        this.item = item;
    }

    /** The constant that the instruction loads: a number, a string or, with a pool, a class; else null. */
    public static TypedKey of(AbstractInstruction instruction) {
        if (instruction == null) {
            return null;
        }
        // A numeric constant is checked before anything else and is always kept as a Long, which
        // getTarget and getIndex rely on.
        if (instruction.constant() != null) {
            return new TypedKey(instruction.constant().asLong());
        }
        if (instruction instanceof ClassConstant) {
            Tag type = ((ClassConstant) instruction).type;
            // A class constant without a type gives null rather than a key.
            return type != null ? new ConstantKey(type) : null;
        }
        Object item = instruction instanceof StringLoad ? ((StringLoad) instruction).iterate() : null;
        // A string load whose item is null or an Integer gives no key.
        return item != null && !(item instanceof Integer) ? new TypedKey(item) : null;
    }

    /** The class, for a class constant; else null. */
    public Tag getDescriptor() {
        return null;
    }

    /** The constant when it is a string, else null. */
    public final TypedKey getValue() {
        // Any item that is neither a Long nor a Tag counts as a string here.
        return item instanceof Long || item instanceof Tag ? null : this;
    }

    /** The constant when it is a number, else null. */
    public final TypedKey getTarget() {
        return item instanceof Long ? this : null;
    }

    public final Object getItem() {
        return item;
    }

    /** The number, as an int. */
    public final int getIndex() {
        // The item must be a number, else the cast throws ClassCastException; only the low 32 bits
        // are kept, so 4294967301 gives 5.
        return ((Long) item).intValue();
    }

    /** The constant as the item it names: its class, or no item for a string or a number. */
    public final ConstantRef getConstant() {
        // In this base class getDescriptor is null, so the ref names no class; a subclass that
        // overrides getDescriptor supplies one.
        return new ConstantRef(getDescriptor());
    }
}
