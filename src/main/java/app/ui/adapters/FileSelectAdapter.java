/*
 * Lists file paths under basePath as checkable rows and tracks the checked rows as a set of
 * positions. getView stores each row's position in its checkbox id, so the single shared
 * onCheckedChanged handler knows which position to add or remove before it passes the live set to
 * the SelectionListener. removePositions must be used when rows are deleted, since it remaps the
 * stored positions to the shortened list. bindFileIcon picks an icon by file extension and asks
 * the activity's thumbnail provider for png and jpg images.
 */
package app.ui.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtetix.apkeditor.R;
import com.ixtetix.apkeditor.activities.ApkInfoActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FileSelectAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
    public WeakReference<ApkInfoActivity> activityRef;
    public WeakReference<SelectionListener> listenerRef;
    public ArrayList<String> paths;
    public String basePath;
    public int itemLayoutId;
    /**
     * Holds row indices, not paths, so it is only valid while indices line up with paths.
     */
    public Set<Integer> selected;

    public FileSelectAdapter(ApkInfoActivity activity, SelectionListener listener, String basePath, ArrayList<String> paths) {
        this.activityRef = new WeakReference<>(activity);
        this.listenerRef = new WeakReference<>(listener);
        this.basePath = basePath;
        this.paths = paths;
        selected = new HashSet<>();
        this.itemLayoutId = R.layout.item_file_selectable;
    }

    // Counts the leading values of the sorted list that are smaller than value
    public static int countBefore(List<Integer> list, int value) {
        // Relies on ascending order and stops at the first element not smaller; for [1, 4, 6] and
        // value 5 it returns 2.
        int hits = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) < value) hits++;
            else break;
        }
        return hits;
    }

    public void removePositions(ArrayList<String> newData, List<Integer> positions) {
        // Sorting is needed for countBefore's early stop; it reorders the caller's list in place.
        Collections.sort(positions);
        Set<Integer> newSelected = new HashSet<>();
        // Drop removed positions and shift the remaining selections down
        for (Integer index : selected) {
            if (!positions.contains(index)) {
                // With selected {0, 3, 5} and removed [1, 3], 0 stays 0, 3 is dropped and 5
                // becomes 5 - 2 = 3; newData must already lack the removed items.
                newSelected.add(index - countBefore(positions, index));
            }
        }
        selected = newSelected;
        paths = newData;
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the selected positions in ascending order.
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> preList = new ArrayList<>();
        preList.addAll(selected);
        Collections.sort(preList);
        return preList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String fullpath = paths.get(position);
        // Strips basePath and one separator character, so base "/w/app" and path
        // "/w/app/res/a.xml" give "res/a.xml".
        String shortPath = fullpath.substring(basePath.length() + 1);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activityRef.get()).inflate(itemLayoutId, null);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.file_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.filename);
            holder.detailView = (TextView) convertView.findViewById(R.id.detail1);
            holder.checkBox = convertView.findViewById(R.id.checkBox);
            holder.nameView.setSingleLine(false);
            holder.nameView.setMaxLines(2);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();
        holder.nameView.setText(shortPath);
        bindFileIcon(holder, fullpath);
        // Overwrites the layout id with the position, which is why the checkbox is found only once
        // and then kept in the holder.
        holder.checkBox.setId(position);
        // On a recycled row the listener from an earlier bind is still attached, so a state change
        // here runs onCheckedChanged with the new id; that only re-adds or re-removes this
        // position, leaving the set the same, though the listener is still notified.
        if (selected.contains(position))
            holder.checkBox.setChecked(true);
        else
            holder.checkBox.setChecked(false);
        holder.checkBox.setOnCheckedChangeListener(this);
        return convertView;
    }

    public boolean isAllSelected() {
        // Comparing sizes works because selected only gains indices from rows that exist and
        // removePositions remaps them.
        return selected.size() == paths.size();
    }

    public boolean isSelectionEmpty() {
        return selected.isEmpty();
    }

    public void selectAll() {
        for (int i = 0; i < paths.size(); i++) selected.add(i);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        return paths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean checked) {
        // The id is the row position assigned in getView.
        int index = checkBox.getId();
        if (checked) selected.add(index);
        else selected.remove(index);
        // Passes the adapter's own set, so the listener sees later changes to it.
        if (listenerRef != null) listenerRef.get().onSelectionChanged(selected);
    }

    /**
     * Takes the extension after the last dot of the file name, case-sensitively: xml gets the
     * yellow icon, dex the green one, png and jpg a thumbnail, and anything else the plain icon.
     * If the thumbnail has no bitmap, the plain icon is used; the detail line shows only when the
     * thumbnail supplies text and is otherwise GONE.
     */
    public final void bindFileIcon(ViewHolder vH, String fullpath) {
        String filename = fullpath.substring(fullpath.lastIndexOf('/') + 1);
        int i = filename.lastIndexOf('.');
        String detail = null;
        Bitmap bitmap = null;
        int icon_id = R.drawable.round_insert_drive_file_24;
        if (i != -1) {
            String sourceType = filename.substring(i + 1);
            if ("xml".equals(sourceType)) icon_id = R.drawable.round_insert_drive_file_yellow_24;
            if ("dex".equals(sourceType)) {
                icon_id = R.drawable.round_insert_drive_file_green_24;
            } else
            if ("png".equals(sourceType) || "jpg".equals(sourceType)) {
                ThumbnailResult bi = activityRef.get().getThumbnailProvider().getThumbnail(fullpath);
                bitmap = bi.bitmap;
                detail = bi.text;
            }
        }
        if (bitmap != null) vH.iconView.setImageBitmap(bitmap);
        else vH.iconView.setImageResource(icon_id);
        if (detail != null) {
            vH.detailView.setVisibility(View.VISIBLE);
            vH.detailView.setText(detail);
        } else {
            vH.detailView.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder {
        public TextView detailView;
        public CheckBox checkBox;
        public ImageView iconView;
        public TextView nameView;
    }
}
