/*
 * Holds a class's methods, getters and setters as name-keyed maps behind read-only views. The
 * views wrap the given maps rather than copying them, so later changes to those maps remain
 * visible. Lookups return whatever the setter or getter map holds for the name.
 */
package app.reflect;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

public class MethodIndex {
    
    public final Class<?> owner;
    public final Map<String, Method> methods;

    public final Map<String, Method> getters;

    public final Map<String, Method> setters;

    public MethodIndex(
        Class<?> owner,
        Map<String, Method> methods,
        Map<String, Method> getters,
        Map<String, Method> setters
    ) {
        this.owner = owner;

        this.methods = Collections.unmodifiableMap(methods);
        this.getters = Collections.unmodifiableMap(getters);
        this.setters = Collections.unmodifiableMap(setters);
    }

    public Method getSetter(String name) {
        return setters.get(name);
    }

    public Method getGetter(String name) {
        return getters.get(name);
    }

}
