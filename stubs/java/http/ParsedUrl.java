// Stand-in for OkHttp's HttpUrl under the name the decompiled single-URL player uses.
package http;

import okhttp3.HttpUrl;

public final class ParsedUrl {

    public final HttpUrl url;
    public final String host;

    public ParsedUrl(HttpUrl url) {
        this.url = url;
        this.host = url.host();
    }
}
