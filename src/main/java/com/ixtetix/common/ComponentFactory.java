/*
 * Intercepts the system's activity creation to build PreviewActivity through its constructor with
 * the intent's address; every other activity is made the default way.
 */
package com.ixtetix.common;

import android.app.Activity;
import android.app.AppComponentFactory;
import android.content.Intent;

import app.webview.PreviewActivity;

/**
 * Makes the app's activities as the system asks for them; the web viewer is made on the address
 * that its intent carries as data, so that the address it shows is its url.
 */
public class ComponentFactory extends AppComponentFactory {
    @Override
    public Activity instantiateActivity(ClassLoader cl, String className, Intent intent)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // The intent may be null here, and without data the viewer is also made by the superclass.
        if (className.equals(PreviewActivity.class.getName()) && intent != null && intent.getData() != null) {
            return new PreviewActivity(intent.getDataString());
        }
        return super.instantiateActivity(cl, className, intent);
    }
}
