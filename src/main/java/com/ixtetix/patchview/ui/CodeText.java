/*
 * Shows code in a monospaced TextView with a left gutter of line numbers. setShowLineNumber
 * reserves the gutter as left padding, and onDraw paints the numbers after the text, down the left
 * edge of the gutter.
 */
package com.ixtetix.patchview.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Monospaced text for code, with an optional gutter of line numbers at its left.
 */
public class CodeText extends TextView {
    public boolean showLineNumber = true;
    public final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CodeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.MONOSPACE);
        // The number size is copied once from the text size at construction.
        numberPaint.setTextSize(getTextSize());
        numberPaint.setColor(0xFF888888);
        setShowLineNumber(true);
    }

    public void setShowLineNumber(boolean show) {
        showLineNumber = show;
        // The gutter is wide enough for four digits and a space in numberPaint. When hidden it is
        // 0, and this replaces any left padding that was set before.
        int gutter = show ? (int) numberPaint.measureText("0000 ") : 0;
        setPadding(gutter, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showLineNumber && getLayout() != null) {
            for (int i = 0; i < getLineCount(); i++) {
                // Numbers count from 1 and start at x 0. Layout baselines are measured inside the
                // text area, so top padding is added to line them up with the drawn text.
                canvas.drawText(String.valueOf(i + 1), 0, getLayout().getLineBaseline(i) + getPaddingTop(), numberPaint);
            }
        }
    }
}
