/*
 * Declares a registry whose register reports whether it accepted the tag.
 */
package app.collect;

import analysis.resolve.Tag;

/** Takes types in; register tells whether it took the type. */
public abstract class AbstractRegistry {
    public abstract boolean register(Tag entry);
}
