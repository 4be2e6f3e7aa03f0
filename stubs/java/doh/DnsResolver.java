// Stand-in for okhttp-dnsoverhttps' DnsOverHttps made from a client and the resolver URL (see ForwardingDns) under
// the name the decompiled single-URL player uses.
package doh;

import http.ParsedUrl;
import http.WebClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

public final class DnsResolver extends ForwardingDns {

    public DnsResolver(WebClient client, ParsedUrl url) {
        super(new DnsOverHttps.Builder().client(client.client).url(url.url).build());
    }
}
