// Stand-in for Skeleton (com.ethanhua:skeleton, not served by any reachable registry): shows count rows of a placeholder layout on a RecyclerView.
package com.ethanhua.skeleton;

import android.graphics.Color;
import android.view.MotionEvent;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swaps the RecyclerView's adapter for one showing {@code count} rows of the {@code load} layout
 * (optionally shimmering), and back to the real adapter on {@link #hide()}.
 */
public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter mActualAdapter;
    private final SkeletonAdapter mSkeletonAdapter;
    private final boolean mFrozen;

    /**
     * While frozen, every touch on the list is taken here, so the skeleton neither scrolls nor
     * reaches its rows.
     */
    private final RecyclerView.OnItemTouchListener mTouchBlocker = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            return true;
        }
    };

    private RecyclerViewSkeletonScreen(Builder builder) {
        mRecyclerView = builder.mRecyclerView;
        mActualAdapter = builder.mActualAdapter;
        mFrozen = builder.mFrozen;
        int shimmerColor = builder.mShimmerColor != 0
                ? ContextCompat.getColor(mRecyclerView.getContext(), builder.mShimmerColor)
                : Color.parseColor("#4DFFFFFF");
        mSkeletonAdapter = new SkeletonAdapter(builder.mItemResID, builder.mItemCount, builder.mShimmer,
                shimmerColor, builder.mShimmerDuration, builder.mShimmerAngle);
    }

    @Override
    public void show() {
        mRecyclerView.setAdapter(mSkeletonAdapter);
        // Frozen here only means every touch is intercepted, so layout and scrolling by code still
        // happen. The library calls setLayoutFrozen(true) instead, which RecyclerView.setAdapter
        // clears again.
        if (mFrozen) {
            mRecyclerView.removeOnItemTouchListener(mTouchBlocker);
            mRecyclerView.addOnItemTouchListener(mTouchBlocker);
        }
    }

    @Override
    public void hide() {
        mRecyclerView.removeOnItemTouchListener(mTouchBlocker);
        if (mRecyclerView.getAdapter() != mActualAdapter) {
            mRecyclerView.setAdapter(mActualAdapter);
        }
    }

    public static class Builder {
        private final RecyclerView mRecyclerView;
        private RecyclerView.Adapter mActualAdapter;
        private int mItemResID;
        private boolean mFrozen = true;
        private boolean mShimmer = true;
        private int mShimmerDuration = 1000;
        private int mItemCount = 10;
        private int mShimmerColor;
        private int mShimmerAngle = 20;

        public Builder(RecyclerView recyclerView) {
            this.mRecyclerView = recyclerView;
        }

        /**
         * @param adapter the real adapter, put back on the list by hide()
         */
        public Builder adapter(RecyclerView.Adapter adapter) {
            this.mActualAdapter = adapter;
            return this;
        }

        /**
         * @param skeletonLayoutResID layout of one placeholder row
         */
        public Builder load(@LayoutRes int skeletonLayoutResID) {
            this.mItemResID = skeletonLayoutResID;
            return this;
        }

        /**
         * @param frozen true keeps the list from scrolling and from taking touches while shown
         */
        public Builder frozen(boolean frozen) {
            this.mFrozen = frozen;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.mShimmer = shimmer;
            return this;
        }

        /**
         * @param shimmerDuration milliseconds for one sweep of the shimmer band
         */
        public Builder duration(int shimmerDuration) {
            this.mShimmerDuration = shimmerDuration;
            return this;
        }

        /**
         * @param itemCount number of placeholder rows
         */
        public Builder count(int itemCount) {
            this.mItemCount = itemCount;
            return this;
        }

        public Builder color(@ColorRes int shimmerColor) {
            this.mShimmerColor = shimmerColor;
            return this;
        }

        /**
         * @param shimmerAngle tilt of the shimmer band in degrees
         */
        public Builder angle(int shimmerAngle) {
            this.mShimmerAngle = shimmerAngle;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
