/*
 * Shows one URL in a WebView that fills the activity, titled from a resource and drawn with a
 * light status bar. onCreate creates the WebView, then setupWebView installs an error-fallback
 * client if fallbackUrl is already set and loads url. The options menu either finishes the
 * activity or, when showMenuItem is true, opens url with an ACTION_VIEW intent.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/** Activity that shows a URL in a WebView, with an optional "open externally" menu item. */
public class WebViewActivity extends AppCompatActivity {

  public final String url;
  public final int titleRes;
  public final boolean showMenuItem;
  /**
   * Only read inside setupWebView, so it must be set before onCreate runs for the fallback to
   * apply.
   */
  public String fallbackUrl = null;
  public WebView webView;

  public WebViewActivity(int titleRes, String url, boolean showMenuItem) {
    this.titleRes = titleRes;
    this.url = url;
    this.showMenuItem = showMenuItem;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(titleRes);
    // ORs the light-status-bar flag into the current flags so that flags already set stay in
    // place.
    getWindow()
        .getDecorView()
        .setSystemUiVisibility(
            getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    webView = new WebView(this);
    setContentView(webView);
    setupWebView();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(MenuIds.publicId, menu);
    MenuItem item = menu.findItem(ViewIds.breakId);
    item.setVisible(showMenuItem);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == ViewIds.publicId) {
      finish();
      return true;
    }
    if (id == ViewIds.breakId) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public final void setupWebView() {
    if (fallbackUrl != null) {
      webView.setWebViewClient(
          new WebViewClient() {
            @Override
            public void onReceivedError(
                WebView view, WebResourceRequest request, WebResourceError error) {
              super.onReceivedError(view, request, error);
              // Failed subresources such as images are ignored; only a main-document failure
              // switches to the fallback.
              if (!request.isForMainFrame()) {
                return;
              }
              // Swapping in a plain client first means an error while loading fallbackUrl triggers
              // no further reload.
              webView.setWebViewClient(new WebViewClient());
              webView.loadUrl(fallbackUrl);
            }
          });
    }
    webView.loadUrl(url);
  }
}
