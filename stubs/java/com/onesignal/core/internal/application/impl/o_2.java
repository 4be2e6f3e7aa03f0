// Stand-in for OneSignal's ApplicationService under the name the code uses: it holds the application context.
package com.onesignal.core.internal.application.impl;

import android.content.Context;

import application.AppHost;

public class o_2 implements AppHost {

    private final Context appContext;

    public o_2(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public Context getAppContext() {
        return appContext;
    }
}
