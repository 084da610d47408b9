/*
 * Stand-in for the crash-reporter library's report screen (its AAR is not on Maven Central): lists
 * the crash reports that handler.CrashHandler has recorded, newest first, one line each: the
 * exception that the report holds.
 */
package com.balsikandar.crashreporter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import handler.CrashHandler;

public class CrashReporterActivity extends Activity {
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Crash reports");
        List<String> reports = new ArrayList<>();
        File[] files = CrashHandler.reportDirectory(this).listFiles();
        if (files != null) {
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                try {
                    List<String> lines = Files.readAllLines(file.toPath());
                    reports.add(lines.size() > 1 ? lines.get(1) : file.getName());
                } catch (IOException e) {
                    reports.add(file.getName());
                }
            }
        }
        // This is a bare ListView with no click handling. The library's screen has separate tabs
        // for crashes and logged exceptions, and each entry opens its full log.
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, reports));
        setContentView(listView);
    }
}
