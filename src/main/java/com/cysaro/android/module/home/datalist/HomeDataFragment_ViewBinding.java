/*
 * Butter Knife binding for HomeDataFragment. The constructor finds the recycler in the given root
 * view, fails if it is missing, and stores it on the fragment. unbind clears that field.
 */
package com.cysaro.android.module.home.datalist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysaro.android.R;

public class HomeDataFragment_ViewBinding implements Unbinder {
  public HomeDataFragment target;

  @UiThread
  public HomeDataFragment_ViewBinding(HomeDataFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDataFragment target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
