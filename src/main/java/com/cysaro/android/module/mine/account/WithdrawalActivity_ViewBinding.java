/*
 * Binds six views of WithdrawalActivity to its fields and attaches click listeners to four more
 * views, each forwarding to target.onClick(v). The constructor does all binding at once, and
 * unbind undoes it. The four click views are kept in fields only so unbind can detach their
 * listeners. unbind may run once only; a second call throws IllegalStateException.
 */
package com.cysaro.android.module.mine.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;

/**
 * Wires the views and click handlers of WithdrawalActivity. tv_to_withdrawal is a field only: its
 * click goes through ClickUtils in initView.
 */
public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have been cleared.
   */
  public WithdrawalActivity target;

  public View viewBack;

  public View viewToBind;

  public View viewWithdrawalRecord;

  public View viewToManage;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Binds against the whole window, so every required id has to be in activity_withdrawal.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the source view or has another view type. The description
    // string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutAlipay = Utils.findRequiredViewAsType(source, R.id.layout_alipay, "field 'layoutAlipay'", RelativeLayout.class);
    target.layoutNoPayment = Utils.findRequiredViewAsType(source, R.id.layout_no_payment, "field 'layoutNoPayment'", RelativeLayout.class);
    target.tvWithdrawalMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_money, "field 'tvWithdrawalMoney'", TextView.class);
    target.recyclerWithdrawal = Utils.findRequiredViewAsType(source, R.id.recycler_withdrawal, "field 'recyclerWithdrawal'", RecyclerView.class);
    target.tvToWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_to_withdrawal, "field 'tvToWithdrawal'", TextView.class);
    // The description names the handler in the error thrown when tv_to_bind or the other clickable
    // ids are missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the previous one
    // has been handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_bind, "method 'onClick'");
    viewToBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_record, "method 'onClick'");
    viewWithdrawalRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_manage, "method 'onClick'");
    viewToManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear an activity that may already be
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutAlipay = null;
    target.layoutNoPayment = null;
    target.tvWithdrawalMoney = null;
    target.recyclerWithdrawal = null;
    target.tvToWithdrawal = null;

    // Detaching the listeners removes the anonymous listeners, which hold the activity, from the
    // views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewToBind.setOnClickListener(null);
    viewToBind = null;
    viewWithdrawalRecord.setOnClickListener(null);
    viewWithdrawalRecord = null;
    viewToManage.setOnClickListener(null);
    viewToManage = null;
  }
}
