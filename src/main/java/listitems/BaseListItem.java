/*
 * A row supplies a layout resource, a type key and a holder factory. The adapter groups rows by
 * getType when recycling views.
 */
package listitems;

import android.view.View;

import listadapter.ItemListAdapter;

/**
 * One row of an ItemListAdapter: the layout it is shown in, its view type, and the holder that binds
 * it to that layout's views.
 */
public abstract class BaseListItem<VH extends ItemListAdapter.ViewHolder> {
    public abstract VH createViewHolder(View view);

    public abstract int getLayoutRes();

    public abstract int getType();
}
