/*
 * Opens one file named by the intent extras. The title becomes the path relative to the project
 * root, the whole file is loaded as UTF-8 into the editor, and the view moves to the requested
 * line. A file that cannot be read closes the screen.
 */
package com.ixtetix.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.ui.EditorBinding;
import editor.EditorIntentFactory;
import extras.IntentExtras;

/**
 * The code editor: shows the file that the intent names (EditorIntentFactory) with the cursor at
 * the start of its line, titled with the file's path inside the project folder.
 */
public class EditorActivity extends AppCompatActivity {
    public EditorBinding binding;
    public String filePath;
    public String decodedRootPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout brings its own toolbar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = EditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.symbolInput.bindEditor(binding.editor);
        binding.symbolInput.addSymbols("{", "}", "(", ")", "<", ">", "/", "=", "\"", ":", ";", ".", "@", "#");

        Intent intent = getIntent();
        filePath = IntentExtras.getString(intent, EditorIntentFactory.EXTRA_FILE);
        decodedRootPath = IntentExtras.getString(intent, EditorIntentFactory.EXTRA_ROOT);
        File file = new File(filePath);
        String title = file.getPath();
        // The separator test keeps a sibling folder from being cut: with root /p, /p/a/B.smali
        // becomes a/B.smali, but /p2/B.smali stays whole.
        if (decodedRootPath != null && title.startsWith(decodedRootPath + File.separator)) {
            title = title.substring(decodedRootPath.length() + 1);
        }
        setTitle(title);
        binding.titleView.setText(title);
        try {
            binding.editor.setText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            finish();
            // Returns so that no jump runs on an empty editor after finish.
            return;
        }
        // The editor counts lines from 0.
        binding.editor.jumpToLine(Math.max(intent.getIntExtra(EditorIntentFactory.EXTRA_LINE, 0) - 1, 0));
    }
}
