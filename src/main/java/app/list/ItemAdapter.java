/*
 * Shows a list of ListItem in a list view, putting each item's description in a row's text view. A
 * row is inflated only when no view is handed in. Its text view is then stored in a holder set as
 * the view's tag, and recycled rows reuse that holder.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.res.IdRes;
import app.res.LayoutIds;

public class ItemAdapter extends BaseAdapter {

    public final List<ListItem> items;
    public final Context context;

    public ItemAdapter(Context ctx, List<ListItem> items) {
        this.context = ctx;
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order.
        return position;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutIds.item, null);
            vh = new ViewHolder();
            vh.label = view.findViewById(IdRes.text);
            view.setTag(vh);
        } else {
            // A recycled view still carries the holder set when it was first inflated.
            vh = (ViewHolder) view.getTag();
        }

        vh.label.setText(items.get(i).description);
        return view;
    }

    public static class ViewHolder {

        public TextView label;
    }
}
