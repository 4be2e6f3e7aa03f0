// Stand-in for okhttp-dnsoverhttps' DnsOverHttps made from a client and the resolver URL; hands lookups on to a
// real one. Hosts given as IP literals never reach it: OkHttp connects to them without a lookup.
package doh;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import http.ParsedUrl;
import http.WebClient;
import okhttp3.Dns;
import okhttp3.dnsoverhttps.DnsOverHttps;

public final class DnsResolver implements Dns {

    public final DnsOverHttps dns;

    public DnsResolver(WebClient client, ParsedUrl url) {
        dns = new DnsOverHttps.Builder().client(client.client).url(url.url).build();
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return dns.lookup(hostname);
    }
}
