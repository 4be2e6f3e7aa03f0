// Stand-in base for the invented names of okhttp-dnsoverhttps' DnsOverHttps (a final class): hands lookups on to the
// real one it holds. Hosts given as IP literals never reach it: OkHttp connects to them without a lookup.
package doh;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;
import okhttp3.dnsoverhttps.DnsOverHttps;

public class ForwardingDns implements Dns {

    public final DnsOverHttps dns;

    public ForwardingDns(DnsOverHttps dns) {
        this.dns = dns;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return dns.lookup(hostname);
    }
}
