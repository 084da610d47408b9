/*
 * Collects each item's type once, in order of first appearance, so a row's view type is that
 * type's index in types. getView inflates a row and stores a new holder in its tag only when there
 * is no view to recycle. Every call, new or reused, rebinds through updatePayload with empty
 * payloads.
 */
package listadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import listitems.BaseListItem;

/**
 * A list adapter over BaseListItems: each row inflates its item's layout once, keeps the item's
 * ViewHolder in the view's tag, and binds the item through the holder.
 */
public class ItemListAdapter<T extends BaseListItem> extends BaseAdapter {
    public final List<T> items;
    public final List<Integer> types = new ArrayList<>();

    /**
     * types is built once here. Item types 7, 3, 7 give types [7, 3], view types 0, 1, 0, and a
     * count of 2. An item of a type not seen here gets view type -1.
     */
    public ItemListAdapter(List<T> items) {
        this.items = items;
        for (T item : items) {
            if (!types.contains(item.getType())) {
                types.add(item.getType());
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow the order of the list.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter needs at least one view type, even for an empty list.
        return Math.max(1, types.size());
    }

    @Override
    public int getItemViewType(int position) {
        return types.indexOf(items.get(position).getType());
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = items.get(position);
        View view = convertView;
        if (view == null) {
            // The parent is passed only for layout params, because the list attaches the row
            // itself.
            view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutRes(), parent, false);
            view.setTag(item.createViewHolder(view));
        }
        ((ViewHolder<T>) view.getTag()).updatePayload(item, Collections.emptyList());
        return view;
    }

    /**
     * Binds one item to the views of its row.
     */
    public abstract static class ViewHolder<T> {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public abstract void unbind(T item);

        public abstract void updatePayload(T item, List<?> payloads);
    }
}
