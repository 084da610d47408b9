/*
 * Stand-in for the Sora editor's Cursor (an AAR that Maven Central does not serve): where the
 * cursor of a CodeEditor stands, as a 0-based line.
 */
package io.github.rosemoe.sora.text;

public class Cursor {
    private final CharSequence text;
    private final int offset;

    public Cursor(CharSequence text, int offset) {
        this.text = text;
        this.offset = offset;
    }

    public int getLeftLine() {
        int line = 0;
        for (int i = 0; i < offset; i++) {
            if (text.charAt(i) == '\n') {
                line++;
            }
        }
        return line;
    }
}
