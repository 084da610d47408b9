/*
 * Resolves the manifest path once and hands it to a ManifestAdapter that shows and edits the
 * lines. The activity receives the adapter's callbacks as its ManifestListener, and each content
 * change rewrites the whole file at that path.
 */
package com.ixtetix.apkeditor.activities;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtetix.apkeditor.R;
import com.ixtetix.common.App;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import manifest.ManifestAdapter;
import manifest.ManifestLine;
import manifest.ManifestListener;

/**
 * Edits the AndroidManifest.xml of the project folder (the intent's projectDirectory, else the
 * setting of that name) line by line, and saves the file after each change.
 */
public class ManifestEditorActivity extends AppCompatActivity implements ManifestListener {
    public String manifestPath;
    public ManifestAdapter adapter;
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.menu_manifest_editor);
        // Fixed at creation, so a later change of the setting does not move an open editor to
        // another project.
        manifestPath = new File(projectDirectory(getIntent().getStringExtra("projectDirectory")), "AndroidManifest.xml").getPath();
        adapter = new ManifestAdapter(this, manifestPath, this);
        listView = new ListView(this);
        listView.setAdapter(adapter);
        // The adapter handles both taps and long presses on rows.
        listView.setOnItemClickListener(adapter);
        listView.setOnItemLongClickListener(adapter);
        setContentView(listView);
    }

    /**
     * The given folder, else the "projectDirectory" setting, else the app's files folder.
     */
    public String projectDirectory(String given) {
        return given != null ? given : App.getPrefs().getString("projectDirectory", getFilesDir().getPath());
    }

    @Override
    public void onContentChanged(String content) {
        // Overwrites the file with the full content in the default charset, and try-with-resources
        // closes it even when the write fails.
        try (FileWriter out = new FileWriter(manifestPath)) {
            out.write(content);
        } catch (IOException e) {
            // A failed save is shown in a toast, and the screen stays open.
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public String deleteSection(ManifestLine line) {
        // Passes the request straight back to the adapter and returns its result.
        return adapter.deleteSection(line);
    }
}
