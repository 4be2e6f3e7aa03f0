// Stand-in for OkHttp's HttpUrl.Builder under the minified name the decompiled download player uses (e is
// parse, a is build; the int is R8's constructor marker and carries nothing).
package S8;

import okhttp3.HttpUrl;

public final class v_2 {

    public final HttpUrl.Builder builder = new HttpUrl.Builder();

    public v_2(int unused) {
    }

    public v_2 e(HttpUrl base, String input) {
        builder.parse$okhttp(base, input);
        return this;
    }

    public w_2 a() {
        return new w_2(builder.build());
    }
}
