/*
 * Records the live positions of one Block in a BitSet, the register assigned to it (NONE until
 * then), and an optional preferred register taken from a phi partner. Intervals are ordered in a
 * PriorityQueue by compareTo, which is why assign removes and re-adds an interval whose preference
 * changes. Creating an Interval also stores it in the Block's interval field.
 */
package analysis.spill;

import java.util.BitSet;
import java.util.PriorityQueue;

import app.collect.Block;
import app.collect.Specs;

/**
 * Where a value that needs a local is live: the positions of the instructions around which it
 * is (instruction number n before the instruction, n + 1 after it), and the register it gets.
 */
public final class Interval implements Comparable<Interval> {
    /** The register of an interval that has none yet. */
    public static final int NONE = 0x80000000;

    private final Block value;
    private final BitSet positions = new BitSet();
    private int register = NONE;
    private Integer preferred;

    public Interval(Block value) {
        this.value = value;
        // Back-links the block to its interval; a second Interval made for the same block replaces
        // the link.
        value.interval = this;
    }

    public Block cluster() {
        return value;
    }

    public Specs type() {
        return value.type;
    }

    public void cover(int position) {
        positions.set(position);
    }

    public int start() {
        return positions.nextSetBit(0);
    }

    /** One past the last position. */
    public int end() {
        // length is the highest set bit plus one, so positions 4 and 9 give start 4 and end 10. An
        // empty interval gives start -1 and end 0.
        return positions.length();
    }

    public boolean coversAt(int position) {
        return positions.get(position);
    }

    /** The first position where both are live, or -1. */
    public int intersect(Interval other) {
        // Clones first, since and would otherwise clear bits from this interval's own positions.
        BitSet both = (BitSet) positions.clone();
        both.and(other.positions);
        return both.nextSetBit(0);
    }

    /** True when the interval's register is one of the slots a value of the width takes from the register. */
    public boolean fitsAt(int slot, boolean wide) {
        if (register == NONE) {
            return false;
        }
        int last = register + (type().isWide() ? 1 : 0);
        // An overlap test of the ranges register..last and slot..slot+1 (or slot..slot when
        // narrow). With register 3 on a wide type, last is 4: a narrow value at slot 4 fits (3 <=
        // 4, 4 <= 4), a wide one at slot 2 fits (3 <= 3, 2 <= 4), and a narrow one at slot 2 does
        // not (3 > 2).
        return register <= slot + (wide ? 1 : 0) && slot <= last;
    }

    public int register() {
        return register;
    }

    public void assignRegister(int register) {
        this.register = register;
    }

    public boolean isSpilled() {
        return register == NONE;
    }

    /** The register the interval should get when it is free, or null. */
    public Integer fixedRegister() {
        return preferred;
    }

    /** Prefers the register of the other interval, which a phi shares with this value, unless it has a register already. */
    public void assign(Interval other, PriorityQueue<Interval> queue) {
        if (register != NONE || other.register == NONE) {
            return;
        }
        // the queue orders preferring intervals first, so one in it is taken out and put back
        boolean queued = queue.remove(this);
        preferred = other.register;
        if (queued) {
            queue.add(this);
        }
    }

    /** By start; at the same start arguments in their order, then those that prefer a register, then by value. */
    @Override
    public int compareTo(Interval other) {
        int difference = Integer.compare(start(), other.start());
        if (difference == 0) {
            difference = Boolean.compare(preferred == null, other.preferred == null);
        }
        return difference != 0 ? difference : Integer.compare(value.number, other.value.number);
    }

    @Override
    public String toString() {
        return value + " " + positions + (register != NONE ? " r" + register : "");
    }
}
