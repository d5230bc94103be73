/*
 * Connects MemberFragment to its inflated layout by finding the pay button, storing it in the
 * fragment's btnToPay field and routing its clicks to the fragment's onClick. unbind reverses this
 * and can run only once per binding.
 */
package com.cysaro.android.module.member;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;

public class MemberFragment_ViewBinding implements Unbinder {
  public MemberFragment target;

  public View payButtonView;

  @UiThread
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    // Kept so unbind can clear the fragment's field; null marks a cleared binding.
    this.target = target;

    View view;
    // Throws with a message naming the field and method if the layout lacks btn_to_pay.
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onClick'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", Button.class);
    payButtonView = view;
    // The debouncing listener guards against rapid repeat clicks before forwarding to the
    // fragment.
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
    MemberFragment target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnToPay = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
