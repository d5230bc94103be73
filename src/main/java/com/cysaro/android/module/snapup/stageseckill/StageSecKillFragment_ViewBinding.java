/*
 * Wires the fragment's two RecyclerViews and the one-price image click when bound, and clears them
 * in unbind. The binding keeps the clicked view so that unbind can remove its listener.
 */
package com.cysaro.android.module.snapup.stageseckill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;

public class StageSecKillFragment_ViewBinding implements Unbinder {
  public StageSecKillFragment target;

  public View onePriceView;

  @UiThread
  public StageSecKillFragment_ViewBinding(final StageSecKillFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the layout lacks these ids, naming the field in the
    // message.
    target.recyclerStageTime = Utils.findRequiredViewAsType(source, R.id.recycler_stage_time, "field 'recyclerStageTime'", RecyclerView.class);
    target.recyclerStageGoods = Utils.findRequiredViewAsType(source, R.id.recycler_stage_goods, "field 'recyclerStageGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_one_price, "method 'onClick'");
    onePriceView = view;
    // The debouncing listener drops rapid repeat taps before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StageSecKillFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerStageTime = null;
    target.recyclerStageGoods = null;

    onePriceView.setOnClickListener(null);
    onePriceView = null;
  }
}
