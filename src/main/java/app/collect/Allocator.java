/*
 * Maps values to registers in a HashMap keyed by Block; assign overwrites any earlier entry and
 * returns this so calls can chain, and hash looks the value up.
 */
package app.collect;

import java.util.HashMap;
import java.util.Map;

/** The registers given to values; a value that has none is in the register of its number. */
public class Allocator {
    public final Map<Block, Integer> registers = new HashMap<>();

    public Allocator assign(Block value, int register) {
        registers.put(value, register);
        return this;
    }

    /** The register of the value at the instruction with the number. */
    public int hash(Block value, int instruction) {
        Integer register = registers.get(value);
        return register != null ? register : value.number;
    }
}
