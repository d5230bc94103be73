/*
 * Looks up the goods zone fragment's recycler and refresh layout in the given root view and
 * assigns them to its fields. unbind nulls them again and throws if called a second time, because
 * it clears the stored fragment first.
 */
package com.cysaro.android.module.snapup.goods;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysaro.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodsZoneFragment_ViewBinding implements Unbinder {
  public GoodsZoneFragment fragment;

  @UiThread
  public GoodsZoneFragment_ViewBinding(GoodsZoneFragment fragment, View source) {
    this.fragment = fragment;

    fragment.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    fragment.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsZoneFragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.recycler = null;
    target.refresh = null;
  }
}
