package codegen;

import lexer.Token;

/**
 * A flexible source writer with custom indentation capability, suitable for
 * source code generation.
 * <p>
 * Indent and outdent the source code, add lines and append chunks of source
 * blocks seamlessly, while the writer always manages the indentation
 * properly not to throw the resulting source codes into a mess.
 * </p>
 */
public class SourceWriter {

    /**
     * Platform separator, so generated line endings follow the running system.
     */
    public static final String lineSeparator = System.getProperty("line.separator");

    public final StringBuilder buffer = new StringBuilder();

    /**
     * Cached indent text; every setter of indentLevel recomputes it, so newline never rebuilds it.
     */
    public String currentIndent = "";

    public int indentLevel = 0;


    public SourceWriter append(final String text) {
        this.buffer.append(text);
        return this;
    }

    public SourceWriter appendChar(final char character) {
        this.buffer.append(character);
        return this;
    }

    public SourceWriter appendInt(final int value) {
        this.buffer.append(value);
        return this;
    }

    /**
     * Each token is followed by one space so adjacent tokens never run together; the last one
     * leaves a trailing space.
     */
    public SourceWriter appendToken(final Token token) {
        this.buffer.append(token.contents());
        this.buffer.append(' ');
        return this;
    }

    /**
     * Copies only the other writer's text; its indent level is not taken over and this writer's
     * indent is not added to its lines.
     */
    public void appendWriter(final SourceWriter writer) {
        this.buffer.append(writer.contents());
    }

    public SourceWriter clear() {
        this.buffer.setLength(0);
        return this;
    }

    public String contents() {
        return this.buffer.toString();
    }

    /**
     * Increases the indentation level
     */
    public SourceWriter indent() {
        ++this.indentLevel;
        this.currentIndent = this.indentString();
        return this;
    }

    /**
     * Appends a single space character
     */
    public SourceWriter space() {
        this.buffer.append(' ');
        return this;
    }

    /**
     * Appends a line separator without the current indentation
     */
    public SourceWriter endLine() {
        // The next line starts unindented; use newline when it should carry the indent.
        this.buffer.append(lineSeparator);
        return this;
    }
    /**
     * Breaks the current line and appends the given token
     */
    public SourceWriter lineToken(final Token token) {
        this.newline();
        this.appendToken(token);
        return this;
    }

    /**
     * Breaks the current line and appends the given text
     */
    public SourceWriter line(final String text) {
        this.newline();
        this.buffer.append(text);
        return this;
    }

    /**
     * Breaks the current line
     */
    public SourceWriter newline() {
        // Separator comes before the indent, so the indent belongs to the new line; callers break
        // before text, not after it.
        this.buffer.append(lineSeparator);
        this.buffer.append(this.currentIndent);
        return this;
    }

    /**
     * Decreases the indentation level
     */
    public SourceWriter outdent() {
        // No lower bound; a negative level reaches the default branch, whose loop never runs,
        // giving an empty indent.
        --this.indentLevel;
        this.currentIndent = this.indentString();
        return this;
    }

    /**
     * Returns the current indentation level
     */
    public int getIndentLevel() {
        return this.indentLevel;
    }

    /**
     * Returns an optimized indentation string based on the {@link #indentLevel}
     * @return none-null indentation string
     */
    public final String indentString() {
        String result;
        // Two spaces per level; e.g. level 3 gives 6 spaces, and the builder capacity 2 * 3 = 6
        // fits it exactly.
        switch (this.indentLevel) {
            case 0:
                result = "";
                break;
            case 1:
                result = "  ";
                break;
            case 2:
                result = "    ";
                break;
            default:
                final StringBuilder str
                        = new StringBuilder(2 * Math.max(0, this.indentLevel));
                for (int i = 0; i < this.indentLevel; ++i) {
                    str.append("  ");
                }
                result = str.toString();
                break;
        }
        return result;
    }

    /**
     * Contents go in verbatim; StringEscapes.quote is the escaping variant.
     */
    public SourceWriter quoted(final String contents) {
        this.buffer.append('\"');
        this.buffer.append(contents);
        this.buffer.append('\"');
        return this;
    }

    /**
     * Manually sets the indentation level for further indentation based lines
     * @param indentLevel zero-based indentation level
     */
    public SourceWriter setIndentLevel(final int indentLevel) {
        // Accepts any value, unlike the step-by-one indent and outdent; the cached indent is
        // refreshed either way.
        this.indentLevel = indentLevel;
        this.currentIndent = this.indentString();
        return this;
    }

    @Override
    public String toString() {
        return this.contents();
    }

}
