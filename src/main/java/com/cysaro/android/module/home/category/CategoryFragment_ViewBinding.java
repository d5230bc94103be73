/*
 * Binds CategoryFragment's recyclerCategory to the required RecyclerView found by id in source.
 * unbind clears both the target reference and that field, and throws if called a second time.
 */
package com.cysaro.android.module.home.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysaro.android.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  public CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.recyclerCategory = Utils.findRequiredViewAsType(source, R.id.recycler_category, "field 'recyclerCategory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // The target is cleared before the field, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCategory = null;
  }
}
