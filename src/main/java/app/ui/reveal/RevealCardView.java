/*
 * Material card view that declares the RevealWidget operations; draw and isOpaque pass straight to
 * the card's own behavior. Each reveal accessor and the cache build and destroy methods throw
 * NullPointerException through throw null. The protected constructor passes a null context and a
 * null attribute set to the card constructor.
 */
package app.ui.reveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.material.card.MaterialCardView;

import reveal.RevealWidget;

public class RevealCardView extends MaterialCardView implements RevealWidget {
    protected RevealCardView() {
        super(null, null);
    }

    @Override
    public void destroyRevealCache() {
        throw null;
    }

    @Override
    public void buildRevealCache() {
        throw null;
    }

    @Override
    public void draw(Canvas toDraw) {
        super.draw(toDraw);
    }

    @Override
    public boolean isOpaque() {
        return super.isOpaque();
    }

    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        throw null;
    }

    @Override
    public RevealInfo getRevealInfo() {
        throw null;
    }

    @Override
    public void setRevealInfo(RevealInfo revealInfo) {
        throw null;
    }
}
