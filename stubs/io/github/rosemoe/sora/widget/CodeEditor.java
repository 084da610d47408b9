/*
 * Stand-in for the Sora editor's CodeEditor widget (an AAR that Maven Central does not serve): an
 * EditText that keeps Sora's calls for moving to a line (0-based), reading the cursor and inserting
 * text at the cursor.
 */
package io.github.rosemoe.sora.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import io.github.rosemoe.sora.text.Cursor;

public class CodeEditor extends EditText {
    public CodeEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the cursor at the start of that line, or of the last line when the text is shorter. */
    public void jumpToLine(int line) {
        String text = getText().toString();
        int offset = 0;
        for (int i = 0; i < line; i++) {
            int next = text.indexOf('\n', offset);
            if (next < 0) {
                break;
            }
            offset = next + 1;
        }
        setSelection(offset);
    }

    public Cursor getCursor() {
        // Passes the selection start, which is greater than the end after a backward selection. So
        // getLeftLine can give the selection's later line, unlike Sora's left line.
        return new Cursor(getText(), getSelectionStart());
    }

    /** Replaces the selection with text and leaves the cursor after it. */
    public void commitText(CharSequence text) {
        Editable content = getText();
        int start = Math.max(Math.min(getSelectionStart(), getSelectionEnd()), 0);
        int end = Math.max(Math.max(getSelectionStart(), getSelectionEnd()), 0);
        content.replace(start, end, text);
        setSelection(start + text.length());
    }
}
