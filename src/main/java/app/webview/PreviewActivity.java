package app.webview;

import android.net.Uri;
import android.os.Bundle;

import com.ixtetix.apkeditor.R;

import webserver.EmbeddedHttpServer;

/**
 * The web viewer: shows the HTTP preview server's first address, or the address that the intent
 * carries as its data; a page that fails to load gives way to a blank one.
 */
public class PreviewActivity extends WebViewActivity {
    public static final String HOME_URL = "http://localhost:" + EmbeddedHttpServer.BASE_PORT + "/";

    public PreviewActivity() {
        super(R.string.menu_web_viewer, HOME_URL, true);
        fallbackUrl = "about:blank";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data != null) {
            webView.loadUrl(data.toString());
        }
    }
}
