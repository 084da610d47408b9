/*
 * Builds a small class through SourceWriter's chained calls and compares the text. The expected
 * text needs two spaces per indent level and a single space between the pieces appended on one
 * line.
 */
package codegen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import lexer.Token;

/** SourceWriter indents each new line to its level, two spaces a level. */
public class SourceWriterTest {
    @Test
    public void indentsGeneratedSource() {
        String n = SourceWriter.lineSeparator;
        SourceWriter writer = new SourceWriter().append("class A {").indent().line("int x;")
                .lineToken(new Token("void")).appendToken(new Token("f()")).append("{").indent().indent()
                .line("deep();").outdent().outdent().line("}").outdent().line("}");
        assertEquals("class A {" + n + "  int x;" + n + "  void f() {" + n + "      deep();" + n + "  }" + n + "}",
                writer.contents());
        // Level 4 gives eight spaces, and a negative level gives none rather than failing.
        assertEquals("        ", writer.setIndentLevel(4).indentString());
        assertEquals("", writer.setIndentLevel(-1).indentString());
    }
}
