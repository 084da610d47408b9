/*
 * Wraps one int of flag bits that never changes after construction. Every query tests single bits
 * through isSet, and with and without return new instances instead of changing this one. The
 * java.lang.reflect.Modifier constants give the standard bits, and the constants declared here
 * cover the class-file bits that Modifier has no query for.
 */
package analysis.resolve;

import java.lang.reflect.Modifier;

/**
 * The access flags of a class, method or field, in the class-file encoding. Files also ask for
 * public as exported, private as local and static as hidden or fixed.
 */
public final class AccessFlags {
    /**
     * The class-file encoding shares bits: VOLATILE and BRIDGE are both 0x40, and TRANSIENT and
     * VARARGS are both 0x80, so isBridge and isVarargs also answer true for volatile or transient
     * fields. CONSTRUCTOR, at 0x10000, lies above the 16 class-file bits and never clashes with
     * them.
     */
    public static final int SYNCHRONIZED = 0x20, VOLATILE = 0x40, BRIDGE = 0x40, TRANSIENT = 0x80,
            VARARGS = 0x80, SYNTHETIC = 0x1000, ANNOTATION = 0x2000, ENUM = 0x4000, CONSTRUCTOR = 0x10000;

    public final int value;

    public AccessFlags(int value) {
        this.value = value;
    }

    /**
     * Flags never change once made, so a class built with them keeps them: freezing them leaves
     * them as they are.
     */
    public final AccessFlags freeze() {
        // Returns the same object because value is final and no method changes it.
        return this;
    }

    public static AccessFlags of(int value) {
        return new AccessFlags(value);
    }

    public int get() {
        return value;
    }

    public boolean isSet(int flag) {
        return (value & flag) != 0;
    }

    /**
     * Sets the bit in a copy, e.g. of(0x1).with(0x8) has value 0x9. Adding a bit that is already
     * set gives an equal copy.
     */
    public AccessFlags with(int flag) {
        return new AccessFlags(value | flag);
    }

    /**
     * Clears the bit in a copy, e.g. of(0x9).without(0x8) has value 0x1.
     */
    public AccessFlags without(int flag) {
        return new AccessFlags(value & ~flag);
    }

    public boolean isPublic() {
        return isSet(Modifier.PUBLIC);
    }

    public boolean isPrivate() {
        return isSet(Modifier.PRIVATE);
    }

    public boolean isProtected() {
        return isSet(Modifier.PROTECTED);
    }

    /**
     * True only when none of Modifier.PUBLIC (0x1), PRIVATE (0x2) and PROTECTED (0x4) is set, e.g.
     * for a value of 0x8, static alone.
     */
    public boolean isPackagePrivate() {
        return !isPublic() && !isPrivate() && !isProtected();
    }

    public boolean isStatic() {
        return isSet(Modifier.STATIC);
    }

    public boolean isFinal() {
        return isSet(Modifier.FINAL);
    }

    public boolean isAbstract() {
        return isSet(Modifier.ABSTRACT);
    }

    public boolean isNative() {
        return isSet(Modifier.NATIVE);
    }

    public boolean isInterface() {
        return isSet(Modifier.INTERFACE);
    }

    public boolean isSynchronized() {
        return isSet(SYNCHRONIZED);
    }

    public boolean isBridge() {
        return isSet(BRIDGE);
    }

    public boolean isVarargs() {
        return isSet(VARARGS);
    }

    public boolean isSynthetic() {
        return isSet(SYNTHETIC);
    }

    public boolean isAnnotation() {
        return isSet(ANNOTATION);
    }

    public boolean isEnum() {
        return isSet(ENUM);
    }

    public boolean isConstructor() {
        return isSet(CONSTRUCTOR);
    }

    public boolean isExported() {
        return isPublic();
    }

    public boolean isLocal() {
        return isPrivate();
    }

    public boolean isHidden() {
        return isStatic();
    }

    public boolean isFixed() {
        return isStatic();
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode depend on value alone, so two instances holding the same bits are
        // equal and hash alike.
        return other instanceof AccessFlags && ((AccessFlags) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    /** "public static final" */
    @Override
    public String toString() {
        // Bits that Modifier.toString would print under another name are masked first: BRIDGE
        // would print as volatile and VARARGS as transient. E.g. 0x19 prints "public static
        // final", and 0x1040 (synthetic bridge) prints "".
        return Modifier.toString(value & ~(ANNOTATION | ENUM | CONSTRUCTOR | SYNTHETIC | BRIDGE | VARARGS));
    }


    /** Final: what it is can no longer change (nothing overrides it). */
    public boolean isConstant() {
        return isFinal();
    }
}
