/*
 * Tests the Gallery106826 grid screen with Robolectric, each test starting from a fresh activity
 * and its RecyclerView built in openGallery. Thumbnails and photos load on ImageCache's background
 * thread, so tests wait with StartTest.idleUntil and then compare centre pixels with the decoded
 * asset. Long presses are simulated by building the item's context menu and picking by group.
 * Group 1 sets a wallpaper: a copy in public Pictures, a MediaStore insert and an
 * ACTION_ATTACH_DATA chooser. Group 3 shares the photo through a content URI.
 */
package com.mivorio.dev649829.app680016;

import static com.mivorio.dev649829.app680016.StartTest.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native graphics give decoded bitmaps real pixels, which the colour comparisons need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    private static final String FOLDER = "Gallery106826/gallery_680016_649829_106826/";
    private Gallery106826 activity;
    private RecyclerView grid;

    @Before
    public void openGallery() {
        // setup() takes the activity through create, start, resume and visible, so the grid is
        // laid out before the tests run.
        activity = Robolectric.buildActivity(Gallery106826.class).setup().get();
        grid = (RecyclerView) activity.findViewById(R.id.recycler);
    }

    private ImageView thumbnail(int position) {
        // RecyclerView has a view holder only for laid-out positions; for any other position this
        // throws a NullPointerException.
        return (ImageView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
    }

    /**
     * Raw bytes allow exact comparison with files the app writes or serves.
     */
    private byte[] asset(String path) throws Exception {
        try (InputStream in = activity.getAssets().open(path)) {
            return in.readAllBytes();
        }
    }

    private int assetColour(String path) throws Exception {
        try (InputStream in = activity.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // The centre pixel serves as a fingerprint: a view showing the same asset, decoded the
            // same way, has the same colour there.
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
    }

    private static int colour(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Long-presses the thumbnail and picks the context menu item of the given group. */
    private boolean longPressAndPick(int position, int group) {
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        // createContextMenu fills the menu as a long press would, without any touch event.
        grid.findViewHolderForAdapterPosition(position).itemView.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() == group) {
                return activity.onContextItemSelected(menu.getItem(i));
            }
        }
        throw new AssertionError("no item of group " + group);
    }

    @Test
    public void gridShowsOneSquareThumbnailPerPhoto() throws Exception {
        String[] thumbnails = activity.getResources().getStringArray(R.array.Gallery106826_photo_index_files);
        assertEquals(thumbnails.length, grid.getAdapter().getItemCount());
        // Images arrive through posted callbacks, so the test polls until the last thumbnail has
        // one.
        idleUntil(() -> thumbnail(thumbnails.length - 1).getDrawable() != null);

        // onCreate: a third of the shorter side, then as many columns as that needs, filling the width.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // For example, at 1080 x 1920 the shorter third is min(360, 640) = 360, and ceil(1080 /
        // 360) gives 3 columns of 360 px. At 1000 wide, min(333, 640) = 333, and ceil(3.003) gives
        // 4 columns of 250 px.
        int columns = (int) Math.ceil((double) width / Math.min(width / 3, height / 3));
        for (int i = 0; i < thumbnails.length; i++) {
            ImageView thumbnail = thumbnail(i);
            // Width and height are equal, so each thumbnail is square.
            assertEquals(width / columns, thumbnail.getLayoutParams().width);
            assertEquals(width / columns, thumbnail.getLayoutParams().height);
            assertEquals(assetColour(FOLDER + thumbnails[i]), colour(thumbnail));
        }
        // The gallery hides its content ad area.
        assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
    }

    @Test
    public void tapOpensTheContentScreenWithThatPhoto() throws Exception {
        // Clicking position 1 must start Gallery106826_Content with index_position 1.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery106826_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));

        // Building with the started intent hands the same extra to the content screen.
        Gallery106826_Content content = Robolectric.buildActivity(Gallery106826_Content.class, started).setup().get();
        ImageView photo = (ImageView) content.findViewById(R.id.photo);
        idleUntil(() -> photo.getDrawable() != null);
        String file = activity.getResources().getStringArray(R.array.Gallery106826_photo_files)[1];
        assertEquals(assetColour(FOLDER + file), colour(photo));
        // Full width, the photo's aspect ratio kept.
        photo.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Bitmap bitmap = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // For example, an 800 x 600 bitmap measured at 300 px wide expects 300 * 600 / 800 = 225
        // px, truncated by integer division.
        assertEquals(300 * bitmap.getHeight() / bitmap.getWidth(), photo.getMeasuredHeight());
    }

    @Test
    public void longPressOffersWallpaperAndShare() {
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        grid.findViewHolderForAdapterPosition(2).itemView.createContextMenu(menu);
        assertEquals(activity.getString(R.string.photo_context_menu_title), menu.getHeaderTitle().toString());
        assertEquals(2, menu.size());
        assertEquals(1, menu.getItem(0).getGroupId());
        assertEquals(activity.getString(R.string.photo_context_menu_wallpaper), menu.getItem(0).getTitle().toString());
        assertEquals(3, menu.getItem(1).getGroupId());
        assertEquals(activity.getString(R.string.photo_context_menu_share), menu.getItem(1).getTitle().toString());
        // Both items carry id 2, so only the group tells them apart, which is why longPressAndPick
        // selects by group.
        assertEquals(2, menu.getItem(0).getItemId());
        assertEquals(2, menu.getItem(1).getItemId());
    }

    private File wallpaperCopy(String name) {
        // The wallpaper copy is expected in a named folder under the public Pictures directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Rasta Wallpapers/" + name);
    }

    private void assertWallpaperSet(String copy, int position) throws Exception {
        String file = activity.getResources().getStringArray(R.array.Gallery106826_photo_files)[position];
        File written = wallpaperCopy(copy);
        assertArrayEquals(asset(FOLDER + file), Files.readAllBytes(written.toPath()));

        // Inserts are recorded in call order. Each test sets wallpapers from position 0 upward,
        // one per call, so the position-th insert belongs to this photo.
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getContentResolver()).getInsertStatements().get(position);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(written.getAbsolutePath(), row.getContentValues().getAsString(MediaStore.Images.Media.DATA));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The attach intent's data is a URI under the external images content URI.
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
    }

    @Test
    public void setAsWallpaperCopiesThePhotoAndOffersTheChooser() throws Exception {
        // With the permission granted, the pick writes the copy immediately.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(longPressAndPick(0, 1));
        assertWallpaperSet("wallpaper.jpg", 0);
        assertTrue(longPressAndPick(1, 1));
        // The second copy gets its own name, wallpaper1.jpg, so the first is not overwritten.
        assertWallpaperSet("wallpaper1.jpg", 1);
    }

    @Test
    public void setAsWallpaperAsksForStorageFirst() throws Exception {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        longPressAndPick(0, 1);
        // With the permission denied, the activity asks with request code 2 and writes nothing
        // yet.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(wallpaperCopy("wallpaper.jpg").exists());

        // After a refusal the rationale is shown; its positive button asks again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        longPressAndPick(0, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest dialog is the rationale, and its positive button triggers another request,
        // which shows up after the looper idles.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Delivering the grant for code 2 makes the activity carry out the pending wallpaper pick
        // for position 0.
        activity.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertWallpaperSet("wallpaper.jpg", 0);
    }

    @Test
    public void shareSendsTheProvidersUriOfThePhoto() throws Exception {
        String[] files = activity.getResources().getStringArray(R.array.Gallery106826_photo_files);
        for (int position = 0; position < 2; position++) {
            // Group 3 is share; each photo's EXTRA_STREAM is a content URI whose bytes, read
            // through the resolver, equal the asset.
            assertTrue(longPressAndPick(position, 3));
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
                assertNotNull(in);
                assertArrayEquals(asset(FOLDER + files[position]), in.readAllBytes());
            }
        }
    }
}
