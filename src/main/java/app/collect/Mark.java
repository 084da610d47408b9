/*
 * Pairs a variable's name with its type and treats two marks as equal only when both parts are
 * equal, so marks can serve as hash keys.
 */
package app.collect;

import analysis.resolve.ColumnRef;
import analysis.resolve.Tag;

/** A local variable of the source, as debug information names it. */
public final class Mark {
    public final ColumnRef name;
    public final Tag type;

    public Mark(ColumnRef name, Tag type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Mark && ((Mark) other).name.equals(name) && ((Mark) other).type.equals(type);
    }

    @Override
    public int hashCode() {
        // Equal marks give equal hashes; e.g., a name hash of 2 and a type hash of 5 give 2 * 31 +
        // 5 = 67.
        return name.hashCode() * 31 + type.hashCode();
    }

    @Override
    public String toString() {
        return name + ":" + type;
    }
}
