/*
 * Copies a WebView's load progress, 0 to 100, onto a progress bar on every change. The kind set at
 * construction decides whether the bar's visibility follows the progress too.
 */
package web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows a page's load progress on a progress bar; kind 1 hides the bar once the page is loaded.
 */
public final class ProgressChromeClient extends WebChromeClient {

    public final ProgressBar progressBar;
    public final int kind;

    public ProgressChromeClient(ProgressBar progressBar, int kind) {
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        switch (kind) {
            case 1:
                // At 45 the bar shows and at 100 it hides; a new page load starting below 100
                // shows it again.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                return;
            default:
                return;
        }
    }
}
