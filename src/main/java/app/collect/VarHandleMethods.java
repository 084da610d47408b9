/*
 * Sorts keys that name fields or VarHandle-style access methods and maps each supported key to a
 * lookup in one of three namespaces: get, set or compare-and-set. The constructor builds the three
 * namespaces from the descriptor and three identity sets of column references from fixed lists of
 * method names. isAccessAllowed reports whether a key is supported, and resolveAccess returns the
 * looked-up key, or null for any key that isAccessAllowed rejects.
 */
package app.collect;

import java.util.IdentityHashMap;
import java.util.Set;

import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor;
import analysis.resolve.Key;
import analysis.resolve.Namespace;

public final class VarHandleMethods {

    private static final boolean assertionsOff = true;

    public final Descriptor descriptor;

    public final Set getters;

    public final Set setters;

    public final Set compareAndSet;

    public final Namespace getAccess;
    public final Namespace setAccess;
    public final Namespace casAccess;

    public VarHandleMethods(Descriptor desc) {
        descriptor = desc;
        getAccess = desc.namespaceOf(desc.GET_KIND, desc.VAR_OWNER);
        setAccess = desc.namespaceOf(desc.SET_KIND, desc.VAR_OWNER);
        casAccess = desc.namespaceOf(desc.CAS_KIND, desc.VAR_OWNER);

        // compareAndExchange and the getAndX update names are listed here, so they resolve in the
        // get namespace rather than the set or compare-and-set one.
        getters = methodNames(
                "compareAndExchange",
                "compareAndExchangeAcquire",
                "compareAndExchangeRelease",
                "get",
                "getAcquire",
                "getAndAdd",
                "getAndAddAcquire",
                "getAndAddRelease",
                "getAndBitwiseAnd",
                "getAndBitwiseAndAcquire",
                "getAndBitwiseAndRelease",
                "getAndBitwiseOr",
                "getAndBitwiseOrAcquire",
                "getAndBitwiseOrRelease",
                "getAndBitwiseXor",
                "getAndBitwiseXorAcquire",
                "getAndBitwiseXorRelease",
                "getAndSet",
                "getAndSetAcquire",
                "getAndSetRelease",
                "getOpaque",
                "getVolatile"
        );

        setters = methodNames("set", "setOpaque", "setRelease", "setVolatile");

        // Only the compareAndSet forms go here, because compareAndExchange is listed among the
        // getters.
        compareAndSet = methodNames(
                "compareAndSet",
                "weakCompareAndSet",
                "weakCompareAndSetAcquire",
                "weakCompareAndSetPlain",
                "weakCompareAndSetRelease"
        );
    }

    public final boolean isAccessAllowed(Key key) {
        // A field key is allowed only for the instance-field or static-field column, compared by
        // reference.
        if (key.tag == descriptor.FIELD_TAG) {
            return key.column == descriptor.INSTANCE_FIELD
                    || key.column == descriptor.STATIC_FIELD;
        }
        if (key.tag == descriptor.METHOD_TAG) {
            // A method key passes if its column is in any of the three name sets.
            return getters.contains(key.column)
                    || setters.contains(key.column)
                    || compareAndSet.contains(key.column);
        }
        return false;
    }

    public final Set methodNames(String... names) {
        // Membership is by reference, so a column matches only if it is the same object that
        // columnRef returned here, and the returned key set stays backed by this map.
        IdentityHashMap set = new IdentityHashMap();
        for (String name : names) {
            ColumnRef column = descriptor.columnRef(name);
            set.put(column, column);
        }
        return set.keySet();
    }

    public final Key resolveAccess(Key key) {
        Key result;

        if (key.tag == descriptor.FIELD_TAG) {
            // Both field columns resolve in the get namespace, and any other field column gives
            // null.
            result = (key.column == descriptor.INSTANCE_FIELD
                    || key.column == descriptor.STATIC_FIELD)
                    ? descriptor.lookup(descriptor.FIELD_TAG, getAccess, key.column)
                    : null;
        } else if (key.tag == descriptor.METHOD_TAG) {
            // The sets are checked in the order getters, setters, compare-and-set, which picks the
            // namespace.
            if (getters.contains(key.column)) {
                result = descriptor.lookup(descriptor.METHOD_TAG, getAccess, key.column);
            } else if (setters.contains(key.column)) {
                result = descriptor.lookup(descriptor.METHOD_TAG, setAccess, key.column);
            } else if (compareAndSet.contains(key.column)) {
                result = descriptor.lookup(descriptor.METHOD_TAG, casAccess, key.column);
            } else {
                result = null;
            }
        } else {
            result = null;
        }

        // Checks that resolution gives a non-null result exactly when isAccessAllowed agrees, and
        // is skipped while assertionsOff is true.
        if (!assertionsOff) {
            boolean allowed = isAccessAllowed(key);
            if (result != null != allowed) {
                throw new AssertionError();
            }
        }
        return result;
    }
}
