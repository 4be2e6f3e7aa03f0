/*
 * Only passes its arguments on to AsyncTaskRunner, so that the panel request is run under this
 * name.
 */
package base;

import android.app.Activity;

import app.callback.LoadCallback;
import requests.ApiRequest;
import tasks.AsyncTaskRunner;

/**
 * The panel request runner (tasks.AsyncTaskRunner) under the name the live player uses: sends the
 * request to the signed-in panel and hands the answer to the callback.
 */
public final class LoadRequestTask extends AsyncTaskRunner {

    public LoadRequestTask(Activity activity, LoadCallback callback, ApiRequest request) {
        // The activity, callback and request are handed over unchanged.
        super(activity, callback, request);
    }
}
