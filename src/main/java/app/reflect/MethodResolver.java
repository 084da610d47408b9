/*
 * Builds a MethodIndex for a class in one pass over getMethods, dropping any method that the
 * Lookup cannot unreflect. Every callable method is indexed by name, static ones included, but
 * only instance methods are sorted into getters and setters. Because each map uses putIfAbsent,
 * overloads and overrides reported later are ignored. The result therefore depends on the order of
 * getMethods, which the JDK does not fix.
 */
package app.reflect;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Indexes the public methods of a class that the lookup may call: by name, and the instance
 * getters (getX, isX for a boolean, no parameters) and setters (setX, one parameter) by property name.
 * Of several methods under one name the first the class reports is kept.
 */
public final class MethodResolver {
    public final MethodHandles.Lookup lookup;

    public MethodResolver(MethodHandles.Lookup lookup) {
        this.lookup = lookup;
    }

    public MethodIndex getIndex(Class<?> owner) {
        Map<String, Method> methods = new HashMap<>();
        Map<String, Method> getters = new HashMap<>();
        Map<String, Method> setters = new HashMap<>();
        for (Method method : owner.getMethods()) {
            if (!isCallable(method)) {
                continue;
            }
            String name = method.getName();
            methods.putIfAbsent(name, method);
            if (Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            int parameters = method.getParameterCount();
            Class<?> type = method.getReturnType();
            // The length check rules out a bare "get", and a void getX() is not a getter. Example:
            // getName() with no parameters is stored under "name".
            if (parameters == 0 && type != void.class && name.length() > 3 && name.startsWith("get")) {
                getters.putIfAbsent(property(name.substring(3)), method);
            } else if (parameters == 0 && type == boolean.class && name.length() > 2 && name.startsWith("is")) {
                getters.putIfAbsent(property(name.substring(2)), method);
            } else if (parameters == 1 && name.length() > 3 && name.startsWith("set")) {
                setters.putIfAbsent(property(name.substring(3)), method);
            }
        }
        return new MethodIndex(owner, methods, getters, setters);
    }

    /** "Name" gives "name"; "URL" stays "URL", as both its first letters are capitals. */
    private static String property(String name) {
        // Example: "Url" becomes "url", and a single letter "X" becomes "x". The name is never
        // empty here, because the callers require a method name longer than its prefix.
        if (name.length() > 1 && Character.isUpperCase(name.charAt(1)) && Character.isUpperCase(name.charAt(0))) {
            return name;
        }
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private boolean isCallable(Method method) {
        // unreflect throws IllegalAccessException when the lookup lacks access, and that is what
        // filters the index. The handle itself is discarded.
        try {
            lookup.unreflect(method);
            return true;
        } catch (IllegalAccessException e) {
            return false;
        }
    }
}
