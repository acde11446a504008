/*
 * Tests the app's content provider by its authority through the shared ContentResolver. A query on
 * an asset's URI returns the display name, the byte size and the JPEG type. A missing asset gives
 * a cursor without a size column and throws FileNotFoundException when opened.
 */
package com.mivorio.dev649829.app680016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The provider as another app reaches it: through the content resolver and the manifest's
 * authority.
 */
@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    private static final String BASE = "content://com.mivorio.dev649829.app680016.provider.FileAssetProvider/Gallery106826/gallery_680016_649829_106826/";
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void queryGivesNameSizeAndType() throws Exception {
        for (String name : new String[] {"photo_1.jpg", "photo_3_thumb.jpg"}) {
            long size;
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("Gallery106826/gallery_680016_649829_106826/" + name)) {
                // The expected size is the asset's full byte count, read straight from the assets.
                size = in.readAllBytes().length;
            }
            try (Cursor cursor = resolver.query(Uri.parse(BASE + name), null, null, null, null)) {
                cursor.moveToFirst();
                assertEquals(name, cursor.getString(cursor.getColumnIndex("_display_name")));
                assertEquals(size, cursor.getLong(cursor.getColumnIndex("_size")));
                assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
            }
        }
    }

    @Test
    public void missingAssetIsRefusedWithTheMessage() {
        Uri missing = Uri.parse(BASE + "missing.jpg");
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            cursor.moveToFirst();
            // getColumnIndex returns -1 for a column the cursor lacks, so no _size column is
            // reported for a missing file.
            assertEquals(-1, cursor.getColumnIndex("_size"));
        }
        try {
            resolver.openInputStream(missing);
            fail("a missing asset was opened");
        } catch (FileNotFoundException e) {
            // The message is unable_to_open_file formatted with the requested Uri.
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unable_to_open_file, missing), e.getMessage());
        }
    }
}
