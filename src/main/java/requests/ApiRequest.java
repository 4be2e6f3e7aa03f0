/*
 * Wraps another OkHttp RequestBody and forwards its type, length and bytes unchanged, so an
 * ApiRequest is sent exactly as the wrapped body would be.
 */
package requests;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * The form body of an app request (a player_api.php action for the panel, or a "data" form for the
 * maker's API); NetworkUtils.fetch and postRequest send it.
 */
public final class ApiRequest extends RequestBody {

    /**
     * The multipart/form-data type, for building the wrapped body.
     */
    public static final MediaType FORM = MultipartBody.FORM;

    public final RequestBody body;

    public ApiRequest(RequestBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
