// OkHttp's OkHttpClient.Builder (see http.DnsRequestBuilder) under the name the decompiled single-URL player uses.
package http;

import okhttp3.OkHttpClient;

public final class WebClientBuilder extends DnsRequestBuilder {

    public WebClientBuilder() {
        super();
    }

    public WebClientBuilder(OkHttpClient.Builder builder) {
        super(builder);
    }
}
