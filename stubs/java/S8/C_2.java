// Stand-in for OkHttp's OkHttpClient under the minified name the decompiled download player uses (a() is
// newBuilder()); holds a real client and makes calls through it.
package S8;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class C_2 implements Call.Factory {

    public final OkHttpClient client;

    public C_2(B_2 builder) {
        client = builder.builder.build();
    }

    public B_2 a() {
        return new B_2(client.newBuilder());
    }

    @Override
    public Call newCall(Request request) {
        return client.newCall(request);
    }
}
