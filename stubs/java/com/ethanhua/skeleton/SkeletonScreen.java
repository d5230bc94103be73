// Stand-in for Skeleton (com.ethanhua:skeleton, not served by any reachable registry): a placeholder screen that can be shown and hidden.
package com.ethanhua.skeleton;

/**
 * A placeholder shown in place of real content until the content arrives.
 */
public interface SkeletonScreen {

    void show();

    void hide();
}
