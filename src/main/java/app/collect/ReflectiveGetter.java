/*
 * Reads a value by calling a no-argument declared method found by name. The result is passed to
 * the next link of the chain, so a sequence of getters resolves a nested value.
 */
package app.collect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

public final class ReflectiveGetter extends GetterChain {
    public ReflectiveGetter(String name, GetterChain next, Consumer onResolve, int ignored) {
        this(name, next, onResolve);
    }

    @Override
    public final Object invokeGetter(Object ownerInstance) throws
            IllegalAccessException,
            NoSuchFieldException,
            NoSuchMethodException,
            InvocationTargetException {
        // Uses the fixed owner class when one is set, else the instance's runtime class.
        // getDeclaredMethod does not find inherited methods.
        Class<?> c = ownerClass != null
                ? ownerClass
                : ownerInstance.getClass();
        Method method = c.getDeclaredMethod(methodName);
        onResolve.accept(method);
        Object value = method.invoke(ownerInstance);
        return (next == null)
                ? value
                : next.invokeGetter(value);
    }

    public ReflectiveGetter(String name, GetterChain next, Consumer onResolve) {
        super(name, next, onResolve, 0);
    }
}
