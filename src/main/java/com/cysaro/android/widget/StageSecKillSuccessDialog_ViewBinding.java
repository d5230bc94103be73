/*
 * Only wires the pay button to onClick(), which dismisses the dialog and then calls its listener.
 * unbind clears the target and removes that listener.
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
 * Sends tv_to_pay to StageSecKillSuccessDialog.onClick().
 */
public class StageSecKillSuccessDialog_ViewBinding implements Unbinder {
  public StageSecKillSuccessDialog target;

  public View toPayView;

  @UiThread
  public StageSecKillSuccessDialog_ViewBinding(StageSecKillSuccessDialog target) {
    // Searches the dialog window's decor view for the id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StageSecKillSuccessDialog_ViewBinding(final StageSecKillSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_to_pay is not in the layout; the quoted text names the method in that error.
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "method 'onClick'");
    toPayView = view;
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
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    toPayView.setOnClickListener(null);
    toPayView = null;
  }
}
