// Stand-in for OkHttp's HttpUrl under the minified name the decompiled download player uses (d is the host).
package S8;

import okhttp3.HttpUrl;

public final class w_2 {

    public final HttpUrl url;
    public final String d;

    public w_2(HttpUrl url) {
        this.url = url;
        this.d = url.host();
    }
}
