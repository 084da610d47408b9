/*
 * Builds a horizontal row of borderless buttons, one per symbol passed to addSymbols, and a click
 * commits that button's symbol as text into the CodeEditor that bindEditor last set. bindEditor
 * may come before or after addSymbols, because each listener reads the field at click time; until
 * an editor is bound, clicks do nothing.
 */
package com.ixtetix.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import io.github.rosemoe.sora.widget.CodeEditor;

/**
 * A row of symbol buttons under the code editor: a click inserts that symbol at the editor's cursor.
 */
public class SymbolInputView extends LinearLayout {
    public CodeEditor editor;

    public SymbolInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void bindEditor(CodeEditor editor) {
        this.editor = editor;
    }

    public void addSymbols(String... symbols) {
        for (String symbol : symbols) {
            Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
            button.setText(symbol);
            // Keeps the label exactly as given, so a symbol such as "a" is not shown upper-cased.
            button.setAllCaps(false);
            button.setOnClickListener(v -> {
                if (editor != null) {
                    editor.commitText(symbol);
                }
            });
            addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
