/*
 * Serves files over HTTP GET. start binds the socket and runs an accept loop on a daemon thread,
 * giving each connection its own daemon thread that runs serve and then closes the socket. serve
 * reads the request line, checks the path, picks a file with find and answers through respond,
 * sending the file, a page from listing, or an error status. stop closes the socket, which ends
 * the loop.
 */
package webserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import com.google.common.html.HtmlEscapers;

import app.util.UrlCodec;

/**
 * A small HTTP server on this machine's loopback that serves the files of a directory: a path is
 * looked up in the current directory first, then in the http directory. A folder answers with its
 * index.html, or else with a list of links to what it holds.
 */
public class EmbeddedHttpServer {
    public static final int BASE_PORT = 8080;
    /** Milliseconds that a connection may stay silent before it is closed. */
    public static final int READ_TIMEOUT = 10000;

    public final File httpDirectory;
    /**
     * Volatile because setDirectory may run on another thread while request threads read it in
     * serve.
     */
    public volatile File directory;
    public ServerSocket socket;
    public Thread thread;

    public EmbeddedHttpServer(String httpDirectory, String directory) {
        this.httpDirectory = new File(httpDirectory);
        this.directory = new File(directory);
    }

    public boolean isRunning() {
        return socket != null && !socket.isClosed();
    }

    /**
     * Listens on port BASE_PORT + attempt, so that a caller can try the next port when one is taken.
     */
    public void start(int attempt) throws IOException {
        // Allows a backlog of 50 pending connections. A port that is already taken throws
        // BindException from here, and the caller can retry with the next attempt.
        socket = new ServerSocket(BASE_PORT + attempt, 50, InetAddress.getLoopbackAddress());
        // The loop watches this socket rather than the field, so a later start that replaces the
        // field does not change when this loop ends.
        final ServerSocket listening = socket;
        thread = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket accepted = listening.accept();
                    // Without the timeout, a client that never sends a line would hold its thread
                    // in readLine indefinitely; with it, readLine throws after 10 seconds.
                    accepted.setSoTimeout(READ_TIMEOUT);
                    Thread request = new Thread(() -> {
                        try (Socket client = accepted) {
                            serve(client);
                        } catch (IOException e) {
                            // A failed or idle client only ends its own request.
                        }
                    }, "EmbeddedHttpServer request");
                    request.setDaemon(true);
                    request.start();
                } catch (IOException e) {
                    // A closed server socket ends the loop.
                }
            }
        }, "EmbeddedHttpServer");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Closing makes the blocked accept throw, and the loop then sees isClosed and exits; requests
     * already accepted keep running.
     */
    public void stop() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Valid only after start, because it reads the bound socket; with attempt 1 the port is 8081.
     */
    public String getUrl() {
        return "http://" + socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort() + "/";
    }

    public void setDirectory(String directory) {
        this.directory = new File(directory);
    }

    public final void serve(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String request = in.readLine();
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
            // headers are not used
        }
        OutputStream out = client.getOutputStream();
        // A client that closes without sending anything gives a null request line, which falls
        // into the 405 answer below.
        String[] parts = request == null ? new String[0] : request.split(" ");
        if (parts.length < 2 || !parts[0].equals("GET")) {
            respond(out, "405 Method Not Allowed", "text/plain", "Only GET is served".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String path;
        try {
            // In a path, '+' stands for itself, not for a space.
            path = URLDecoder.decode(parts[1].split("\\?", -1)[0].replace("+", "%2B"), "UTF-8");
            // Besides these checks, URLDecoder itself throws IllegalArgumentException on a bad
            // escape such as %zz; both cases reach the 400 answer.
            if (!path.startsWith("/") || path.indexOf('\0') >= 0) {
                throw new IllegalArgumentException(path);
            }
        } catch (IllegalArgumentException e) {
            respond(out, "400 Bad Request", "text/plain", ("Bad path: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The current directory wins: a path found there hides the same path in httpDirectory.
        File file = find(directory, path);
        if (file == null) {
            file = find(httpDirectory, path);
        }
        if (file == null) {
            respond(out, "404 Not Found", "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
        } else if (file.isDirectory()) {
            respond(out, "200 OK", "text/html; charset=utf-8", listing(file, path).getBytes(StandardCharsets.UTF_8));
        } else {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            respond(out, "200 OK", type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
        }
    }

    /**
     * The file under root at path, the folder's index.html for a folder, or null when there is
     * none or the path leads out of root.
     */
    public static File find(File root, String path) throws IOException {
        // Canonical paths resolve .. and links, so /../x under root /srv/http becomes /srv/x and
        // fails the prefix test; the added separator keeps /srv/httpx from passing as inside
        // /srv/http.
        File file = new File(root, path).getCanonicalFile();
        String top = root.getCanonicalPath();
        if (!file.exists() || !(file.getPath().equals(top) || file.getPath().startsWith(top + File.separator))) {
            return null;
        }
        File index = new File(file, "index.html");
        // A folder without index.html is returned as itself, and serve then lists it.
        return file.isDirectory() && index.isFile() ? index : file;
    }

    public static String listing(File folder, String path) {
        StringBuilder html = new StringBuilder("<html><body><h1>").append(HtmlEscapers.htmlEscaper().escape(path)).append("</h1><ul>");
        // list() gives null when the folder cannot be read, which yields an empty list rather than
        // an error.
        String[] names = folder.list();
        if (names != null) {
            Arrays.sort(names);
            String base = path.endsWith("/") ? path : path + "/";
            for (String name : names) {
                // A folder's link ends in '/', so that relative links on the page it opens resolve inside it.
                String href = UrlCodec.encodeUrl(base + name) + (new File(folder, name).isDirectory() ? "/" : "");
                html.append("<li><a href=\"").append(HtmlEscapers.htmlEscaper().escape(href)).append("\">")
                        .append(HtmlEscapers.htmlEscaper().escape(name)).append("</a></li>");
            }
        }
        return html.append("</ul></body></html>").toString();
    }

    public static void respond(OutputStream out, String status, String type, byte[] body) throws IOException {
        // HTTP/1.0 with an exact Content-Length and Connection: close; the request thread's
        // try-with-resources closes the socket once this returns.
        String head = "HTTP/1.0 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
