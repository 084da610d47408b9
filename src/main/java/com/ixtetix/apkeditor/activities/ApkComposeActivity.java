/*
 * Fills a ListView from the messages extra of the intent, after working out which project folder
 * those messages refer to.
 */
package com.ixtetix.apkeditor.activities;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtetix.common.App;

import app.ui.adapters.FailedMessageAdapter;
import extras.IntentExtras;

/**
 * Shows the messages of building an APK from a decoded project, one row each; a message that names
 * a file of the project and a line opens that file in the editor.
 */
public class ApkComposeActivity extends AppCompatActivity {
    /** The decoded project's folder: the intent's "decodedRootPath", else the "projectDirectory" setting. */
    public String decodedRootPath;
    public FailedMessageAdapter adapter;
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decodedRootPath = IntentExtras.getString(getIntent(), "decodedRootPath");
        if (decodedRootPath == null) {
            // Unlike the other screens there is no files-folder default here, so decodedRootPath
            // can stay null.
            decodedRootPath = App.getPrefs().getString("projectDirectory", null);
        }
        adapter = new FailedMessageAdapter(this, IntentExtras.getString(getIntent(), "messages"));
        listView = new ListView(this);
        listView.setAdapter(adapter);
        setContentView(listView);
    }
}
