/*
 * Reads the qrCodeUrl, urlLink and bgUrl extras. Glide loads the QR image into its ImageView and
 * the background into a DrawableTarget for the root layout. The link is shown as text, and the
 * back icon closes the screen.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.listeners.ActionClickListener;
import base.ActivityWrapper;
import lantevik.welmetro.R;
import welmetro.ui.handlers.DrawableTarget;

/**
 * Shows the QR code found by the QR lookup (BackgroundTask 2) over its background picture, with its
 * link; the open button opens the link (ActionClickListener case 18).
 */
public class QRCodeActivity extends ActivityWrapper {

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String qrCodeUrl = getIntent().getStringExtra("qrCodeUrl");
        String urlLink = getIntent().getStringExtra("urlLink");
        String bgUrl = getIntent().getStringExtra("bgUrl");
        ((TextView) findViewById(R.id.tv_qr_link)).setText(urlLink);
        Glide.with(this).load(qrCodeUrl).into((ImageView) findViewById(R.id.iv_qr_code));
        // The background is loaded into a target wrapping the root layout, not into an ImageView.
        Glide.with(this).load(bgUrl).into(new DrawableTarget(findViewById(R.id.ll_qr_root)));
        // The open button receives urlLink together with case 18.
        findViewById(R.id.btn_qr_open).setOnClickListener(new ActionClickListener(this, 18, urlLink));
        findViewById(R.id.iv_back_qr).setOnClickListener(v -> finish());
    }
}
