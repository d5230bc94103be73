// Stand-in for Skeleton (com.ethanhua:skeleton, not served by any reachable registry): entry point binding a skeleton to a RecyclerView.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Entry point: {@code Skeleton.bind(recyclerView)...show()} puts placeholder rows on the list
 * until {@link SkeletonScreen#hide()} gives it back its real adapter.
 */
public class Skeleton {

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
