/*
 * Binds SeckillFragment's annotated view fields and click handler to an inflated view tree, and
 * undoes that on unbind. The constructor looks up each view by id, casts it into the target's
 * field, and gives the four clickable views a DebouncingOnClickListener that forwards to
 * target.onClick. Those four views are also kept in fields here so unbind can detach their
 * listeners. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.cysaro.android.module.snapup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;

public class SeckillFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there relies on it.
   */
  public SeckillFragment target;

  /**
   * Kept, like the other view fields below, only so unbind can remove the click listener.
   */
  public View viewStageSeckill;

  public View viewOneSeckill;

  public View viewRule;

  public View viewBack;

  @UiThread
  public SeckillFragment_ViewBinding(final SeckillFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.layout_stage_seckill, "field 'layoutStageSeckill' and method 'onClick'");
    target.layoutStageSeckill = Utils.castView(view, R.id.layout_stage_seckill, "field 'layoutStageSeckill'", RelativeLayout.class);
    viewStageSeckill = view;
    // The debouncing listener suppresses repeat clicks arriving in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOneSeckillTitle = Utils.findRequiredViewAsType(source, R.id.tv_one_seckill_title, "field 'tvOneSeckillTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_one_seckill, "field 'layoutOneSeckill' and method 'onClick'");
    target.layoutOneSeckill = Utils.castView(view, R.id.layout_one_seckill, "field 'layoutOneSeckill'", RelativeLayout.class);
    viewOneSeckill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStageTitle = Utils.findRequiredViewAsType(source, R.id.tv_stage_title, "field 'tvStageTitle'", TextView.class);
    target.viewpager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'viewpager2'", ViewPager2.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.layoutDanmu = Utils.findRequiredViewAsType(source, R.id.layout_danmu, "field 'layoutDanmu'", FrameLayout.class);
    // tv_rule and iv_back only carry click handlers and have no field on the target.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no bound views, and any of its code that reads these fields
    // gets null.
    target.layoutStageSeckill = null;
    target.tvOneSeckillTitle = null;
    target.layoutOneSeckill = null;
    target.tvStageTitle = null;
    target.viewpager2 = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.layoutContent = null;
    target.layoutDanmu = null;

    viewStageSeckill.setOnClickListener(null);
    viewStageSeckill = null;
    viewOneSeckill.setOnClickListener(null);
    viewOneSeckill = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
