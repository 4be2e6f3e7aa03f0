// OkHttp's OkHttpClient (see http.DnsClient) under the name PlayerLiveActivity uses.
package net;

public class DnsClient extends http.DnsClient {

    public DnsClient(DnsRequestBuilder builder) {
        super(builder);
    }

    @Override
    public DnsRequestBuilder newBuilder() {
        return new DnsRequestBuilder(client.newBuilder());
    }
}
