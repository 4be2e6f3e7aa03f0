// Thin stand-in for OkHttp's HttpUrl (a final class) under the name PlayerLocalActivity uses.
package http;

import okhttp3.HttpUrl;

public class DnsConfig {

    public final HttpUrl url;
    public final String host;

    public DnsConfig(HttpUrl url) {
        this.url = url;
        this.host = url.host();
    }
}
