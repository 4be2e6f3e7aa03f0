// OkHttp's HttpUrl.Builder (see http.DnsOptionsBuilder) under the name PlayerLiveActivity uses.
package net;

public class DnsOptionsBuilder extends http.DnsOptionsBuilder {

    public DnsOptionsBuilder(int unused) {
        super(unused);
    }

    @Override
    public DnsConfig build() {
        return new DnsConfig(url);
    }
}
