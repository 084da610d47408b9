/*
 * Declares three yes-or-no properties of a register placement.
 */
package app.collect;

/** What a register placement holds: a value fixed to its register, a wide one (two registers), a locked one. */
public interface PlacementSpec {
    boolean isFixed();

    boolean isWide();

    boolean isLocked();
}
