// Stand-in for OkHttp's OkHttpClient under the name the decompiled single-URL player uses; holds a real client
// and makes calls through it.
package http;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class WebClient implements Call.Factory {

    public final OkHttpClient client;

    public WebClient(WebClientBuilder builder) {
        client = builder.builder.build();
    }

    public WebClientBuilder newBuilder() {
        return new WebClientBuilder(client.newBuilder());
    }

    @Override
    public Call newCall(Request request) {
        return client.newCall(request);
    }
}
