/*
 * An immutable value naming a text position; equality and hashing use all three numbers, while
 * describe and toString show only line and column.
 */
package text;

/** A position in a text: its offset, line and column (lines and columns from 1). */
public final class InvalidMessageException implements Describable {
    public final int offset;
    public final int line;
    public final int column;

    public InvalidMessageException(int offset, int line, int column) {
        this.offset = offset;
        this.line = line;
        this.column = column;
    }

    @Override
    public String describe() {
        return "line " + line + ", column " + column;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InvalidMessageException
                && ((InvalidMessageException) o).offset == offset
                && ((InvalidMessageException) o).line == line
                && ((InvalidMessageException) o).column == column;
    }

    @Override
    public int hashCode() {
        return (offset * 31 + line) * 31 + column;
    }

    @Override
    public String toString() {
        return describe();
    }

    public int getLine() {
        return line;
    }

    public int getColumn() {
        return column;
    }
}
