/*
 * Holds an enum-valued annotation argument as two strings, exposed both as public final fields and
 * through getters that return the same values.
 */
package app.collect;

/**
 * An enum entry as the value of an annotation argument: the enum class's name and the entry's.
 */
public final class MemberDescriptor extends ConstantValue {
    public final String owner;
    public final String name;

    public MemberDescriptor(String owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    public String getOwner() {
        return owner;
    }

    public String getName() {
        return name;
    }
}
