/*
 * Shows each non-empty line of a message string as a list row with a view button. A row whose text
 * before its first colon names an existing file gets a visible button that opens the editor on
 * that file, at the line number found between the first and second colons. Rows are recycled
 * through a ViewHolder kept in the view's tag. setMessages only replaces the stored lines, so a
 * caller changing them later must refresh the list itself.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixtetix.apkeditor.R;
import com.ixtetix.apkeditor.activities.ApkComposeActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import editor.EditorIntentFactory;

public class FailedMessageAdapter extends BaseAdapter {
    public final List<String> lines = new ArrayList<>();
    /**
     * Held weakly so the adapter does not keep the activity alive on its own; getView and openItem
     * dereference it.
     */
    public final WeakReference<ApkComposeActivity> activityRef;

    public FailedMessageAdapter(ApkComposeActivity activity, String messages) {
        activityRef = new WeakReference<>(activity);
        setMessages(messages);
    }

    /**
     * Builds the editor intent from the file path, the activity's decodedRootPath and the line
     * number, passing null as the last argument.
     */
    private void openItem(String file, int line, View v) {
        ApkComposeActivity activity = activityRef.get();
        activity.startActivity(
            EditorIntentFactory.createIntent(activity, file, activity.decodedRootPath, line, null)
        );
    }

    public void setMessages(String messages) {
        lines.clear();
        if (messages != null) {
            // Splits on LF or CRLF and drops empty pieces, so "a\r\n\r\nb" yields the rows "a" and
            // "b".
            String[] msg = messages.split("\\r?\\n");
            for (String s : msg) if (!"".equals(s)) lines.add(s);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activityRef.get()).inflate(R.layout.item_failed_message, null);
            holder = new ViewHolder();
            holder.messageView = (AppCompatTextView) convertView.findViewById(R.id.message);
            holder.viewButton = (AppCompatButton) convertView.findViewById(R.id.btn_view);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();
        String message = lines.get(position);
        // Set to 1 only when the path check succeeds; it decides whether the button is hidden
        // below.
        int canBeOpened = 0;
        // Messages of the form "path:line:..." pointing to an existing file can be opened
        int i = message.indexOf(':');
        if (i != -1) {
            String fpath = message.substring(0, i);
            if (new File(fpath).exists()) {
                canBeOpened = 1;
                holder.viewButton.setVisibility(View.VISIBLE);
                int num = -1;
                // For "/w/res/a.xml:12:error" the text between the colons is "12", so num becomes
                // 12.
                int next = message.indexOf(':', i + 1);
                if (next != -1)
                    try {
                        num = Integer.parseInt(message.substring(i + 1, next));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                // A missing second colon or a non-numeric middle part leaves num at -1, which
                // becomes 0 here.
                final int fnum = Math.max(num, 0);
                // The listener is replaced on every bind, so a recycled row never opens the file
                // of the row it showed earlier.
                holder.viewButton.setOnClickListener(v -> openItem(fpath, fnum, v));
            }
        }
        // Needed because a recycled row may still have its button visible from an earlier binding;
        // INVISIBLE keeps the button's layout space.
        if (canBeOpened == 0) holder.viewButton.setVisibility(View.INVISIBLE);
        holder.messageView.setText(lines.get(position));
        return convertView;
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public Object getItem(int i) {
        return lines.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public static class ViewHolder {
        public AppCompatTextView messageView;
        public AppCompatButton viewButton;
    }
}
