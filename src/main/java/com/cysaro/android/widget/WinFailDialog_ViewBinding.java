/*
 * Assigns tv_win_desc to the fail dialog's field and wires confirm to onClick(). unbind clears
 * that field, the target and the confirm listener.
 */
package com.cysaro.android.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;

/**
 * Binds tv_win_desc and sends tv_confirm to WinFailDialog.onClick().
 */
public class WinFailDialog_ViewBinding implements Unbinder {
  public WinFailDialog target;

  public View confirmView;

  @UiThread
  public WinFailDialog_ViewBinding(WinFailDialog target) {
    // Searches the dialog window's decor view for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinFailDialog_ViewBinding(final WinFailDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not a TextView.
    target.tvWinDesc = Utils.findRequiredViewAsType(source, R.id.tv_win_desc, "field 'tvWinDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is ignored because the dialog's handler takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WinFailDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the dialog's field as well, so it no longer refers to the view.
    target.tvWinDesc = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
