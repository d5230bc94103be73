/*
 * Only wires the confirm button to onClick(). With no bound fields, unbind just clears the target
 * and removes that one listener.
 */
package com.cysaro.android.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;

/**
 * Sends tv_confirm to StageSecKillFailDialog.onClick().
 */
public class StageSecKillFailDialog_ViewBinding implements Unbinder {
  public StageSecKillFailDialog target;

  public View confirmView;

  @UiThread
  public StageSecKillFailDialog_ViewBinding(StageSecKillFailDialog target) {
    // Searches the dialog window's decor view for the id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StageSecKillFailDialog_ViewBinding(final StageSecKillFailDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_confirm is missing from the layout; the quoted text names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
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
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
