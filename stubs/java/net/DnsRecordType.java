// OkHttp's MediaType (see http.DnsRecordType) under the name PlayerLiveActivity uses.
package net;

import okhttp3.MediaType;

public class DnsRecordType extends http.DnsRecordType {

    public DnsRecordType(MediaType mediaType) {
        super(mediaType);
    }
}
