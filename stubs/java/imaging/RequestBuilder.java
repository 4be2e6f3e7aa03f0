// Thin name for Picasso's RequestCreator, as the decompiled TaggedHolder calls it.
package imaging;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

public final class RequestBuilder {

    public final RequestCreator creator;

    public RequestBuilder(RequestCreator creator) {
        this.creator = creator;
    }

    public RequestBuilder placeholder(int placeholderResId) {
        creator.placeholder(placeholderResId);
        return this;
    }

    public void into(ImageView target, ImageCallback callback) {
        creator.into(target, callback);
    }
}
