/*
 * Connects the pay sheet's views. The price TextView and the RecyclerView are assigned to the
 * dialog's fields. The close and pay buttons both call onClick(View), which switches on the view's
 * id. The close and pay views are kept only so that unbind can remove their listeners.
 */
package com.cysaro.android.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;

/**
 * Binds the price text and the pay-type list, and sends close and pay to PaymentDialog.onClick(View).
 */
public class PaymentDialog_ViewBinding implements Unbinder {
  public PaymentDialog target;

  public View closeView;

  public View toPayView;

  @UiThread
  public PaymentDialog_ViewBinding(PaymentDialog target) {
    // Ids are searched under the dialog window's decor view, so the content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentDialog_ViewBinding(final PaymentDialog target, View source) {
    this.target = target;

    View view;
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    // Throws if the list id is missing or is not a RecyclerView.
    target.recyclerPayment = Utils.findRequiredViewAsType(source, R.id.recycler_payment, "field 'recyclerPayment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onClick'");
    closeView = view;
    // The debouncing listener drops a tap that comes straight after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "method 'onClick'");
    toPayView = view;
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
    PaymentDialog target = this.target;
    // After the first unbind the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Also nulls the bound fields on the dialog, so it no longer refers to these views.
    target.tvPayMoney = null;
    target.recyclerPayment = null;

    closeView.setOnClickListener(null);
    closeView = null;
    toPayView.setOnClickListener(null);
    toPayView = null;
  }
}
