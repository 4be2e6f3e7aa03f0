// Thin stand-in for OkHttp's HttpUrl.Builder under the name PlayerLocalActivity uses: parse reads a URL against an
// optional base, build gives it.
package http;

import okhttp3.HttpUrl;

public class DnsOptionsBuilder {

    public HttpUrl url;

    public DnsOptionsBuilder(int unused) {
    }

    public DnsOptionsBuilder parse(DnsConfig base, String input) {
        url = base == null ? HttpUrl.get(input) : base.url.resolve(input);
        return this;
    }

    public DnsConfig build() {
        return new DnsConfig(url);
    }
}
