/*
 * Holds one view and the asset path it asked for, and applies a decoded image to that view when
 * ImageCache delivers it on the main thread.
 */
package com.mivorio.dev649829.app680016;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Receives an image that ImageCache loaded for a view. Views are recycled, so the image is set
 * only while the view's tag still names the asset it was loaded for.
 */
public class ImageLoadCallback {
    private final ImageView imageView;
    private final String assetPath;

    public ImageLoadCallback(ImageView imageView, String assetPath) {
        this.imageView = imageView;
        this.assetPath = assetPath;
    }

    public void onImageLoaded(BitmapDrawable drawable) {
        if (assetPath.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            // Clearing the tag marks the view as filled, so a second delivery for the same path no
            // longer applies.
            imageView.setTag(null);
        }
    }
}
