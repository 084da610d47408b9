/*
 * Describes one link in a chain of getter calls. Subclasses implement invokeGetter to read
 * methodName on an owner, and next lets the chain continue from that result.
 */
package app.collect;

import java.lang.reflect.InvocationTargetException;
import java.util.function.Consumer;

/**
 * A getter by name, read on an owner of ownerClass (or of the owner's own class while that is
 * null); next, if set, reads on from what this one gives. onResolve sees each member found.
 */
public abstract class GetterChain {
    public final String methodName;
    public final GetterChain next;
    public final Consumer onResolve;
    /**
     * Mutable, and not set by the constructor, so it starts null.
     */
    public Class<?> ownerClass;

    /**
     * The int argument is not stored.
     */
    public GetterChain(String methodName, GetterChain next, Consumer onResolve, int unused) {
        this.methodName = methodName;
        this.next = next;
        this.onResolve = onResolve;
    }

    public abstract Object invokeGetter(Object ownerInstance) throws IllegalAccessException, NoSuchFieldException,
            NoSuchMethodException, InvocationTargetException;
}
