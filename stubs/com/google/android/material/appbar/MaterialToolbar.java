/*
 * Stand-in for Material Components' MaterialToolbar (an AAR that Maven Central does not serve): the
 * framework's Toolbar.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toolbar;

/**
 * Extends the framework's Toolbar, whereas Material's MaterialToolbar extends AppCompat's Toolbar.
 */
public class MaterialToolbar extends Toolbar {
    public MaterialToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
