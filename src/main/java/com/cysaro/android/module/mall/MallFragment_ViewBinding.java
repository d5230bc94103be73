/*
 * Binds MallFragment's recycler, tab layout, pager and refresh fields from the fragment's root
 * view, and sends clicks on the search area to the fragment's no-argument onClick. unbind clears
 * those fields and the listener, and may be called only once.
 */
package com.cysaro.android.module.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MallFragment_ViewBinding implements Unbinder {
  public MallFragment target;

  public View viewSearch;

  /**
   * The fragment supplies its inflated root as source; a missing required id makes the lookup
   * throw with the field name in the message.
   */
  @UiThread
  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    View view;
    target.mallCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.mall_category_recycler, "field 'mallCategoryRecycler'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The search area is bound only for its click, so there is no matching field on the fragment.
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls onClick with no arguments, matching the fragment's method, so the tapped view is
        // not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFragment target = this.target;
    // A repeated unbind throws here, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mallCategoryRecycler = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.refresh = null;

    // Detaching the listener drops the anonymous class that still refers to the fragment.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
