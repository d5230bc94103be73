/*
 * Gives each RecyclerView grid item left and right offsets so every column gets the same total
 * horizontal spacing, and adds vertical gaps between rows. RecyclerView asks for offsets one child
 * at a time during layout. The column comes from the adapter position alone, so every item is
 * assumed to take exactly one span.
 */
package com.cysaro.android.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Desc: 网格间距，每列宽度相同；includeEdge 为 true 时四周也留出间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // spanCount must be nonzero; with 3 columns, position 7 lands in column 1.
        int column = position % spanCount;

        // Example with spanCount 3 and spacing 30: in edge mode, left/right are 30/10, 20/20 and
        // 10/30, so each column has 40 in all; otherwise they are 0/20, 10/10 and 20/0, so each
        // has 20. Multiplying before dividing means integer truncation happens only once.
        if (includeEdge) {
            // spacing - column * ((1f / spanCount) * spacing)
            outRect.left = spacing - column * spacing / spanCount;
            // (column + 1) * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // column * ((1f / spanCount) * spacing)
            outRect.left = column * spacing / spanCount;
            // spacing - (column + 1) * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
