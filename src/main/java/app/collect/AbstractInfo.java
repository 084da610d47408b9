/*
 * Declares only abstract accessors. A subclass supplies the stored fields, the made type, three
 * flag tests and the called constructor's key, plus asSelf.
 */
package app.collect;

import analysis.resolve.Key;

/**
 * What an instance initializer is known to do: what it stores into fields (getName), the type of
 * what it makes, three flag bits, and the constructor it calls (getContainer).
 */
public abstract class AbstractInfo {
    public abstract InitializedFields getName();

    public abstract AbstractType getType();

    public abstract boolean isPublicFlagSet();

    public abstract boolean isPrivateFlagClear();

    public abstract boolean isFinalFlagSet();

    public abstract Key getContainer();

    public abstract AbstractInfo asSelf();
}
