// Thin stand-in for OkHttp's OkHttpClient.Builder (a final class) under the name PlayerLocalActivity uses.
package http;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class DnsRequestBuilder {

    public final OkHttpClient.Builder builder;

    public DnsRequestBuilder() {
        this(new OkHttpClient.Builder());
    }

    public DnsRequestBuilder(OkHttpClient.Builder builder) {
        this.builder = builder;
    }

    public DnsRequestBuilder setDns(Dns dns) {
        builder.dns(dns);
        return this;
    }
}
