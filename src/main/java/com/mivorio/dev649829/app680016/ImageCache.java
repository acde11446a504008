/*
 * Keeps decoded asset images in an LruCache that getInstance shares across the app. A miss returns
 * null at once and queues a decode on one background thread. The result is then stored and handed
 * to the caller's ImageLoadCallback on the main thread, so callers must show a hit themselves and
 * otherwise wait for the callback.
 */
package com.mivorio.dev649829.app680016;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Images from the app's assets, decoded off the main thread and kept in memory for the next call.
 */
public final class ImageCache {
    private static ImageCache instance;

    private final Context context;
    /**
     * There is one thread, so decodes run one at a time in the order they were requested.
     */
    private final ExecutorService loader = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Bounded by bytes: an eighth of what the VM may use.
    private final LruCache<String, BitmapDrawable> drawables = new LruCache<String, BitmapDrawable>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        // Sizes in bytes turn the cache limit into a byte budget; a 1000x800 ARGB_8888 bitmap
        // counts 3,200,000.
        @Override
        protected int sizeOf(String key, BitmapDrawable value) {
            return value.getBitmap().getByteCount();
        }
    };

    private ImageCache(Context context) {
        // The application context outlives any screen, so the singleton keeps no Activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }

    /**
     * Returns the cached image, or null while the asset loads; the loaded image then goes to the
     * callback on the main thread. An asset that can't be read is not handed on.
     */
    public BitmapDrawable getDrawable(final String assetPath, final ImageLoadCallback callback) {
        BitmapDrawable cached = drawables.get(assetPath);
        if (cached != null) {
            return cached;
        }
        loader.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = context.getAssets().open(assetPath)) {
                    final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
                    // The cache insert and the callback both run on the main thread, so the view
                    // is touched only there and a later call on that thread finds the image.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            drawables.put(assetPath, drawable);
                            callback.onImageLoaded(drawable);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        return null;
    }
}
