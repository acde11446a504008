/*
 * Computes offsets for each cell of a RecyclerView grid so that every cell loses the same width
 * and neighbouring cells end up spacing pixels apart; a layout that is not a grid counts as one
 * column.
 */
package com.mivorio.dev649829.app680016;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid, split across the columns of its GridLayoutManager.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private static final int SPACING_DP = 2;
    private final int spacing;

    public GridSpacingDecoration(Context context) {
        spacing = Math.round(SPACING_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int columns = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % columns;
        // With spacing 6 and 3 columns, column 0 gets left 0 and right 4, column 1 gets left 2 and
        // right 2, and column 2 gets left 4 and right 0. Each cell loses 4 px, and one cell's
        // right plus the next cell's left is 6.
        outRect.left = column * spacing / columns;
        outRect.right = spacing - (column + 1) * spacing / columns;
        if (position >= columns) {
            outRect.top = spacing;
        }
    }
}
