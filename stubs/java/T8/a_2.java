// Stand-in for okhttp-dnsoverhttps' DnsOverHttps (see doh.ForwardingDns) under the minified name the decompiled
// download player uses.
package T8;

import S8.C_2;
import S8.w_2;
import doh.ForwardingDns;
import okhttp3.dnsoverhttps.DnsOverHttps;

public final class a_2 extends ForwardingDns {

    public a_2(C_2 client, w_2 url) {
        super(new DnsOverHttps.Builder().client(client.client).url(url.url).build());
    }
}
