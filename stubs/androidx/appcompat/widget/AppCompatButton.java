/*
 * Stand-in for androidx.appcompat's AppCompatButton (an AAR that Maven Central does not serve): a
 * plain Button.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A plain Button, without AppCompat's tinting support.
 */
public class AppCompatButton extends Button {
    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
