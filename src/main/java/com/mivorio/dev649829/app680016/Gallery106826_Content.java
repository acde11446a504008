/*
 * Shows one photo on a full-width screen. onCreate builds the layout through
 * MivorioActivity.initLayout and takes the file name at the intent's position. It then shows the
 * image from ImageCache at once when cached, or later when ImageLoadCallback receives it. The
 * view's tag ties an image that arrives late to this view.
 */
package com.mivorio.dev649829.app680016;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the photo of Gallery106826_photo_files at the "index_position" extra, full width.
 */
public class Gallery106826_Content extends MivorioActivity {
    @Override
    protected boolean usesSystemTitle() {
        return false;
    }

    @Override
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.Gallery106826_activity_title);
    }

    @Override
    protected boolean shouldShowAds() {
        return false;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.photo_content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        // A missing extra means position 0, the first photo.
        int position = getIntent().getIntExtra("index_position", 0);
        String assetPath = "Gallery106826/gallery_680016_649829_106826/"
                + getResources().getStringArray(R.array.Gallery106826_photo_files)[position];
        ImageView photo = findViewById(R.id.photo);
        // The tag must name the asset before loading finishes, since ImageLoadCallback sets the
        // image only while the tag matches.
        photo.setTag(assetPath);
        BitmapDrawable cachedResult = ImageCache.getInstance(this).getDrawable(assetPath, new ImageLoadCallback(photo, assetPath));
        if (cachedResult != null) {
            // A cache hit queues no load, so the tag is cleared here as the callback would clear
            // it after setting the image.
            photo.setImageDrawable(cachedResult);
            photo.setTag(null);
        }
    }
}
