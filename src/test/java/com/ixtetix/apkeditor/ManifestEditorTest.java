/*
 * Robolectric tests that drive the manifest editor through its list, as a user would. Setup writes
 * a ten-line manifest into a project folder and stores that folder under "projectDirectory". It
 * then opens the launcher, clicks its entry at position 3, and builds ManifestEditorActivity from
 * the intent that click started. Each test taps or long-presses rows, then checks either the file
 * on disk, read back by saved, or the latest toast. Row positions match line indexes in MANIFEST.
 */
package com.ixtetix.apkeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.ixtetix.apkeditor.activities.ManifestEditorActivity;
import com.ixtetix.common.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ManifestEditorTest {
    /**
     * Ten lines, one list row each. Row 1 is the uses-permission line, row 2 opens application,
     * and row 3 opens the activity that holds the MAIN intent filter.
     */
    static final String MANIFEST = "<manifest package=\"x\">\n"
            + "\t<uses-permission android:name=\"a\" />\n"
            + "\t<application>\n"
            + "\t\t<activity android:name=\".Main\">\n"
            + "\t\t\t<intent-filter>\n"
            + "\t\t\t\t<action android:name=\"android.intent.action.MAIN\" />\n"
            + "\t\t\t</intent-filter>\n"
            + "\t\t</activity>\n"
            + "\t</application>\n"
            + "</manifest>\n";

    File manifest;
    ManifestEditorActivity editor;

    @Before
    public void open() throws Exception {
        File project = new File(RuntimeEnvironment.getApplication().getFilesDir(), "project");
        project.mkdirs();
        manifest = new File(project, "AndroidManifest.xml");
        Files.write(manifest.toPath(), MANIFEST.getBytes(StandardCharsets.UTF_8));
        // The folder is stored before the launcher is built, so both the launcher and the editor
        // it starts find this manifest.
        App.getPrefs().edit().putString("projectDirectory", project.getPath()).commit();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The intent from this click is read back next and used to build the editor, so the editor
        // starts with whatever extras the launcher puts on it.
        launcher.listView.performItemClick(null, 3, 3);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        editor = Robolectric.buildActivity(ManifestEditorActivity.class, intent).setup().get();
    }

    /**
     * Reads the file on every call, so each assertion sees what the editor last wrote, not a
     * cached copy.
     */
    String saved() throws Exception {
        return new String(Files.readAllBytes(manifest.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void editedLineIsSaved() throws Exception {
        // One row per manifest line: ten lines give ten rows.
        assertEquals(10, editor.listView.getCount());
        // A plain click on a row opens an edit dialog whose view is a single EditText holding that
        // line.
        editor.listView.performItemClick(null, 1, 1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("<uses-permission android:name=\"b\" />");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work queued by the positive button, so the save is on disk before
        // the file is read.
        ShadowLooper.idleMainLooper();
        // The new text replaces the whole line, leading tab included, so it sits directly between
        // two newlines.
        assertTrue(saved().contains("\n<uses-permission android:name=\"b\" />\n"));
        assertFalse(saved().contains("name=\"a\""));
    }

    @Test
    public void aFailedSaveIsShown() {
        // Removing the file and then its folder makes the next write fail.
        manifest.delete();
        manifest.getParentFile().delete();
        editor.listView.getOnItemLongClickListener().onItemLongClick(editor.listView, null, 1, 1);
        // Item 0 of the long-press menu is the delete action that the deletion test below also
        // uses.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The failure toast must name the manifest's path.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(manifest.getPath()));
    }

    @Test
    public void sectionsAreDeletedExceptApplicationAndLauncherEntries() throws Exception {
        // Row 2 opens application, which is refused with the section_undeletable toast.
        editor.listView.getOnItemLongClickListener().onItemLongClick(editor.listView, null, 2, 2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(editor.getString(R.string.section_undeletable), ShadowToast.getTextOfLatestToast());
        // Row 3 is the activity carrying the MAIN action. Deleting it leaves the file byte for
        // byte as written.
        editor.listView.getOnItemLongClickListener().onItemLongClick(editor.listView, null, 3, 3);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(MANIFEST, saved());

        // A one-line element removes one row, so ten rows become nine.
        editor.listView.getOnItemLongClickListener().onItemLongClick(editor.listView, null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertFalse(saved().contains("uses-permission"));
        assertEquals(9, editor.listView.getCount());
    }

    @Test
    public void aSelfClosingApplicationIsNotDeleted() throws Exception {
        // Replaces the file under the running editor. The adapter sees it only after reload.
        Files.write(manifest.toPath(), "<manifest package=\"x\">\n\t<application/>\n</manifest>\n".getBytes(StandardCharsets.UTF_8));
        editor.adapter.reload();
        // Row 1 is now the self-closing application line, which must be refused like an open one.
        editor.listView.getOnItemLongClickListener().onItemLongClick(editor.listView, null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(editor.getString(R.string.section_undeletable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void foldingHidesTheBlockUpToItsClosingTag() {
        // Folding application at index 2 hides the six lines from the activity through
        // </application>. Ten rows become four: manifest, uses-permission, application and
        // </manifest>.
        editor.adapter.toggleCollapse(editor.adapter.lines.get(2));
        assertEquals(4, editor.adapter.getCount());
        // visibleLines holds the folded view, while lines keeps every line, so the same lines
        // entry can be toggled again.
        assertEquals("</manifest>", editor.adapter.visibleLines.get(3).text);
        editor.adapter.toggleCollapse(editor.adapter.lines.get(2));
        assertEquals(10, editor.adapter.getCount());
    }
}
