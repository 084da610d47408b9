/*
 * Creates public synthetic methods from a key and code, and records each one in created under that
 * key so later steps can find it.
 */
package app.collect;

import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.Element;
import analysis.resolve.Key;

/** Makes the methods that callbacks are propagated to, and keeps them by their keys (Propagator). */
public final class CallbackResolver {
    public final ClassContext context;
    /**
     * A ConcurrentHashMap, so concurrent createLink calls can put without outside locking; a
     * second method for the same key replaces the first.
     */
    public final Map<Key, Element> created = new ConcurrentHashMap<>();

    public CallbackResolver(ClassContext context) {
        this.context = context;
    }

    /** A public synthetic method of the key with the code. */
    public Element createLink(Key key, Code code) {
        Element method = new Element(key, new AccessFlags(Modifier.PUBLIC | AccessFlags.SYNTHETIC));
        method.attach(code, 0);
        created.put(key, method);
        return method;
    }
}
