// OkHttp's HttpUrl (see http.DnsConfig) under the name PlayerLiveActivity uses.
package net;

import okhttp3.HttpUrl;

public class DnsConfig extends http.DnsConfig {

    public DnsConfig(HttpUrl url) {
        super(url);
    }
}
