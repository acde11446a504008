/*
 * GridLayoutManager that, on large screens, adjusts its span count so columns stay close to a
 * target width. The attached RecyclerView is held weakly, set on attach and cleared on detach.
 * computeSpanCount reads that reference and, while the view has no width, defers to a one-shot
 * SpanCountUpdater that recomputes after the next global layout. setSpanCount records each applied
 * count in columnCount, the input for later computations.
 */
package com.mivorio.dev649829.app680016;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {
    protected WeakReference<RecyclerView> recyclerRef;
    protected int columnCount;

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        recyclerRef = new WeakReference<>(null);
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        // Stored before computeSpanCount runs, because that method reads this reference.
        recyclerRef = new WeakReference<>(recyclerView);
        setSpanCount(computeSpanCount(columnCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // With the reference cleared, computeSpanCount returns its input unchanged.
        recyclerRef = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        // Adjusted counts are stored here too, so a recomputation starts from the count last
        // applied.
        columnCount = spanCount;
    }

    protected final class SpanCountUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public SpanCountUpdater(RecyclerView target) {
            super();
            recyclerView = target;
        }

        @Override
        public final void onGlobalLayout() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                // Removing itself first makes the listener run once; if the width is still 0,
                // computeSpanCount registers a new one.
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            // The cast requires the RecyclerView's layout manager to be a GridLayoutManager.
            GridLayoutManager layoutManager = (GridLayoutManager)this.recyclerView.getLayoutManager();
            layoutManager.setSpanCount(computeSpanCount(columnCount));
        }
    }


    protected final int computeSpanCount(int inSpanCount) {
        int outSpanCount = inSpanCount;
        RecyclerView recyclerView = recyclerRef.get();
        if (recyclerView != null) {
            if (recyclerView.getWidth() == 0) {
                ViewTreeObserver observer = recyclerView.getViewTreeObserver();
                observer.addOnGlobalLayoutListener(new SpanCountUpdater(recyclerView));
            } else {
                Context context = recyclerView.getContext();
                if (DisplayUtils.isLargeScreen(context)) {
                    // Pick the span count near the requested one whose column width is closest to the target width
                    int displayWidth = recyclerView.getWidth();
                    int minimumDifference = Integer.MAX_VALUE;
                    int bestOffset = 0;
                    // Example: screen 600, RecyclerView 1000, requested 3 gives a target of 200.
                    // Offsets 0 to 3 give widths 333, 250, 200 and 166, with differences 133, 50,
                    // 0 and 34. The loop stops at offset 3 and returns 5.
                    int targetSpanWidthPixels = DisplayUtils.getScreenWidth(context) / inSpanCount;
                    for (int offset = 0; offset < 9; offset++) {
                        int spanWidthPixels = displayWidth / (inSpanCount + offset);
                        int difference = Math.abs(spanWidthPixels - targetSpanWidthPixels);
                        // Ties keep the earlier, smaller offset, and at most 8 columns are added.
                        if (difference < minimumDifference) {
                            bestOffset = offset;
                            minimumDifference = difference;
                        } else if (difference > minimumDifference) {
                            // We are becoming worse - break
                            break;
                        }
                    }
                    outSpanCount += bestOffset;
                }
            }
        }

        return outSpanCount;
    }
}
