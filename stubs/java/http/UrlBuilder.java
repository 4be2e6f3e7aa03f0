// Stand-in for OkHttp's HttpUrl.Builder as the decompiled single-URL player uses it (the int is R8's constructor
// marker and carries nothing).
package http;

import okhttp3.HttpUrl;

public final class UrlBuilder {

    public final HttpUrl.Builder builder = new HttpUrl.Builder();

    public UrlBuilder(int unused) {
    }

    public UrlBuilder parse(HttpUrl base, String input) {
        builder.parse$okhttp(base, input);
        return this;
    }

    public ParsedUrl build() {
        return new ParsedUrl(builder.build());
    }
}
