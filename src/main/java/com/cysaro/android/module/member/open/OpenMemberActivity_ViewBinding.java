/*
 * Connects OpenMemberActivity to its layout by finding the pay button and the close icon and
 * storing the pay button in btnToPay. Clicks on both views are passed, with the clicked view, to
 * the activity's single onClick, which switches on the view id. unbind clears all of this and can
 * run only once.
 */
package com.cysaro.android.module.member.open;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;

public class OpenMemberActivity_ViewBinding implements Unbinder {
  public OpenMemberActivity target;

  public View payButtonView;

  public View closeView;

  @UiThread
  public OpenMemberActivity_ViewBinding(OpenMemberActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenMemberActivity_ViewBinding(final OpenMemberActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the layout has no btn_to_pay.
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onClick'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", Button.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close icon gets a click handler but no field; it is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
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
    OpenMemberActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnToPay = null;

    // Removing each listener drops its reference to the activity.
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
