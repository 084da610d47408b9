/*
 * Opens the build-messages screen with given message text and follows a message into the editor.
 * compose() writes a four-line smali file into a project folder and clicks the launcher row titled
 * Build messages. It adds the messages as an extra before building ApkComposeActivity. button()
 * and open() reach a row's View button and return the intent its click starts; that intent is then
 * built into EditorActivity to check the file, the title and the cursor line.
 */
package com.ixtetix.apkeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtetix.apkeditor.activities.ApkComposeActivity;
import com.ixtetix.common.App;
import com.ixtetix.editor.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BuildMessagesTest {
    final Application app = RuntimeEnvironment.getApplication();
    final File project = new File(app.getFilesDir(), "project");
    final File source = new File(project, "smali/A.smali");

    /** Opens the launcher's build-messages entry with these messages. */
    ApkComposeActivity compose(String messages) throws Exception {
        source.getParentFile().mkdirs();
        Files.writeString(source.toPath(), "one\ntwo\nthree\nfour\n");
        App.getPrefs().edit().putString("projectDirectory", project.getPath()).commit();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ListView menu = launcher.listView;
        for (int i = 0; i < menu.getCount(); i++) {
            TextView title = menu.getAdapter().getView(i, null, menu).findViewById(R.id.menu_title);
            // Rows are matched by title text, so the entry's position in the launcher does not
            // matter.
            if (title.getText().toString().equals("Build messages")) {
                menu.performItemClick(null, i, i);
            }
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The extra is added after the launcher built the intent and before the activity reads it
        // during setup.
        intent.putExtra("messages", messages);
        return Robolectric.buildActivity(ApkComposeActivity.class, intent).setup().get();
    }

    /** The row's "View" button, and the intent its click starts when it is visible. */
    View button(ApkComposeActivity screen, int row) {
        return screen.listView.getAdapter().getView(row, null, screen.listView).findViewById(R.id.btn_view);
    }

    Intent open(ApkComposeActivity screen, int row) {
        button(screen, row).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void messageOfAFileLineOpensTheEditorThere() throws Exception {
        // The \r\n ending and the empty line are both dropped, leaving two rows.
        ApkComposeActivity screen = compose(source.getPath() + ":3: error: bad opcode\r\n\nBuild failed\n");
        assertEquals(project.getPath(), screen.decodedRootPath);
        assertEquals(2, screen.listView.getCount());
        assertEquals("Build failed", screen.listView.getItemAtPosition(1));

        Intent intent = open(screen, 0);
        assertEquals(EditorActivity.class.getName(), intent.getComponent().getClassName());
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        assertEquals("smali/A.smali", editor.getTitle().toString());
        assertEquals("smali/A.smali", editor.binding.titleView.getText().toString());
        assertEquals("one\ntwo\nthree\nfour\n", editor.binding.editor.getText().toString());
        assertEquals(2, editor.binding.editor.getCursor().getLeftLine());

        editor.binding.symbolInput.getChildAt(0).performClick();
        // The first symbol key inserts its text at the cursor, at the start of "three".
        assertEquals("one\ntwo\n{three\nfour\n", editor.binding.editor.getText().toString());
    }

    @Test
    public void onlyMessagesOfExistingFilesGetAButtonAndBadLinesOpenTheTop() throws Exception {
        // Rows 0 and 1 name no file or a missing one; rows 2 to 4 name the existing file with a
        // line that is not a number, is negative, or is absent.
        ApkComposeActivity screen = compose("no file here\n" + new File(project, "gone.smali") + ":2: x\n"
                + source + ":abc: x\n" + source + ":-4: x\n" + source + ": no line\n");
        // INVISIBLE, not GONE, so the button still takes its space in the row.
        assertEquals(View.INVISIBLE, button(screen, 0).getVisibility());
        assertEquals(View.INVISIBLE, button(screen, 1).getVisibility());
        for (int row = 2; row < 5; row++) {
            Intent intent = open(screen, row);
            assertEquals(0, intent.getIntExtra("line", -1));
            EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
            assertEquals(0, editor.binding.editor.getCursor().getLeftLine());
        }
    }
}
