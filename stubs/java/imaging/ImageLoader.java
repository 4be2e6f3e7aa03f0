// Thin name for Picasso (com.squareup.picasso.Picasso), as the decompiled TaggedHolder calls it.
package imaging;

import com.squareup.picasso.Picasso;

public final class ImageLoader {

    public final Picasso picasso;

    private ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    public static ImageLoader get() {
        return new ImageLoader(Picasso.get());
    }

    public RequestBuilder load(String path) {
        return new RequestBuilder(picasso.load(path));
    }
}
