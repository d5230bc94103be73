/*
 * Holds the dialog and its confirm view so that unbind can undo the setup. The constructor looks
 * up both TextViews and the confirm button under a root view and assigns them. unbind then clears
 * them, and it can do this only once.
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
 * Binds both TextViews and sends tv_confirm to JoinSuccessDialog.onClick().
 */
public class JoinSuccessDialog_ViewBinding implements Unbinder {
  public JoinSuccessDialog target;

  public View confirmView;

  @UiThread
  public JoinSuccessDialog_ViewBinding(JoinSuccessDialog target) {
    // Searches under the dialog window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinSuccessDialog_ViewBinding(final JoinSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or is not a TextView; the quoted text only names the field in
    // that error.
    target.tvDateNumber = Utils.findRequiredViewAsType(source, R.id.tv_date_number, "field 'tvDateNumber'", TextView.class);
    target.tvParticipateCode = Utils.findRequiredViewAsType(source, R.id.tv_participate_code, "field 'tvParticipateCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    // The debouncing listener drops a tap that comes straight after another.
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
    JoinSuccessDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateNumber = null;
    target.tvParticipateCode = null;

    // Removes the listener, which holds a reference to the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
