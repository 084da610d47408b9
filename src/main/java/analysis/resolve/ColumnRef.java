/*
 * Wraps a text as a name item that the factory interns, so two names with the same text are
 * normally one object. compareTo orders names by their text, and getInput walks the text char by
 * char through a fresh cursor.
 */
package analysis.resolve;

import app.collect.CharInput;

/**
 * A name (of a member, or the descriptor text of a type). The factory makes one per text, so
 * names compare by identity.
 */
public final class ColumnRef implements Comparable<ColumnRef>, LookupValue {
    public static final ColumnRef[] EMPTY = new ColumnRef[0];

    public final String text;

    ColumnRef(String text) {
        this.text = text;
    }

    /**
     * equals and hashCode stay those of Object, so maps and sets key names by identity; sameAs is
     * a separate test that checks identity first and then also matches a distinct name with equal
     * text.
     */
    public boolean sameAs(Object other) {
        return this == other || other instanceof ColumnRef && text.equals(((ColumnRef) other).text);
    }

    public int length() {
        return text.length();
    }

    public boolean isEmpty() {
        return text.isEmpty();
    }

    public boolean startsWith(String prefix) {
        return text.startsWith(prefix);
    }

    @Override
    public int compareTo(ColumnRef other) {
        return text.compareTo(other.text);
    }

    @Override
    public String toString() {
        return text;
    }

    /** The text's chars in order. */
    public CharInput getInput() {
        return new CharInput() {
            // Index of the next char to hand out; each call to getInput starts a new cursor at 0,
            // so several walks over one name can run side by side.
            int next;

            @Override
            public boolean hasNext() {
                return next < text.length();
            }

            @Override
            public char nextChar() {
                return text.charAt(next++);
            }
        };
    }
}
