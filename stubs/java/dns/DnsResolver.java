// Thin stand-in for okhttp-dnsoverhttps' DnsOverHttps as its Builder makes it (IPv6 included, GET, public addresses
// only), on the client given, which keeps the bootstrap DNS set on it (lookups: see doh.ForwardingDns).
// DNS_MESSAGE is its query media type.
package dns;

import doh.ForwardingDns;
import http.DnsClient;
import http.DnsConfig;
import net.DnsRecordType;
import okhttp3.MediaType;
import okhttp3.dnsoverhttps.DnsOverHttps;

public class DnsResolver extends ForwardingDns {

    public static final DnsRecordType DNS_MESSAGE = new DnsRecordType(MediaType.get("application/dns-message"));
    public static final http.DnsRecordType DEFAULT_RECORD_TYPE = DNS_MESSAGE;

    public DnsResolver(DnsClient client, DnsConfig config) {
        super(new DnsOverHttps(client.client, config.url, true, false, false, true));
    }
}
