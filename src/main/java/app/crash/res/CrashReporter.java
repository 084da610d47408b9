/*
 * Keeps a static application context and installs a CrashHandler as the process-wide default
 * uncaught-exception handler. initialize must run first, since getAppContext and
 * createReportIntent both read the static context.
 */
package app.crash.res;

import android.content.Context;
import android.content.Intent;

import com.balsikandar.crashreporter.ui.CrashReporterActivity;

import handler.CrashHandler;
import handler.InitializationException;

public class CrashReporter {
    public static boolean enabled = true;
    public static String reportPath;
    public static Context appContext;

    public static void initialize(Context context) {
        appContext = context;
        installHandler();
    }

    public static Context getAppContext() {
        // When initialize has not run, the exception is thrown, caught at once and only printed,
        // so the caller still gets null.
        if (appContext == null) {
            try {
                throw new InitializationException("Initialize CrashReporter : call CrashReporter.initialize(context, crashReportPath)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appContext;
    }

    public static void installHandler() {
        // The instanceof check keeps repeated initialize calls from replacing an already installed
        // CrashHandler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {

            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        }
    }

    public static Intent createReportIntent() {
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as this stored one.
        return new Intent(appContext, CrashReporterActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getReportPath() {
        return reportPath;
    }
}
