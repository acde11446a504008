/*
 * Builds each part in code under Robolectric and checks the numbers that a layout pass or a parcel
 * round trip gives. measured() gives AspectRatioImageView a 200x100 bitmap, so every expected size
 * follows its 2:1 ratio. spanCount() lays a three-column grid out at twice the screen width, and
 * each grid test's screen qualifier decides the span count.
 */
package com.mivorio.dev649829.app680016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * AspectRatioImageView, ColumnGridLayoutManager and AudioItem, used the way a screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Inflates the view from XML attributes with a 200x100 image and measures it in 300x120. */
    private View measured(String match, FrameLayout parent, String parentId, String heightRatio) {
        Robolectric.AttributeSetBuilder attributes = Robolectric.buildAttributeSet().addAttribute(R.attr.matchDimension, match);
        if (parentId != null) {
            // A height ratio is set only together with an ancestor id, since the ratio caps
            // against that ancestor's height.
            attributes.addAttribute(R.attr.ratioParentId, parentId).addAttribute(R.attr.heightRatio, heightRatio);
        }
        AspectRatioImageView view = new AspectRatioImageView(context, attributes.build());
        view.setImageDrawable(new BitmapDrawable(context.getResources(), Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        if (parent != null) {
            // Attaching before measure() makes the ancestor the view's parent while it is
            // measured.
            parent.addView(view);
        }
        // Both specs are EXACTLY, yet the asserted sizes differ from 300x120, so the view replaces
        // them with sizes from the image ratio.
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY));
        return view;
    }

    @Test
    public void aspectRatioImageViewKeepsTheImagesRatio() {
        View width = measured("width", null, null, null);
        // Matching width: 300 wide gives 300 / 2 = 150 high.
        assertEquals(300, width.getMeasuredWidth());
        assertEquals(150, width.getMeasuredHeight());
        View height = measured("height", null, null, null);
        // Matching height: 120 high gives 120 * 2 = 240 wide.
        assertEquals(240, height.getMeasuredWidth());
        assertEquals(120, height.getMeasuredHeight());
        View both = measured("width|height", null, null, null);
        // With both, 300x150 would overflow the 120 height, so the height-matched 240x120 is the
        // size that fits.
        assertEquals(240, both.getMeasuredWidth());
        assertEquals(120, both.getMeasuredHeight());

        // Capped at half the height of the ancestor with the given id: 200 / 2 = 100.
        FrameLayout ancestor = new FrameLayout(context);
        ancestor.setId(R.id.recycler);
        // The ancestor is never measured or laid out, so its 200 height reaches the view only
        // through these layout params.
        ancestor.setLayoutParams(new FrameLayout.LayoutParams(400, 200));
        View capped = measured("width|height", ancestor, "@id/recycler", "0.5");
        // A height of 100 at the 2:1 ratio gives a width of 200.
        assertEquals(200, capped.getMeasuredWidth());
        assertEquals(100, capped.getMeasuredHeight());
    }

    /** The span count of a 3-column grid attached twice as wide as the screen. */
    private int spanCount() {
        ColumnGridLayoutManager layoutManager = new ColumnGridLayoutManager(context, 3);
        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(layoutManager);
        // The recycler is never attached to a window, so layout() sets its width and
        // onAttachedToWindow is called by hand.
        recycler.layout(0, 0, 2 * DisplayUtils.getScreenWidth(context), 100);
        layoutManager.onAttachedToWindow(recycler);
        return layoutManager.getSpanCount();
    }

    @Test
    @Config(qualifiers = "large")
    public void columnGridAddsColumnsOnLargeScreens() {
        // On a large screen the three columns double to 6.
        assertEquals(6, spanCount());
    }

    @Test
    public void columnGridKeepsItsColumnsOnNormalScreens() {
        assertEquals(3, spanCount());
    }

    @Test
    public void audioItemSurvivesAParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        new AudioItem((byte) 0).writeToParcel(parcel, 0);
        // Rewind so that reading starts where writing began.
        parcel.setDataPosition(0);
        assertNotNull(AudioItem.CREATOR.createFromParcel(parcel));
        // An empty remainder means createFromParcel read exactly the bytes that writeToParcel
        // wrote.
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();
    }
}
