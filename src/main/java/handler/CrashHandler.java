/*
 * An uncaught-exception handler that writes a report file while CrashReporter is enabled, then
 * always passes the exception to the handler that was the default when this instance was made. The
 * report directory is resolved from CrashReporter's app context at save time.
 */
package handler;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import app.crash.res.CrashReporter;

/**
 * Records each uncaught exception as a report file, then hands it on to the handler that was the
 * default before this one.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Captured during construction, so this holds whatever was the default at that moment.
     */
    public final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * The folder of the reports: the reporter's report path when set, else crashReports in the
     * app's files.
     */
    public static File reportDirectory(Context context) {
        String path = CrashReporter.getReportPath();
        // A set report path wins; otherwise reports go under files/crashReports.
        return path != null ? new File(path) : new File(context.getFilesDir(), "crashReports");
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (CrashReporter.isEnabled()) {
            saveReport(thread, throwable);
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    public final void saveReport(Thread thread, Throwable throwable) {
        File dir = reportDirectory(CrashReporter.getAppContext());
        // Creates any missing folders. If that fails, opening the file below fails and the error
        // is caught.
        dir.mkdirs();
        // Files are named from the current time in milliseconds, so reports sort by time.
        File report = new File(dir, System.currentTimeMillis() + "_crash.txt");
        // The FileNotFoundException from opening the stream is an IOException. It is caught, so a
        // failed save never stops the hand-off to previous.
        try (PrintWriter out = new PrintWriter(new FileOutputStream(report))) {
            out.println("Thread: " + thread.getName());
            throwable.printStackTrace(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
