// Stand-in for OkHttp's OkHttpClient.Builder under the name the decompiled single-URL player uses.
package http;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public final class WebClientBuilder {

    public final OkHttpClient.Builder builder;

    public WebClientBuilder() {
        this(new OkHttpClient.Builder());
    }

    public WebClientBuilder(OkHttpClient.Builder builder) {
        this.builder = builder;
    }

    public WebClientBuilder setDns(Dns dns) {
        builder.dns(dns);
        return this;
    }
}
