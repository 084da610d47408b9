/*
 * Models a switch on int keys. keys and the inherited targets are parallel arrays of successor
 * indexes, and fallthrough is the default. targetFor maps a value to a successor index, sameAs
 * compares two switches by their tables, and toString prints block labels once the switch has an
 * owner.
 */
package app.collect;

/** A switch on an int: case i matches keys[i]. */
public class PermutedBlock extends Selection {
    public final int[] keys;

    public PermutedBlock(int fallthrough, Block value, int[] keys, int[] targets) {
        super(value, targets, fallthrough);
        this.keys = keys;
    }

    @Override
    public int opcode() {
        return 30;
    }

    @Override
    public final boolean isLocal() {
        return true;
    }

    @Override
    public final PermutedBlock cursor() {
        return this;
    }

    public final int getKey(int i) {
        return keys[i];
    }

    /** The successor index that the value leads to. */
    public final int targetFor(int value) {
        // Scans the keys in order. With keys {1, 5}, targets {0, 1} and fallthrough 2, value 5
        // gives 1 and value 3 gives 2. If a key repeats, its first entry wins.
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] == value) {
                return targets[i];
            }
        }
        return fallthrough;
    }

    @Override
    public boolean sameAs(AbstractInstruction other) {
        // Compares keys, targets and fallthrough only; the switched value is not part of the
        // comparison.
        return other instanceof PermutedBlock && java.util.Arrays.equals(((PermutedBlock) other).keys, keys)
                && java.util.Arrays.equals(((PermutedBlock) other).targets, targets)
                && ((PermutedBlock) other).fallthrough == fallthrough;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("switch ").append(value());
        for (int i = 0; i < keys.length; i++) {
            // Without an owner the raw successor indexes are printed, for example switch v 1:0 5:1
            // default:2.
            text.append(' ').append(keys[i]).append(':').append(owner != null ? successor(i).label() : "" + targets[i]);
        }
        return text.append(" default:").append(owner != null ? defaultTarget().label() : "" + fallthrough).toString();
    }
}
