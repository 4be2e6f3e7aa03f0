/*
 * Loads the URL from the "web_url" extra into a WebView with JavaScript enabled, and shows the
 * "page_title" extra as the heading. Back steps through the WebView history first and leaves the
 * screen only when there is no earlier page.
 */
package lantevik.welmetro.activity;

import base.ActivityWrapper;

import config.AppConfig;

import utils.NetworkUtils;

import click.ClickHandlers;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import lantevik.welmetro.R;

import web.ProgressChromeClient;

import listener.SafeWebViewClient;

public class WebActivity extends ActivityWrapper {

    public static final int DEFAULT_VALUE = 0;

    public WebView webView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public final void onBackPressed() {
        // With earlier pages in the history, back moves one page back. Otherwise it falls through
        // to the default activity behaviour.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Boolean isTV = Boolean.TRUE;
        int mode = AppConfig.mode;
        if(Boolean.TRUE.equals(isTV)){
            // isTV is fixed to TRUE, so the landscape request runs on every start.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        NetworkUtils.prepareWindow(this);
        NetworkUtils.prepareDisplay(this);
        NetworkUtils.prepareSystemBars(this);

        findViewById(R.id.bg_image2).setBackgroundResource(NetworkUtils.getBackgroundResource(WebActivity.this));

        Intent intent = getIntent();
        String webUrl = intent.getStringExtra("web_url");
        String pageTitle = intent.getStringExtra("page_title");

        // The back arrow uses ClickHandlers case 27 and is hidden on TV boxes, where the back key
        // is used instead.
        findViewById(R.id.iv_back).setOnClickListener(new ClickHandlers(27,this));
        if(NetworkUtils.isTvBox(this)) {
            findViewById(R.id.iv_back).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(pageTitle);

        ProgressBar progressBar = findViewById(R.id.progressBar);

        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new SafeWebViewClient());
        // The page's progress bar is handed to ProgressChromeClient with case 1.
        webView.setWebChromeClient(new ProgressChromeClient(progressBar, 1));
        // JavaScript is turned on before loadUrl, so the first page already runs with it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(webUrl);
        if (NetworkUtils.isTvBox(this)) {
            // On a TV box the WebView takes focus so the remote can scroll and select within the
            // page.
            webView.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The back key goes through onBackPressed, so on ACTION_DOWN it walks the page history
            // in the same way.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
