/*
 * Holds an invokedynamic call site as a value that can serve as a map key through equals and
 * hashCode.
 */
package analysis.resolve;

import java.util.List;

/**
 * A call site of an invokedynamic: its bootstrap method, the name and method type it is linked
 * under, and the bootstrap method's static arguments.
 */
public final class CallInfo implements LookupValue {
    public final Constant bootstrap;
    public final ColumnRef name;
    public final Namespace type;
    public final List<Object> arguments;

    public CallInfo(Constant bootstrap, ColumnRef name, Namespace type, List<Object> arguments) {
        this.bootstrap = bootstrap;
        this.name = name;
        this.type = type;
        this.arguments = List.copyOf(arguments);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CallInfo)) {
            return false;
        }
        CallInfo that = (CallInfo) other;
        // Name and type compare by identity, so two sites match only when they share the same
        // ColumnRef and Namespace objects. Bootstrap and arguments compare by value.
        return bootstrap.equals(that.bootstrap) && name == that.name && type == that.type
                && arguments.equals(that.arguments);
    }

    @Override
    public int hashCode() {
        // The arguments are left out of the hash, so sites that differ only in arguments share a
        // hash but stay unequal. The identity hashes agree with the identity tests in equals.
        return (bootstrap.hashCode() * 31 + System.identityHashCode(name)) * 31 + System.identityHashCode(type);
    }

    @Override
    public String toString() {
        return name + type.toString() + "@" + bootstrap;
    }
}
