// Thin stand-in for OkHttp's MediaType (a final class) under the name PlayerLocalActivity uses.
package http;

import okhttp3.MediaType;

public class DnsRecordType {

    public DnsRecordType(MediaType mediaType) {
    }
}
