/*
 * Identifies a local variable by name and signature, ordered by name and then signature, and equal
 * exactly when both match.
 */
package app.code;

import java.util.Objects;

/** The local variable that a register holds: its name and generic signature (or null). */
public final class LocalInfo implements Comparable<LocalInfo> {
    public final String name;
    public final String signature;

    public LocalInfo(String name, String signature) {
        this.name = name;
        this.signature = signature;
    }

    @Override
    public int compareTo(LocalInfo other) {
        int result = compare(name, other.name);
        return result != 0 ? result : compare(signature, other.signature);
    }

    private static int compare(String a, String b) {
        // A null sorts before any string, and two nulls are equal.
        return a == null ? (b == null ? 0 : -1) : b == null ? 1 : a.compareTo(b);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocalInfo && compareTo((LocalInfo) other) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, signature);
    }

    @Override
    public String toString() {
        // Prints "x<T> " with a trailing space; the signature part is left out when it is null.
        return name + (signature != null ? "<" + signature + ">" : "") + " ";
    }
}
