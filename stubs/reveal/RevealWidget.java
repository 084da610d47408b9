/*
 * Stand-in for Material Components' circular-reveal widget interface (an AAR that Maven Central does
 * not serve), under the package that the code names: the members that its implementers override.
 */
package reveal;

import android.graphics.drawable.Drawable;

public interface RevealWidget {
    void buildRevealCache();

    void destroyRevealCache();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    int getCircularRevealScrimColor();

    void setCircularRevealScrimColor(int color);

    /**
     * RevealInfo is empty here, unlike Material's, which holds centerX, centerY and radius.
     */
    RevealInfo getRevealInfo();

    void setRevealInfo(RevealInfo revealInfo);

    /** Where a reveal is centred and how far it reaches. */
    class RevealInfo {
    }
}
