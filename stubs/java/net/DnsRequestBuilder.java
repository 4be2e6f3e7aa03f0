// OkHttp's OkHttpClient.Builder (see http.DnsRequestBuilder) under the name and dns() PlayerLiveActivity uses.
package net;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class DnsRequestBuilder extends http.DnsRequestBuilder {

    public DnsRequestBuilder() {
        super();
    }

    public DnsRequestBuilder(OkHttpClient.Builder builder) {
        super(builder);
    }

    public DnsRequestBuilder dns(Dns dns) {
        setDns(dns);
        return this;
    }
}
