/*
 * Handles the default background bitmap that the loader thread passes in. It stores the bitmap in
 * the shared ObjectRef, saves it through the fragment under the name "background", and starts the
 * story share.
 */
package app.sharing.instagram;

import android.graphics.Bitmap;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class DefaultBackgroundCallback extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    final Ref.ObjectRef<Bitmap> ref;
    final Uri imageUri;
    final InstagramStoryFragment fragment;

    /**
     * A null bitmap skips both saving and launching. A failed save returns null, which also stops
     * the launch, as does a null sticker URI.
     */
    public final void onBitmapLoaded(Bitmap bitmap) {
        ref.element = bitmap;
        Uri backgroundImageUri = bitmap != null ? InstagramStoryFragment.shareSaveBitmap(fragment, bitmap, "background") : null;
        if (backgroundImageUri != null && imageUri != null) {
            InstagramStoryFragment.startStoryShare(fragment, backgroundImageUri, imageUri);
        }
    }

    DefaultBackgroundCallback(Ref.ObjectRef<Bitmap> ref, Uri imageUri, InstagramStoryFragment fragment) {
        super(1);
        this.ref = ref;
        this.imageUri = imageUri;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Bitmap bitmap) {
        onBitmapLoaded(bitmap);
        return Unit.INSTANCE;
    }
}
