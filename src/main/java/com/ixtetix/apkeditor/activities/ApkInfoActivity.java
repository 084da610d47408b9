/*
 * Builds a selectable file list over the folder of a decoded APK and keeps the adapter's path
 * list, its selection set and the title in step. Menu actions change the selection or delete
 * files, then refresh the list and retitle it with the selected count. Renaming rebuilds the path
 * list from disk and drops the selection. ThumbnailProvider turns image files into small previews
 * for the rows.
 */
package com.ixtetix.apkeditor.activities;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtetix.apkeditor.R;
import com.ixtetix.common.App;
import com.ixtetix.common.view.DynamicExpandListView;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.files.FileUtils;
import app.files2.FileNameFilter;
import app.files3.FileRenamer;
import app.ui.adapters.FileSelectAdapter;
import app.ui.adapters.SelectionListener;
import app.ui.adapters.ThumbnailResult;
import filters.ResizeFilter;

/**
 * Lists the files of a decoded APK (the intent's decodedRootPath, else the projectDirectory
 * setting) with their type icons or image thumbnails; files can be selected, deleted and renamed.
 */
public class ApkInfoActivity extends AppCompatActivity implements SelectionListener {
    public String decodedRootPath;
    public FileSelectAdapter adapter;
    public DynamicExpandListView listView;
    public final ThumbnailProvider thumbnailProvider = new ThumbnailProvider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.menu_apk_files);
        decodedRootPath = getIntent().getStringExtra("decodedRootPath");
        if (decodedRootPath == null) {
            decodedRootPath = App.getPrefs().getString("projectDirectory", getFilesDir().getPath());
        }
        setContentView(R.layout.activity_apk_info);
        listView = findViewById(R.id.file_list);
        // The activity is passed twice: once as context and once as the listener told when the
        // selection changes.
        adapter = new FileSelectAdapter(this, this, decodedRootPath, listPaths());
        listView.setAdapter(adapter);
        // A long press renames and returns true, which consumes the event so no item click
        // follows.
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            showRenameDialog(position);
            return true;
        });
    }

    /** The files under decodedRootPath as they are on disk. */
    public ArrayList<String> listPaths() {
        ArrayList<String> paths = new ArrayList<>();
        // Paths keep the order FileUtils.listFiles gives, and row positions index this list.
        for (Path path : FileUtils.listFiles(Paths.get(decodedRootPath))) {
            paths.add(path.toString());
        }
        return paths;
    }

    public ThumbnailProvider getThumbnailProvider() {
        return thumbnailProvider;
    }

    @Override
    public void onSelectionChanged(Set<Integer> selections) {
        setTitle(getString(R.string.files_selected, selections.size()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.apk_files, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.select_all) {
            adapter.selectAll();
        } else if (id == R.id.clear_selection) {
            adapter.clearSelection();
        } else if (id == R.id.delete_selected) {
            deleteSelected();
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Runs only for the three handled items; other ids have already returned through the
        // superclass.
        listView.refreshAdapter();
        onSelectionChanged(adapter.selected);
        return true;
    }

    public void deleteSelected() {
        List<Integer> positions = adapter.getSelectedPositions();
        // Unselected paths stay, and so do selected files whose delete returned false.
        ArrayList<String> remaining = new ArrayList<>();
        for (int i = 0; i < adapter.paths.size(); i++) {
            // Short-circuit order matters, because delete runs only for selected positions.
            // Example: paths a, b and c, with 0 and 2 selected and c failing to delete, leave b
            // and c.
            if (!positions.contains(i) || !new File(adapter.paths.get(i)).delete()) {
                remaining.add(adapter.paths.get(i));
            }
        }
        adapter.removePositions(remaining, positions);
        // The expanding list counts rows when its adapter is set.
        listView.setAdapter(adapter);
    }

    public void showRenameDialog(int position) {
        File file = new File(adapter.paths.get(position));
        EditText input = new EditText(this);
        input.setFilters(new InputFilter[] {FileNameFilter.createFilter()});
        input.setText(file.getName());
        new AlertDialog.Builder(this)
                .setTitle(R.string.rename)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // The new name stays in the same folder, and the input filter limits what can
                    // be typed.
                    File target = new File(file.getParentFile(), input.getText().toString());
                    // On a failed rename nothing changes: the list, the selection and the title
                    // stay as they were.
                    if (FileRenamer.rename(file, target)) {
                        // The rows move or merge, so positions no longer name the selected files.
                        adapter.selected.clear();
                        adapter.paths = listPaths();
                        listView.setAdapter(adapter);
                        // The title now shows zero selected after the reset.
                        onSelectionChanged(adapter.selected);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Thumbnails of image files: the image scaled to 48x48, with its size in pixels as the detail.
     */
    public static class ThumbnailProvider {
        public static final int SIZE = 48;

        public ThumbnailResult getThumbnail(String path) {
            Bitmap image = BitmapFactory.decodeFile(path);
            // A file BitmapFactory cannot decode, such as a non-image, gets a result with neither
            // picture nor detail.
            if (image == null) {
                return new ThumbnailResult(null, null);
            }
            ResizeFilter resize = new ResizeFilter();
            // Sets the target size to SIZE by SIZE before the image is processed.
            resize.publish("width", SIZE);
            resize.publish("height", SIZE);
            // The detail gives the original size, so a 1080 by 1920 image reads "1080x1920", not
            // the thumbnail's size.
            return new ThumbnailResult(resize.process(image), image.getWidth() + "x" + image.getHeight());
        }
    }
}
