package app.collect;

import java.util.function.Consumer;

/** The permission constants (fields) that a file mode is made of. */
public abstract class PermissionSet {
    /** Hands each permission field to the consumer, in a fixed order. */
    public abstract void forEachPermission(Consumer onPermitted);
}
