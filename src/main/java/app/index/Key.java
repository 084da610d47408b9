/*
 * Orders keys by their string value alone, so two keys with equal text compare equal whatever
 * follows them in the chain.
 */
package app.index;

/** A key of an index tree; keys that go together are chained through next. */
public final class Key implements Comparable<Key> {
    public final String value;
    public final Key next;

    public Key(String value, Key next) {
        this.value = value;
        this.next = next;
    }

    @Override
    public int compareTo(Key other) {
        // Compares by String order, which goes by UTF-16 units, so "B" sorts before "a".
        return value.compareTo(other.value);
    }

    @Override
    public String toString() {
        return value;
    }
}
