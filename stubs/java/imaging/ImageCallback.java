// Thin name for Picasso's Callback under the decompiled member names: success hides the progress, error reports the failure.
package imaging;

import com.squareup.picasso.Callback;

public interface ImageCallback extends Callback {

    void hideProgress();

    void onFailure(Exception e);

    @Override
    default void onSuccess() {
        hideProgress();
    }

    @Override
    default void onError(Exception e) {
        onFailure(e);
    }
}
