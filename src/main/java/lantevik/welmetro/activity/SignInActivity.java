/*
 * Shows a login form for one of two sign-in kinds, chosen by the "from" extra. "stream" selects
 * the stream kind; any other value, or none, keeps the xui kind. Below the form, a horizontal list
 * of saved DNS entries is read from FavoritesDatabase when the matching preference flag is on, and
 * is hidden otherwise. The check and login buttons go to SignInClickListener cases 0 and 1, and
 * showLoading swaps the form card for a progress layout.
 */
package lantevik.welmetro.activity;

import app.listeners.ActionClickListener;

import base.ActivityWrapper;

import adapter.ChannelListAdapter;

import database.FavoritesDatabase;

import app.dialog.LiveChannelDialog;

import popup.WaitDialog;

import config.AppConfig;

import item.DnsEntry;

import utils.NetworkUtils;

import callback.ActivityCallback;

import listener.SignInClickListener;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.measurement.I1_2;

import java.util.ArrayList;

import lantevik.welmetro.R;

public class SignInActivity extends ActivityWrapper {

    public static final int DEFAULT_VALUE = 0;
    public FavoritesDatabase favoritesDb;
    public WaitDialog waitDialog;
    public I1_2 resolver;
    public EditText serverField, usernameField, passwordField, portField;
    public LinearLayout formLayout;
    /**
     * isXui is true unless the "from" extra says "stream". showPassword starts false, and the eye
     * icon is drawn to match.
     */
    public Boolean isXui = true, showPassword = false;
    public ChannelListAdapter dnsAdapter;
    public LiveChannelDialog dialog;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public final void onBackPressed() {
        // Back, whether from this method or from the key in onKeyDown, is handed to d_2.d with
        // this activity.
        d_2.d(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Boolean isTV = Boolean.TRUE;
        int mode = AppConfig.mode;
        // isTV is fixed to TRUE, so the landscape request runs on every start.
        if(Boolean.TRUE.equals(isTV)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        NetworkUtils.prepareWindow(this);
        NetworkUtils.prepareDisplay(this);
        NetworkUtils.prepareSystemBars(this);
        NetworkUtils.prepareInput(this);

        findViewById(R.id.bg_image2).setBackgroundResource(NetworkUtils.getBackgroundResource(SignInActivity.this));
        String fromWhere = getIntent().getStringExtra("from");
        // The null check comes first because the extra may be absent. The match is exact and
        // case-sensitive.
        if (fromWhere != null && fromWhere.equals("stream")) {
            isXui = false;
        }

        waitDialog = new WaitDialog(this);
        resolver = new I1_2(this, 7);
        // Within this class the dialog is read only for its preferences field, which is cast to
        // SharedPreferences below.
        dialog = new LiveChannelDialog(this);
        favoritesDb = new FavoritesDatabase(this);
        formLayout = findViewById(R.id.login_to_t_sql);
        usernameField = findViewById(R.id.login_email);
        passwordField = findViewById(R.id.login_password);
        serverField = findViewById(R.id.login_server);
        portField = findViewById(R.id.login_port);
        ImageView showPasswordIcon = findViewById(R.id.hide_show_login_password);

        showPasswordIcon.setImageResource(Boolean.TRUE.equals(showPassword) ? R.drawable.ic_security_on : R.drawable.ic_security_off);
        // The listener gets the icon itself, so it can change the icon when the password
        // visibility toggles.
        showPasswordIcon.setOnClickListener(new ActionClickListener(this, 19, showPasswordIcon));

        findViewById(R.id.check_web_status).setOnClickListener(new SignInClickListener(this, 0));
        findViewById(R.id.login_button).setOnClickListener(new SignInClickListener(this, 1));

        RecyclerView dnsList = findViewById(R.id.dns_list);
        dnsList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dnsList.setLayoutManager(llm);
        dnsList.setNestedScrollingEnabled(false);
        ArrayList<DnsEntry> arrayList = new ArrayList<>();
        // An "External" entry with an empty second value starts the list and is removed after the
        // try block. So with the flag off the adapter gets an empty list, and with three stored
        // rows it gets exactly those three.
        DnsEntry externalPlayer = new DnsEntry("External", "");
        arrayList.add(externalPlayer);
        try {
            if (Boolean.TRUE.equals(isXui)) {
                // The default is false, so a missing key hides the list. Each kind reads its own
                // flag and its own table.
                if (Boolean.TRUE.equals(((SharedPreferences) dialog.preferences).getBoolean("is_xui_dns", false))) {
                    arrayList.addAll(new ArrayList<>(favoritesDb.getDnsEntries("tbl_dns_xui")));
                }else {
                    dnsList.setVisibility(View.GONE);
                }
            } else {
                if (Boolean.TRUE.equals(((SharedPreferences) dialog.preferences).getBoolean("is_stream_dns", false))) {
                    arrayList.addAll(new ArrayList<>(favoritesDb.getDnsEntries("tbl_dns_stream")));
                }else {
                    dnsList.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Here the list holds at least the "External" entry, so this removes it.
        if(!arrayList.isEmpty()) {
            arrayList.remove(0);
        }
        ((TextView) findViewById(R.id.login_email)).setText(getString(R.string.host_link));
        dnsAdapter = new ChannelListAdapter(SignInActivity.this, arrayList, new ActivityCallback(this));
        dnsList.setAdapter(dnsAdapter);
        // Position 0 is marked as selected before refresh, so the first DNS entry, if there is
        // one, is highlighted.
        dnsAdapter.selectedPosition = 0;
        dnsAdapter.refresh();

        // On a TV box the username field takes focus first, so the remote lands on the form.
        if(NetworkUtils.isTvBox(this)){
            usernameField.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only back on ACTION_DOWN is intercepted here. Home and all other keys go to the
            // superclass.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                d_2.d(SignInActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This is a static method that takes the activity explicitly. true hides the sign-in card
     * behind the progress layout, and on a TV box it moves focus to check_web_status. false
     * restores the card.
     */
    public static void showLoading(SignInActivity activity, boolean show) {
        if (show) {
            activity.findViewById(R.id.progressBarLayout).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.sign_in_card_view).setVisibility(View.GONE);
            if(NetworkUtils.isTvBox(activity)){
                activity.findViewById(R.id.check_web_status).requestFocus();
            }
        } else {
            activity.findViewById(R.id.progressBarLayout).setVisibility(View.GONE);
            activity.findViewById(R.id.sign_in_card_view).setVisibility(View.VISIBLE);
        }
    }

}
