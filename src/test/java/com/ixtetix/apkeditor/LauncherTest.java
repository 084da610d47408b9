/*
 * Exercises the launcher's entries under Robolectric: application start-up state, the crash report
 * screen, the web viewer and the embedded HTTP preview server. click() finds an entry by title and
 * returns the activity intent its click starts. startPreview() wires HttpService for binding, asks
 * the launcher to start the preview and delivers the start command. The HTTP tests then speak raw
 * HTTP/1.0 to the server through exchange(), or read it through fetch(), so the status, headers
 * and body are checked exactly as sent.
 */
package com.ixtetix.apkeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.balsikandar.crashreporter.ui.CrashReporterActivity;
import com.ixtetix.common.App;
import com.ixtetix.httpserver.HttpService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.webview.PreviewActivity;
import app.webview.ViewIds;
import handler.CrashHandler;
import webserver.EmbeddedHttpServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    final Application app = RuntimeEnvironment.getApplication();

    LauncherActivity launcher() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /** Clicks the launcher's entry with that title and returns the intent it starts. */
    Intent click(LauncherActivity launcher, String title) {
        ListView list = launcher.listView;
        for (int i = 0; i < list.getCount(); i++) {
            TextView text = list.getAdapter().getView(i, null, list).findViewById(R.id.menu_title);
            if (text.getText().toString().equals(title)) {
                list.performItemClick(null, i, i);
                // The click may post its start to the main looper; idling first makes sure the
                // started activity has been recorded.
                shadowOf(launcher.getMainLooper()).idle();
                return shadowOf(app).getNextStartedActivity();
            }
        }
        // Thrown when no row has that title, so a renamed entry fails with its name in the
        // message.
        throw new AssertionError("no entry " + title);
    }

    @Test
    public void appStartKeepsContextPreferencesCrashHandlerAndNightMode() {
        assertTrue(app instanceof App);
        assertNotNull(App.appContext);
        assertNotNull(App.preferences);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // Night mode stays off while the dark_mode preference is unset.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        App.getPrefs().edit().putBoolean("dark_mode", true).commit();
        // The default night mode is global, so onCreate has to run again to apply the preference
        // just written.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void crashIsRecordedAndListedOnTheReportScreen() {
        // The handler is called directly, as the thread would call it on an uncaught exception, so
        // the crash gets recorded without anything being thrown here.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        Intent report = click(launcher(), "Crash reports");
        assertEquals(CrashReporterActivity.class.getName(), report.getComponent().getClassName());
        CrashReporterActivity screen = Robolectric.buildActivity(CrashReporterActivity.class, report).setup().get();
        assertEquals(1, screen.listView.getCount());
        // The recorded crash is listed once, as the exception's toString.
        assertEquals("java.lang.IllegalStateException: boom", screen.listView.getItemAtPosition(0));
    }

    @Test
    public void webViewerLoadsItsPageWithMenuAndNoBlankingFallback() {
        Intent intent = click(launcher(), "Web viewer");
        PreviewActivity viewer = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        assertEquals(PreviewActivity.HOME_URL, shadowOf(viewer.webView).getLastLoadedUrl());

        // No fallback client: a failing subresource cannot replace the page.
        assertNull(shadowOf(viewer.webView).getWebViewClient());

        Menu menu = new RoboMenu(viewer);
        viewer.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(ViewIds.breakId).isVisible());
        viewer.onOptionsItemSelected(menu.findItem(ViewIds.breakId));
        // The break item opens the home page in another activity and leaves the viewer running,
        // while the public item finishes the viewer.
        assertEquals(PreviewActivity.HOME_URL, shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(viewer.isFinishing());
        viewer.onOptionsItemSelected(menu.findItem(ViewIds.publicId));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void httpPreviewServesTheProjectFilesAndSwitchesDirectory() throws Exception {
        File project = new File(app.getFilesDir(), "project");
        File other = new File(app.getFilesDir(), "other");
        project.mkdirs();
        other.mkdirs();
        Files.write(new File(project, "a.txt").toPath(), "from project".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(other, "a.txt").toPath(), "from other".getBytes(StandardCharsets.UTF_8));
        App.getPrefs().edit().putString("projectDirectory", project.getPath()).commit();

        ServiceController<HttpService> controller = Robolectric.buildService(HttpService.class).create();
        HttpService service = controller.get();
        HttpService.ServiceBinder binder = (HttpService.ServiceBinder) service.onBind(null);
        // Registers the binder so that the launcher's bindService connects to this service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HttpService.class), binder);
        LauncherActivity launcher = launcher();
        // Entry 2 is the one that starts the preview service.
        launcher.listView.performItemClick(null, 2, 2);
        // Taken before the start command runs, so whenever the base port was free here the server
        // has to move to another one.
        ServerSocket taken = takeBasePort();
        // Robolectric records startService only, so the queued intent is delivered by hand.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        shadowOf(launcher.getMainLooper()).idle();
        try {
            Intent viewer = shadowOf(app).getNextStartedActivity();
            assertEquals(PreviewActivity.class.getName(), viewer.getComponent().getClassName());
            String url = viewer.getDataString();
            assertEquals(binder.getServerUrl(), url);
            // The URL must carry the port the server actually bound, not the base port.
            assertFalse(url.endsWith(":" + EmbeddedHttpServer.BASE_PORT + "/"));
            PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, viewer).setup().get();
            assertEquals(url, screen.url);
            assertEquals(url, shadowOf(screen.webView).getLastLoadedUrl());
            assertEquals("from project", fetch(url + "a.txt"));

            HttpURLConnection bad = (HttpURLConnection) new URL(url + "%zz").openConnection();
            // %zz is not a valid percent escape; the server answers 400 and keeps serving the next
            // request.
            assertEquals(400, bad.getResponseCode());
            assertEquals("from project", fetch(url + "a.txt"));

            binder.setServerDirectory(other.getPath());
            // Changing the directory through the binder takes effect at the same URL, without a
            // restart.
            assertEquals("from other", fetch(url + "a.txt"));
        } finally {
            controller.destroy();
            // Null when the base port was already held elsewhere, leaving nothing to close.
            if (taken != null) {
                taken.close();
            }
        }
        // Once the service is destroyed, the binder reports no URL.
        assertEquals(null, binder.getServerUrl());
    }

    @Test
    public void httpPreviewRefusesBadPathsAndLinksEveryListedFileWhileAConnectionIdles() throws Exception {
        File docs = new File(app.getFilesDir(), "project/docs");
        docs.mkdirs();
        // A name containing % and one containing + check that the listing escapes its links so
        // they decode back to the real names.
        Files.write(new File(docs, "100%real.txt").toPath(), "real".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(docs, "tea+cake.txt").toPath(), "cake".getBytes(StandardCharsets.UTF_8));
        ServiceController<HttpService> controller = startPreview(docs.getParent());
        URL server = new URL(controller.get().binder.getServerUrl());
        // This connection sends nothing for the whole block, so every exchange below needs the
        // server to answer while another connection sits idle.
        try (Socket idle = new Socket(server.getHost(), server.getPort())) {
            assertTrue(exchange(server, "GET ? HTTP/1.0").startsWith("HTTP/1.0 400 "));
            assertTrue(exchange(server, "GET ?? HTTP/1.0").startsWith("HTTP/1.0 400 "));
            // Paths that do not start with / and a path holding an encoded NUL byte are all
            // refused with 400.
            assertTrue(exchange(server, "GET /a%00b HTTP/1.0").startsWith("HTTP/1.0 400 "));

            Matcher link = Pattern.compile("href=\"([^\"]*)\"").matcher(exchange(server, "GET /docs/ HTTP/1.0"));
            List<String> bodies = new ArrayList<>();
            while (link.find()) {
                String answer = exchange(server, "GET " + link.group(1) + " HTTP/1.0");
                assertTrue(answer, answer.startsWith("HTTP/1.0 200 "));
                // The body follows the blank line that ends the headers; +4 skips the \r\n\r\n.
                bodies.add(answer.substring(answer.indexOf("\r\n\r\n") + 4));
            }
            // Links come in listing order, and each must fetch its own file.
            assertEquals(Arrays.asList("real", "cake"), bodies);
            // A literal + in the path stays a +, not a space, so the unescaped name works too.
            assertTrue(exchange(server, "GET /docs/tea+cake.txt HTTP/1.0").endsWith("\r\n\r\ncake"));
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void httpPreviewListingLinksOpenTheirOwnFilesAndAFolderPageFindsWhatIsBesideIt() throws Exception {
        File project = new File(app.getFilesDir(), "project");
        // Names holding & and text that looks like an entity check that the listing escapes names
        // for HTML, so R&D.txt and R&amp;D.txt stay two files; index.html links style.css
        // relatively.
        for (String name : new String[] {"web/index.html", "web/style.css", "edge/x&lt.txt", "edge/R&amp;D.txt", "edge/R&D.txt"}) {
            File file = new File(project, name);
            file.getParentFile().mkdirs();
            // Every other file's body is its own name, which follow() compares with the link text.
            String body = name.endsWith(".html") ? "<html><body><a href=\"style.css\">style.css</a></body></html>" : file.getName();
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        }
        ServiceController<HttpService> controller = startPreview(project.getPath());
        URL server = new URL(controller.get().binder.getServerUrl());
        try {
            Set<String> opened = new TreeSet<>();
            follow(server, URI.create("/"), opened);
            // All four files are reached from the root, style.css only through web/index.html, so
            // relative links must resolve from the page that holds them.
            assertEquals(new TreeSet<>(Arrays.asList("R&D.txt", "R&amp;D.txt", "style.css", "x&lt.txt")), opened);
        } finally {
            controller.destroy();
        }
    }

    /** Follows a page's links as a browser reads them; a file's body, which is its name, must be its link's text. */
    static void follow(URL server, URI page, Set<String> opened) throws IOException {
        String answer = exchange(server, "GET " + page.getRawPath() + " HTTP/1.0");
        assertTrue(page + ": " + answer, answer.startsWith("HTTP/1.0 200 "));
        // Html.fromHtml decodes entities, so link text and hrefs are compared in their unescaped
        // form.
        Spanned html = Html.fromHtml(answer.substring(answer.indexOf("\r\n\r\n") + 4), Html.FROM_HTML_MODE_LEGACY);
        for (URLSpan link : html.getSpans(0, html.length(), URLSpan.class)) {
            // Links resolve against the page's URI, e.g. style.css on /web/index.html becomes
            // /web/style.css; a folder link needs its trailing slash for its own relative links to
            // land inside it.
            URI target = page.resolve(link.getURL());
            String text = html.subSequence(html.getSpanStart(link), html.getSpanEnd(link)).toString();
            // Only .txt and .css links count as files; every other link is followed as a page,
            // recursively and without tracking pages already visited.
            if (text.endsWith(".txt") || text.endsWith(".css")) {
                String file = exchange(server, "GET " + target.getRawPath() + " HTTP/1.0");
                assertEquals(target.toString(), text, file.substring(file.indexOf("\r\n\r\n") + 4));
                opened.add(text);
            } else {
                follow(server, target, opened);
            }
        }
    }

    /** Starts the HTTP preview from the launcher on that project folder. */
    ServiceController<HttpService> startPreview(String projectDirectory) {
        // The preference is written first, so the server starts on this folder.
        App.getPrefs().edit().putString("projectDirectory", projectDirectory).commit();
        ServiceController<HttpService> controller = Robolectric.buildService(HttpService.class).create();
        HttpService service = controller.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HttpService.class), service.binder);
        // startPreviewServer queues a service start, which the next line delivers; the service
        // must already be registered for binding.
        launcher().startPreviewServer();
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        return controller;
    }

    /** Sends one request line and returns the whole answer, waiting at most five seconds for it. */
    static String exchange(URL server, String requestLine) throws IOException {
        try (Socket socket = new Socket(server.getHost(), server.getPort())) {
            // A read that waits longer than five seconds throws SocketTimeoutException instead of
            // hanging the test.
            socket.setSoTimeout(5000);
            socket.getOutputStream().write((requestLine + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            // Reading to end of stream relies on the server closing the HTTP/1.0 connection after
            // its answer.
            return new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Holds the server's first port, so that it starts on another; null when something else holds it. */
    static ServerSocket takeBasePort() {
        try {
            // Bound on loopback with a backlog of 50.
            return new ServerSocket(EmbeddedHttpServer.BASE_PORT, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            // The port is already in use, which keeps the server off it just the same.
            return null;
        }
    }

    static String fetch(String url) throws Exception {
        // HttpURLConnection throws IOException for an error status here, so fetch only returns the
        // bodies of successful answers.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
