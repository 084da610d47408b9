/*
 * Drives the project file list of ApkInfoActivity under Robolectric, and checks three bitmap
 * filters separately. open() writes the named files into a project folder and stores that folder
 * as the projectDirectory preference. It then clicks the launcher's fifth entry and builds the
 * activity from the intent that click starts. The tests use the list, its adapter and the rename
 * dialog as a user would, and check both the rows and the files on disk.
 */
package com.ixtetix.apkeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtetix.apkeditor.activities.ApkInfoActivity;
import com.ixtetix.common.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import app.ui.adapters.FileSelectAdapter;
import app.ui.tag.TagIds;
import filters.ColorKeyFilter;
import filters.OpacityFilter;
import filters.ResizeFilter;

@RunWith(RobolectricTestRunner.class)
public class ApkFilesTest {
    final File project = new File(RuntimeEnvironment.getApplication().getFilesDir(), "decoded");

    ApkInfoActivity open(String... names) throws Exception {
        for (String name : names) {
            File file = new File(project, name);
            // Names such as res/icon.png need their folders made first; files other than PNGs are
            // left empty.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (name.endsWith(".png")) {
                    // A real 10x6 PNG, so the row has a size to show as 10x6.
                    Bitmap.createBitmap(10, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
        App.getPrefs().edit().putString("projectDirectory", project.getPath()).commit();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Position 4 is the launcher entry that opens ApkInfoActivity; the intent is read from the
        // application shadow, since Robolectric records activity starts rather than running them.
        launcher.listView.performItemClick(null, 4, 4);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ApkInfoActivity.class, intent).setup().get();
    }

    @Test
    public void listsFilesWithIconsThumbnailsAndSelection() throws Exception {
        ApkInfoActivity screen = open("AndroidManifest.xml", "classes.dex", "res/icon.png", "raw");
        assertEquals(screen, screen.getWindow().getDecorView().getTag(TagIds.tagKey));
        assertEquals(4, screen.listView.getCount());
        View dex = screen.listView.getAdapter().getView(1, null, screen.listView);
        assertEquals("classes.dex", ((TextView) dex.findViewById(R.id.filename)).getText().toString());
        assertEquals(R.drawable.round_insert_drive_file_green_24,
                shadowOf(((ImageView) dex.findViewById(R.id.file_icon)).getDrawable()).getCreatedFromResId());
        View png = screen.listView.getAdapter().getView(3, null, screen.listView);
        assertEquals("res/icon.png", ((TextView) png.findViewById(R.id.filename)).getText().toString());
        assertEquals("10x6", ((TextView) png.findViewById(R.id.detail1)).getText().toString());

        ((FileSelectAdapter.ViewHolder) png.getTag()).checkBox.setChecked(true);
        // Checking a row's box puts the count of selected rows in the title.
        assertEquals("1 selected", screen.getTitle().toString());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.delete_selected));
        assertFalse(new File(project, "res/icon.png").exists());
        assertEquals(3, screen.listView.getCount());
        // Deleting removes the file, its row and the whole selection.
        assertTrue(screen.adapter.isSelectionEmpty());

        screen.listView.getOnItemLongClickListener().onItemLongClick(screen.listView, null, 2, 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(dialog).getView();
        name.setText("");
        // append goes through the field's input filters; text containing a slash is dropped whole,
        // so the field stays empty.
        name.append("bad/name");
        assertEquals("", name.getText().toString());
        name.append("assets");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work queued on the main looper before the file and the adapter paths are
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(new File(project, "assets").exists());
        assertTrue(screen.adapter.paths.contains(new File(project, "assets").getPath()));
    }

    @Test
    public void renameOntoAListedFileLeavesOneRow() throws Exception {
        ApkInfoActivity screen = open("a.xml", "b.xml");
        screen.listView.getOnItemLongClickListener().onItemLongClick(screen.listView, null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(dialog).getView();
        name.setText("b.xml");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(project, "a.xml").exists());
        // Renaming a.xml onto the listed b.xml must not leave two rows for the same path.
        assertEquals(1, screen.listView.getCount());
        assertEquals(new File(project, "b.xml").getPath(), screen.adapter.paths.get(0));
    }

    @Test
    public void longListsGrowThirtyRowsAtATime() throws Exception {
        String[] names = new String[65];
        for (int i = 0; i < names.length; i++) {
            // Zero-padded names keep f00 to f64 in order as strings.
            names[i] = String.format("f%02d.xml", i);
        }
        ApkInfoActivity screen = open(names);
        // Only the first 30 of the 65 files are listed at first.
        assertEquals(30, screen.listView.getCount());
        // A scroll that shows the last loaded row (first 0, 30 visible, 30 total) loads 30 more;
        // the next one loads the remaining 5, giving 65.
        screen.listView.onScroll(screen.listView, 0, 30, 30);
        assertEquals(60, screen.listView.getCount());
        screen.listView.onScroll(screen.listView, 30, 30, 60);
        assertEquals(65, screen.listView.getCount());
    }

    @Test
    public void bitmapFiltersResizeKeyOutAndFade() {
        Bitmap source = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        source.setPixel(0, 0, Color.WHITE);

        ResizeFilter resize = new ResizeFilter();
        // Width and height are published by name before process, and the filter is expected to
        // report ready afterwards.
        resize.publish("width", 8);
        resize.publish("height", 8);
        assertEquals(8, resize.process(source).getHeight());
        assertTrue(resize.isReady());

        ColorKeyFilter key = new ColorKeyFilter();
        Bitmap keyed = key.process(source);
        // The white pixel at (0,0) comes out as 0, fully transparent, while the red one is kept.
        assertEquals(0, keyed.getPixel(0, 0));
        assertEquals(Color.RED, keyed.getPixel(1, 0));

        OpacityFilter fade = new OpacityFilter();
        // A transparency of 300 brings the red pixel's alpha down to 0.
        fade.publish("transparency", 300);
        assertEquals(0, Color.alpha(fade.process(source).getPixel(1, 0)));
    }
}
