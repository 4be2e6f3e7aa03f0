// Thin stand-in for okhttp-dnsoverhttps' DnsOverHttps as its Builder makes it (IPv6 included, GET, public addresses
// only), on the client given, which keeps the bootstrap DNS set on it. DNS_MESSAGE is its query media type.
package dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import http.DnsClient;
import http.DnsConfig;
import net.DnsRecordType;
import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.dnsoverhttps.DnsOverHttps;

public class DnsResolver implements Dns {

    public static final DnsRecordType DNS_MESSAGE = new DnsRecordType(MediaType.get("application/dns-message"));
    public static final http.DnsRecordType DEFAULT_RECORD_TYPE = DNS_MESSAGE;

    public final DnsOverHttps dnsOverHttps;

    public DnsResolver(DnsClient client, DnsConfig config) {
        this.dnsOverHttps = new DnsOverHttps(client.client, config.url, true, false, false, true);
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return dnsOverHttps.lookup(hostname);
    }
}
