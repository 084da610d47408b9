/*
 * Checks that a ParseError takes the parser's line and column when it is constructed, not when it
 * is printed, and prints eol in place of the column when its flag is true.
 */
package app.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A parse error gives the line and column that the parser had reached when it was made. */
public class ParseErrorTest {
    @Test
    public void givesLineAndColumnOrEol() {
        ParserContext parser = new ParserContext("keep\n  class");
        for (int i = 0; i < 7; i++) {
            parser.read();
        }
        ParseError error = new ParseError(parser, "unexpected 'c'", false);
        // Reading further after the error is created must not move its recorded position.
        parser.read();

        assertEquals(2, error.line);
        assertEquals(3, error.column);
        assertEquals("Parse error [2:3] unexpected 'c'", error.toString());
        assertEquals("Parse error [2:eol] missing name", new ParseError(parser, "missing name", true).toString());
    }
}
