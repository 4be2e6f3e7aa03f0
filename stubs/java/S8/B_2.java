// Stand-in for OkHttp's OkHttpClient.Builder under the minified name the decompiled download player uses
// (b(Dns) is dns(Dns)).
package S8;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public final class B_2 {

    public final OkHttpClient.Builder builder;

    public B_2() {
        this(new OkHttpClient.Builder());
    }

    public B_2(OkHttpClient.Builder builder) {
        this.builder = builder;
    }

    public B_2 b(Dns dns) {
        builder.dns(dns);
        return this;
    }
}
