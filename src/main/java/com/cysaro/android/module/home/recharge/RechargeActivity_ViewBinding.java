/*
 * Binds RechargeActivity's view fields from a view tree and routes clicks on five of those views
 * to the activity's single onClick, then undoes all of it in unbind. The constructor looks up
 * every required id under the root view, casts it to the field's type and stores it on the
 * activity. For clickable views it also keeps its own reference, so unbind can detach the listener
 * after the activity's fields are cleared. Build it once after the layout exists and call unbind
 * at most once.
 */
package com.cysaro.android.module.home.recharge;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  public RechargeActivity target;

  /**
   * Kept apart from the activity's field because unbind nulls the activity's fields before it
   * detaches this view's listener.
   */
  public View viewHasNoCoupons;

  public View viewToRecharge;

  public View viewPhoneBillSlow;

  public View viewPhoneBillQuick;

  public View viewBack;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set; a missing required id makes the lookup throw, with the description string in the
    // message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.recyclerQuick = Utils.findRequiredViewAsType(source, R.id.recycler_quick, "field 'recyclerQuick'", RecyclerView.class);
    target.tvMyCoupons = Utils.findRequiredViewAsType(source, R.id.tv_my_coupons, "field 'tvMyCoupons'", TextView.class);
    target.recyclerCoupons = Utils.findRequiredViewAsType(source, R.id.recycler_coupons, "field 'recyclerCoupons'", RecyclerView.class);
    // Found and cast in two steps because the same view is both stored as a field and made a click
    // target; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_has_no_coupons, "field 'tvHasNoCoupons' and method 'onClick'");
    target.tvHasNoCoupons = Utils.castView(view, R.id.tv_has_no_coupons, "field 'tvHasNoCoupons'", TextView.class);
    viewHasNoCoupons = view;
    // The debouncing listener forwards to doClick and drops quick repeat taps, so a double tap on
    // the recharge button does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same onClick, so the activity has to tell them apart
        // by the view passed in.
        target.onClick(p0);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_recharge, "field 'tvToRecharge' and method 'onClick'");
    target.tvToRecharge = Utils.castView(view, R.id.tv_to_recharge, "field 'tvToRecharge'", TextView.class);
    viewToRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPhoneBillSlowChecked = Utils.findRequiredViewAsType(source, R.id.iv_phone_bill_slow_checked, "field 'ivPhoneBillSlowChecked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_phone_bill_slow, "field 'layoutPhoneBillSlow' and method 'onClick'");
    target.layoutPhoneBillSlow = Utils.castView(view, R.id.layout_phone_bill_slow, "field 'layoutPhoneBillSlow'", RelativeLayout.class);
    viewPhoneBillSlow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPhoneBillQuickChecked = Utils.findRequiredViewAsType(source, R.id.iv_phone_bill_quick_checked, "field 'ivPhoneBillQuickChecked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_phone_bill_quick, "field 'layoutPhoneBillQuick' and method 'onClick'");
    target.layoutPhoneBillQuick = Utils.castView(view, R.id.layout_phone_bill_quick, "field 'layoutPhoneBillQuick'", RelativeLayout.class);
    viewPhoneBillQuick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rechargeTips = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tips, "field 'rechargeTips'", TextView.class);
    // The back button gets only a click binding and no activity field, so its description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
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
    RechargeActivity target = this.target;
    // A second unbind fails fast here instead of running on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so the check above catches any later call.
    this.target = null;

    target.etPhoneNum = null;
    target.recycler = null;
    target.recyclerQuick = null;
    target.tvMyCoupons = null;
    target.recyclerCoupons = null;
    target.tvHasNoCoupons = null;
    target.tvPayMoney = null;
    target.tvToRecharge = null;
    target.ivPhoneBillSlowChecked = null;
    target.layoutPhoneBillSlow = null;
    target.ivPhoneBillQuickChecked = null;
    target.layoutPhoneBillQuick = null;
    target.scrollView = null;
    target.rechargeTips = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it reachable.
    viewHasNoCoupons.setOnClickListener(null);
    viewHasNoCoupons = null;
    viewToRecharge.setOnClickListener(null);
    viewToRecharge = null;
    viewPhoneBillSlow.setOnClickListener(null);
    viewPhoneBillSlow = null;
    viewPhoneBillQuick.setOnClickListener(null);
    viewPhoneBillQuick = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
