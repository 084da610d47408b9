/*
 * An immutable piece of text; contents returns the same text as the field.
 */
package lexer;

/** A piece of source text as a lexer cut it; SourceWriter appends its contents. */
public final class Token {
    public final String text;

    public Token(String text) {
        this.text = text;
    }

    public String contents() {
        return text;
    }
}
