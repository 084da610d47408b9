/*
 * Locates an instruction by source file, code address and line, equal when all three match.
 */
package app.code;

import java.util.Objects;

/** Where an instruction comes from: source file (or null), code address and line (-1 if unknown). */
public final class RegSpec {
    /**
     * Used when nothing is known: no file, and address and line both -1.
     */
    public static final RegSpec NO_INFO = new RegSpec(null, -1, -1);

    public final String sourceFile;
    public final int address;
    public final int line;

    public RegSpec(String sourceFile, int address, int line) {
        this.sourceFile = sourceFile;
        this.address = address;
        this.line = line;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RegSpec && ((RegSpec) other).address == address && ((RegSpec) other).line == line
                && Objects.equals(((RegSpec) other).sourceFile, sourceFile);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sourceFile, address, line);
    }

    @Override
    public String toString() {
        // Gives "A.java@12:3"; a missing file makes the text start at "@", and a negative line
        // drops ":line".
        return (sourceFile != null ? sourceFile : "") + "@" + address + (line >= 0 ? ":" + line : "");
    }
}
