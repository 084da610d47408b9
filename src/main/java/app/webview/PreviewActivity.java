/*
 * HOME_URL is built once from the server's BASE_PORT. The no-argument constructor uses it, and the
 * other constructor passes a given URL with the viewer's title string to WebViewActivity.
 */
package app.webview;

import com.ixtetix.apkeditor.R;

import webserver.EmbeddedHttpServer;

/**
 * The web viewer: shows the HTTP preview server's first address, or the address that the intent
 * carries as its data (com.ixtetix.common.ComponentFactory makes it on that address).
 */
public class PreviewActivity extends WebViewActivity {
    public static final String HOME_URL = "http://localhost:" + EmbeddedHttpServer.BASE_PORT + "/";

    public PreviewActivity() {
        this(HOME_URL);
    }

    public PreviewActivity(String url) {
        super(R.string.menu_web_viewer, url, true);
    }
}
