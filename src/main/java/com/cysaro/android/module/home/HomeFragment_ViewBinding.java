/*
 * Binds HomeFragment's views from an inflated hierarchy and wires its click handlers, then undoes
 * all of it in unbind. The constructor looks up each required view by id, casts it, and stores it
 * straight into the fragment's fields. For seven views it also keeps its own reference and
 * installs a debouncing listener that forwards every click to target.onClick. unbind may run only
 * once: it clears the target reference first, so a second call throws, then nulls the fragment's
 * fields and detaches each listener through the saved references.
 */
package com.cysaro.android.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  public HomeFragment target;

  /**
   * Each clickable view is held here as well as in the fragment, because unbind nulls the
   * fragment's fields before it removes the listeners.
   */
  public View viewIvAdPhone;

  public View viewIvAdMember;

  public View viewIvOpenMember;

  public View viewIvAPenny;

  public View viewIv1pieces9;

  public View viewIvMoney;

  public View viewTvToSearch;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from source or the view has another type;
    // the quoted description names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerHot = Utils.findRequiredViewAsType(source, R.id.recycler_hot, "field 'recyclerHot'", RecyclerView.class);
    target.bannerHot = Utils.findRequiredViewAsType(source, R.id.banner_hot, "field 'bannerHot'", Banner.class);
    target.ivActionbarBg = Utils.findRequiredViewAsType(source, R.id.iv_actionbar_bg, "field 'ivActionbarBg'", ImageView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.categoryGroup = Utils.findRequiredViewAsType(source, R.id.category_group, "field 'categoryGroup'", LinearLayout.class);
    target.tabLayoutCategory = Utils.findRequiredViewAsType(source, R.id.tab_layout_category, "field 'tabLayoutCategory'", TabLayout.class);
    target.viewpagerLayoutCategory = Utils.findRequiredViewAsType(source, R.id.viewpager_layout_category, "field 'viewpagerLayoutCategory'", ViewPager.class);
    // For clickable views the lookup and cast are split so the same View instance can be stored
    // here and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_ad_phone, "field 'ivAdPhone' and method 'onClick'");
    target.ivAdPhone = Utils.castView(view, R.id.iv_ad_phone, "field 'ivAdPhone'", ImageView.class);
    viewIvAdPhone = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same target.onClick, so the fragment must tell the views
        // apart through the View it receives.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad_member, "field 'ivAdMember' and method 'onClick'");
    target.ivAdMember = Utils.castView(view, R.id.iv_ad_member, "field 'ivAdMember'", ImageView.class);
    viewIvAdMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_member, "field 'ivOpenMember' and method 'onClick'");
    target.ivOpenMember = Utils.castView(view, R.id.iv_open_member, "field 'ivOpenMember'", ImageView.class);
    viewIvOpenMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_a_penny, "field 'ivAPenny' and method 'onClick'");
    target.ivAPenny = Utils.castView(view, R.id.iv_a_penny, "field 'ivAPenny'", ImageView.class);
    viewIvAPenny = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_1pieces9, "field 'iv1pieces9' and method 'onClick'");
    target.iv1pieces9 = Utils.castView(view, R.id.iv_1pieces9, "field 'iv1pieces9'", ImageView.class);
    viewIv1pieces9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_money, "field 'ivMoney' and method 'onClick'");
    target.ivMoney = Utils.castView(view, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    viewIvMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_to_search is looked up only for its click handler; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.tv_to_search, "method 'onClick'");
    viewTvToSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called on a bound instance; afterwards the fragment's view fields are null and none of
   * the seven views keeps a listener pointing at it.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.banner = null;
    target.refresh = null;
    target.recyclerHot = null;
    target.bannerHot = null;
    target.ivActionbarBg = null;
    target.appbarLayout = null;
    target.coordinator = null;
    target.categoryGroup = null;
    target.tabLayoutCategory = null;
    target.viewpagerLayoutCategory = null;
    target.ivAdPhone = null;
    target.ivAdMember = null;
    target.ivOpenMember = null;
    target.ivAPenny = null;
    target.iv1pieces9 = null;
    target.ivMoney = null;

    // Removing the listeners stops the views from keeping references to the fragment after unbind.
    viewIvAdPhone.setOnClickListener(null);
    viewIvAdPhone = null;
    viewIvAdMember.setOnClickListener(null);
    viewIvAdMember = null;
    viewIvOpenMember.setOnClickListener(null);
    viewIvOpenMember = null;
    viewIvAPenny.setOnClickListener(null);
    viewIvAPenny = null;
    viewIv1pieces9.setOnClickListener(null);
    viewIv1pieces9 = null;
    viewIvMoney.setOnClickListener(null);
    viewIvMoney = null;
    viewTvToSearch.setOnClickListener(null);
    viewTvToSearch = null;
  }
}
