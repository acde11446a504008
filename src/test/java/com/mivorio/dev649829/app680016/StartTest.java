/*
 * Checks that the application is MivorioApplication with resources available and that the
 * manifest's launch intent resolves to Gallery106826 with its title. Once the thumbnails are in,
 * it saves what the screen draws. GalleryTest also uses idleUntil.
 */
package com.mivorio.dev649829.app680016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would: the application class, then the manifest's launcher screen.
 * Also the README's start command: it prints the title and the thumbnail count and writes
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Runs the main looper until the images that load off the main thread have arrived.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // This allows at most 500 rounds of a 10 ms sleep and a looper idle, about five seconds.
        // The sleep lets the loader thread decode, and the idle delivers its posted results.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more so that a timeout fails with this message instead of
        // passing silently.
        assertTrue("timed out waiting for the images", done.getAsBoolean());
    }

    @Test
    public void launcherOpensGalleryWithTitle() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MivorioApplication);
        assertNotNull(MivorioApplication.getAppResources());

        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // The launcher class is read from the launch intent's component, so the test follows the
        // manifest instead of naming the class.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(activity instanceof Gallery106826);
        assertEquals(application.getString(R.string.Gallery106826_activity_title), activity.getTitle().toString());

        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        // The wait is on the last laid-out child, not the last adapter item, since only laid-out
        // rows have views.
        idleUntil(() -> ((android.widget.ImageView) grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.thumbnail)).getDrawable() != null);
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Thumbnails: " + grid.getChildCount());

        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, and drawing into it needs the native
        // graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create the
        // target folder.
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
