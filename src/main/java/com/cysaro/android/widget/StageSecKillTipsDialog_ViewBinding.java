/*
 * Wires the continue and give-up buttons to the dialog's onClick(View), which picks the action by
 * id. Continue runs the listener without dismissing; give-up dismisses. There are no bound fields,
 * so unbind only clears the target and both listeners.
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
 * Sends both clickable ids to StageSecKillTipsDialog.onClick(View).
 */
public class StageSecKillTipsDialog_ViewBinding implements Unbinder {
  public StageSecKillTipsDialog target;

  public View continuePayView;

  public View giveUpView;

  @UiThread
  public StageSecKillTipsDialog_ViewBinding(StageSecKillTipsDialog target) {
    // Searches the dialog window's decor view for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StageSecKillTipsDialog_ViewBinding(final StageSecKillTipsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_continue_pay, "method 'onClick'");
    continuePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that the id switch can tell the two buttons apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_up, "method 'onClick'");
    giveUpView = view;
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
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    continuePayView.setOnClickListener(null);
    continuePayView = null;
    giveUpView.setOnClickListener(null);
    giveUpView = null;
  }
}
