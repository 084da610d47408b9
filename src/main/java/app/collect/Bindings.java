/*
 * Static helpers that rebuild a method key for another holder class and check that callback keys
 * name methods their classes define.
 */
package app.collect;

import java.util.Set;

import analysis.resolve.ClassContext;
import analysis.resolve.Key;
import analysis.resolve.Tag;

/** The keys of callback methods and the checks on them (Propagator). */
public final class Bindings {
    private Bindings() {
    }

    /** The method's key in the class. */
    public static Key lookup(ClassContext context, Key method, Tag holder) {
        return method.withHolder(holder, context.getDescriptor());
    }

    /** A class that the context does not define. */
    public static boolean isUnresolved(Tag type, CallbackResolver resolver, ClassContext context) {
        // Only the context decides: a type is unresolved when its lookup gives null, and the
        // resolver is never consulted.
        return context.lookup(type) == null;
    }

    /** Every key, when there are keys, names a method that its class defines. */
    public static void check(Set keys, String what, ClassContext context) {
        // A null set checks nothing. Otherwise the first key that does not resolve throws, with
        // what placed straight before the key in the message.
        if (keys == null) {
            return;
        }
        for (Object o : keys) {
            Key key = (Key) o;
            if (context.resolve(key) == null) {
                throw new IllegalStateException(what + key + " is not defined");
            }
        }
    }
}
