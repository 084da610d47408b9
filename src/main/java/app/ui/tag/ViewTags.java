/*
 * Stores a SavedStateOwner as a View tag under TagIds.tagKey, where getTag with that key returns
 * it.
 */
package app.ui.tag;

import android.view.View;

import app.util.NullChecks;

public final class ViewTags {
    public static final void setSavedStateOwner(View view, SavedStateOwner savedStateOwner) {
		NullChecks.checkNotNullParameter(view, "<this>");
		view.setTag(TagIds.tagKey, savedStateOwner);
    }
}
