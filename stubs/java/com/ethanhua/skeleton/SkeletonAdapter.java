// Stand-in for Skeleton (com.ethanhua:skeleton, not served by any reachable registry): adapter of placeholder rows.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@code count} rows of one layout, each wrapped in a {@link ShimmerLayout} when shimmer is on.
 */
class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int mLayoutReference;
    private final int mItemCount;
    private final boolean mShimmer;
    private final int mColor;
    private final int mShimmerDuration;
    private final int mShimmerAngle;

    SkeletonAdapter(int layoutReference, int itemCount, boolean shimmer, int color, int shimmerDuration, int shimmerAngle) {
        mLayoutReference = layoutReference;
        mItemCount = itemCount;
        mShimmer = shimmer;
        mColor = color;
        mShimmerDuration = shimmerDuration;
        mShimmerAngle = shimmerAngle;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(mLayoutReference, parent, false);
        if (mShimmer) {
            ShimmerLayout shimmerLayout = new ShimmerLayout(parent.getContext(), mColor, mShimmerDuration, mShimmerAngle);
            ViewGroup.LayoutParams lp = item.getLayoutParams();
            shimmerLayout.setLayoutParams(lp);
            shimmerLayout.addView(item, new FrameLayout.LayoutParams(lp.width, lp.height));
            item = shimmerLayout;
        }
        return new RecyclerView.ViewHolder(item) {
        };
    }

    /**
     * Binds nothing, whereas the Skeleton library applies the shimmer duration, angle and colour
     * here and starts the shimmer animation; this stub hands those settings only to the
     * ShimmerLayout constructor in onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mItemCount;
    }
}
