/*
 * Decides, for each navigation in a WebView, whether the page loads in place, goes to another app,
 * or is refused.
 */
package listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web links inside the WebView, hands other schemes (mail, phone, store links) to the
 * system, and refuses pages whose certificate fails.
 */
public final class SafeWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            // Returning false lets the WebView load the page itself. The scheme test ignores case,
            // and a URL with no scheme falls through to the intent below.
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // Nothing on the device opens this scheme; the page stays as it is.
        }
        // true tells the WebView not to load the URL, whether or not an app took it.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The load is cancelled on every certificate error, with no prompt, so such a page never
        // loads.
        handler.cancel();
    }
}
