/*
 * Shows a manifest file as a list of lines that can be folded, edited and deleted by section.
 * loadLines reads the file into ManifestLine objects kept in lines, and computeNesting links each
 * indented opening tag to its closing tag. rebuildVisibleLines then derives visibleLines, the rows
 * getView displays, from the collapsed and removed flags. Edits arrive through onLineEdited and
 * removals through deleteSection, and both rebuild the full text from the remaining lines and pass
 * it to the listener. reload, toggleCollapse and deleteSection change the lists under the
 * visibleLines lock and call notifyDataSetChanged only after releasing it.
 */
package manifest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.native__2;

import com.ixtetix.apkeditor.R;
import com.ixtetix.patchview.ui.CodeText;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Stack;

import dialogs.LineActionDialog;
import dialogs.LineEditDialog;

import graphics.BitmapLoader;

public class ManifestAdapter extends BaseAdapter implements ManifestListener, LineEditDialog.OnLineEditedListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Holds every line read from the file in file order, so a line's position here equals its
     * index; deleted lines stay in the list with removed set, which keeps indices stable.
     */
    public final List<ManifestLine> lines;
    /**
     * Holds the same objects as lines, minus removed ones and the insides of collapsed blocks.
     */
    public final List<ManifestLine> visibleLines;
    /**
     * Held weakly so the adapter alone does not keep the activity reachable; inflation, strings
     * and dialogs all take it from here.
     */
    public final WeakReference<Activity> activityRef;
    public final ManifestListener listener;
    public final String manifestPath;

    public ManifestAdapter(Activity activity, String manifestPath, ManifestListener listener) {
        activityRef = new WeakReference<>(activity);
        this.listener = listener;
        this.manifestPath = manifestPath;
        lines = new ArrayList<>();
        visibleLines = new ArrayList<>();
        loadLines();
    }

    /**
     * manifest and application are never deletable; an activity or intent-filter is deletable only
     * when its span holds no MAIN action, and an action or category line only when it is not the
     * MAIN action or LAUNCHER category.
     */
    public final boolean isDeletable(ManifestLine line) {
        String tagName = line.getTagName();
        
        if ("manifest".equals(tagName) || "application".equals(tagName)) {
            return false;
        } else if ("activity".equals(tagName) || "intent-filter".equals(tagName)) {
            return !hasMainAction(line);
        } else if ("action".equals(tagName)) {
            return !line.text.contains("android.intent.action.MAIN");
        } else if ("category".equals(tagName)) {
            return !line.text.contains("android.intent.category.LAUNCHER");
        }
        
        return true;
    }

    public final boolean hasMainAction(ManifestLine line) {
        // Scans from the opening line up to, but not including, the closing line, reading lines by
        // position, which works because positions equal indices.
        for (int i = line.blockStart; i < line.blockEnd; i++) {
            ManifestLine current = lines.get(i);
            
            if ("action".equals(current.getTagName()) && current
                        .text.contains("android.intent.action.MAIN")) {
                return true;
            }
        }
        
        return false;
    }

    public void reload() {
        synchronized (visibleLines) {
            // New ManifestLine objects replace the old ones, so every collapsed and removed flag
            // returns to its default.
            lines.clear();
            visibleLines.clear();
            loadLines();
        }
        notifyDataSetChanged();
    }

    public final void toggleCollapse(ManifestLine line) {
        synchronized (visibleLines) {
            // Rebuilding right after the flip keeps visibleLines in step with the flag before the
            // list is notified.
            line.collapsed = !line.collapsed;
            rebuildVisibleLines();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onLineEdited(int index, String newText) {
        StringBuilder buffer = new StringBuilder();
        synchronized (this) {
            for (ManifestLine line : lines) {
                // Lines are matched by index rather than position, which stays right while
                // visibleLines is filtered.
                if (line.index == index) {
                    line.text = newText;
                }
                // Every non-removed line is appended with a newline, so the listener receives the
                // whole file, not just the changed line.
                if (!line.removed) {
                    buffer.append(line.text).append('\n');
                }
            }
            for (ManifestLine line : visibleLines) {
                if (line.index == index) {
                    line.text = newText;
                    break;
                }
            }
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onContentChanged(buffer.toString());
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ManifestLine line;
        synchronized (visibleLines) {
            line = visibleLines.get(position);
        }
        final LineViewHolder h;

        if (convertView == null) {
            convertView = LayoutInflater.from(activityRef.get()).inflate(R.layout.item_manifestline, null);
            h = new LineViewHolder();
            h.collapseIcon = convertView.findViewById(R.id.collapse_icon);
            h.lineText = convertView.findViewById(R.id.line_data);
            
            convertView.setTag(h);
        } else {
            h = (LineViewHolder) convertView.getTag();
        }

        h.lineText.setText(line.text);
        h.lineText.setShowLineNumber(false);

        // Depth-0 lines get no toggle, and since computeNesting zeroes every depth on unbalanced
        // input, that case shows no icons at all.
        if (line.depth > 0) {
            h.collapseIcon.setVisibility(View.VISIBLE);
            // The icon is redrawn on every bind, so a reused row shows the current line's fold
            // state.
            h.collapseIcon.setImageBitmap(createCollapseIcon(line));
            bindCollapseToggle(h.collapseIcon, line);
        } else {
            h.collapseIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    private void collapseLine(ManifestLine line, View view) {
        toggleCollapse(line);
    }

    @Override
    public String deleteSection(ManifestLine line) {
        // The returned string is the error message for the caller; null means the section was
        // removed.
        if (!isDeletable(line)) {
            return activityRef.get().getResources().getString(R.string.section_undeletable);
        }

        int start = line.blockStart;
        int end = line.blockEnd;
        StringBuilder buffer = new StringBuilder();
        synchronized (visibleLines) {
            for (int i = 0; i < lines.size(); i++) {
                ManifestLine current = lines.get(i);
                if (current.index >= start && current.index <= end) {
                    current.removed = true;
                }
                // The text is rebuilt in the same pass, so lines removed by this or any earlier
                // deletion are left out.
                if (!current.removed) {
                    buffer.append(current.text).append('\n');
                }
            }
            rebuildVisibleLines();
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onContentChanged(buffer.toString());
        }
        return null;
    }

    public final Bitmap createCollapseIcon(ManifestLine line) {
        // Each depth level takes a 48-pixel slot: at depth 2 the bitmap is 96 by 48 and the
        // chevron is drawn at x 48, in the last slot.
        final int width = line.depth * 48;
        Bitmap icon = Bitmap.createBitmap(width, 48, Bitmap.Config.ALPHA_8);
        // A self-closing line has blockEnd equal to its index and gets only the blank indent with
        // no chevron.
        if (line.blockEnd != line.index) {
            Bitmap collapse = !line.collapsed ? BitmapLoader.fromResource(
                        activityRef.get(), R.drawable.manifest_chevron_down) : BitmapLoader.fromResource(
                        activityRef.get(), R.drawable.manifest_chevron_right);
            new Canvas(icon).drawBitmap(collapse, width - 48, 0, new Paint());
        }
        return icon;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ManifestLine line = null;
        // A position outside the current list is ignored instead of opening a dialog.
        try {
            line = visibleLines.get(position);
        } catch (Exception ignored) {
        }
        if (line != null) {
            // Passes this adapter, which implements OnLineEditedListener, together with the line's
            // index and its current text.
            new LineEditDialog(activityRef.get(), this, line.index, line.text);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        try {
            ManifestLine line = visibleLines.get(position);
            // Passes the manifest path, the line and this adapter; any exception, including an
            // out-of-range position, is printed and dropped.
            new LineActionDialog(activityRef.get(), manifestPath, line, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true consumes the long press, so the ordinary item click does not fire as
        // well.
        return true;
    }

    // Lines inside a collapsed block, up to and including its closing tag, are skipped.
    public final void rebuildVisibleLines() {
        visibleLines.clear();
        for (int i = 0; i < lines.size(); i++) {
            ManifestLine line = lines.get(i);
            if (!line.removed) {
                visibleLines.add(line);
                // Setting i to blockEnd lets the loop's i++ step past the closing tag: for an
                // opener at 3 closed at 7, the next line examined is 8. An opener whose blockEnd
                // is still -1 fails the check and stays expanded.
                if (line.collapsed && line.blockEnd > i) {
                    i = line.blockEnd;
                }
            }
        }
    }

    // Pairs opening and closing tags; on unbalanced input all folding is disabled.
    public final void computeNesting() {
        try {
            Stack<ManifestLine> stack = new Stack<>();

            // Runs over visibleLines, which right after loadLines holds every line.
            for (int i = 0; i < visibleLines.size(); i++) {
                ManifestLine line = visibleLines.get(i);
                // Depth-0 lines, such as the root tag, take no part in pairing and keep blockStart
                // and blockEnd at -1.
                if (line.depth > 0) {
                    if (line.text.endsWith("/>")) {
                        line.blockEnd = line.blockStart = line.index;
                    } else if (line.text.startsWith("</")) {
                        // A closing tag pops its nearest unclosed opener: with an opener at 3 and
                        // its closer at 7, both lines end with blockStart 3 and blockEnd 7.
                        ManifestLine parent = stack.pop();
                        parent.blockEnd = line.index;
                        line.blockStart = parent.index;
                        line.blockEnd = parent.blockEnd;
                    } else {
                        // Any other indented line counts as an opener, and its blockEnd stays -1
                        // unless a closing line pops it.
                        line.blockStart = line.index;
                        stack.push(line);
                    }
                }
            }
        } catch (EmptyStackException e) {
            // Links set before the failure are kept; only the depths are zeroed.
            for (int i = 0; i < visibleLines.size(); i++) {
                visibleLines.get(i).depth = 0;
            }
        }
    }

    public final void loadLines() {
        try {
            String l;
            
            int i = 0;
            BufferedReader r = new BufferedReader(new FileReader(manifestPath));
            while ((l = r.readLine()) != null) {
                // Lines are numbered from 0 and parsed with a tab as the indent unit; the same
                // object goes into both lists.
                ManifestLine line = new ManifestLine(i, l, "\t");
                lines.add(line);
                visibleLines.add(line);
                i++;
            }
            r.close();
        } catch (Exception ignored) {
        }
        // A read failure is swallowed, leaving only the lines read before it, possibly none, and
        // nesting is still computed on those.
        computeNesting();
    }

    public final void bindCollapseToggle(final ImageView img, final ManifestLine line) {
        // The lambda captures this row's line, so each bind replaces the listener with one for the
        // newly shown line.
        img.setOnClickListener(view -> collapseLine(line, view));
    }

    @Override
    public void onContentChanged(String content) {
        // Forwards to the outer listener, which may be null.
        if (listener != null) {
            listener.onContentChanged(content);
        }
    }

    @Override
    public int getCount() {
        return visibleLines.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleLines.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a row, not a manifest line, and it shifts when
        // lines fold or are removed.
        return position;
    }

    public static class LineViewHolder {
        public native__2 collapseIcon;
        public CodeText lineText;
    }
}
