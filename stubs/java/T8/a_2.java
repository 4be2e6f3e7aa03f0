// Stand-in for okhttp-dnsoverhttps' DnsOverHttps under the minified name the decompiled download player uses;
// hands lookups on to a real one. Hosts given as IP literals never reach it.
package T8;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import S8.C_2;
import S8.w_2;
import okhttp3.Dns;
import okhttp3.dnsoverhttps.DnsOverHttps;

public final class a_2 implements Dns {

    public final DnsOverHttps dns;

    public a_2(C_2 client, w_2 url) {
        dns = new DnsOverHttps.Builder().client(client.client).url(url.url).build();
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return dns.lookup(hostname);
    }
}
