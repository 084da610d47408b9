/*
 * Stand-in for androidx.appcompat's image view (an AAR that Maven Central does not serve), under
 * the name that the code uses for it: a plain ImageView.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class native__2 extends ImageView {
    public native__2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
