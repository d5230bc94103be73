/*
 * Adds a vertical gap between list rows based on each row's adapter position; no left or right
 * offset is ever set.
 */
package com.cysaro.android.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Desc: 纵向列表的行间距；includeEdge 为 true 时首行之上、末行之下也留出间距
 */
public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private boolean includeEdge;

    public VerticalItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that has no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // With space 16, edge mode gives row 0 a top of 16 and every row a bottom of 16. Otherwise
        // every row after the first gets a top of 16, so n rows get n-1 gaps.
        if (includeEdge) {
            if (position == 0) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else if (position > 0) {
            outRect.top = space;
        }
    }
}
