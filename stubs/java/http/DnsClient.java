// Thin stand-in for OkHttp's OkHttpClient under the name PlayerLocalActivity uses; holds the real client and makes
// its calls.
package http;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DnsClient implements Call.Factory {

    public final OkHttpClient client;

    public DnsClient(DnsRequestBuilder builder) {
        this.client = builder.builder.build();
    }

    public DnsRequestBuilder newBuilder() {
        return new DnsRequestBuilder(client.newBuilder());
    }

    @Override
    public Call newCall(Request request) {
        return client.newCall(request);
    }
}
