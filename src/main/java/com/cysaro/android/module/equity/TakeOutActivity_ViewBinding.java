/*
 * Binds the views of a TakeOutActivity layout to the activity. The constructor looks up three
 * RecyclerViews and four TextViews and writes them into the activity's fields. It then finds eight
 * clickable views and sends each one's clicks to the activity's single onClick method. Those eight
 * views are also kept in this object's fields so unbind can later detach their listeners. Binding
 * must run after the layout is set. Unbind may be called only once per binding, because it clears
 * targetActivity and throws on a second call.
 */
package com.cysaro.android.module.equity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;

public class TakeOutActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs and is null afterwards; unbind treats that null as
   * the sign that bindings were already cleared.
   */
  public TakeOutActivity targetActivity;

  public View viewIvMeituanLeft;

  public View viewIvMeituanRight;

  public View viewLayoutCouponLeft;

  public View viewLayoutCouponRight;

  public View viewIvEleLeft;

  public View viewIvEleRight;

  public View viewIvEleBottom;

  public View viewIvClose;

  @UiThread
  public TakeOutActivity_ViewBinding(TakeOutActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeOutActivity_ViewBinding(final TakeOutActivity target, View source) {
    targetActivity = target;

    View view;
    // Each required lookup fails at bind time if the id is absent or the view has another type,
    // and the quoted string names the field in that failure message.
    target.recyclerRedPackage = Utils.findRequiredViewAsType(source, R.id.recycler_red_package, "field 'recyclerRedPackage'", RecyclerView.class);
    target.recyclerFood = Utils.findRequiredViewAsType(source, R.id.recycler_food, "field 'recyclerFood'", RecyclerView.class);
    target.recyclerDrink = Utils.findRequiredViewAsType(source, R.id.recycler_drink, "field 'recyclerDrink'", RecyclerView.class);
    target.tvMoneyLeft = Utils.findRequiredViewAsType(source, R.id.tv_money_left, "field 'tvMoneyLeft'", TextView.class);
    target.tvPayMoneyLeft = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_left, "field 'tvPayMoneyLeft'", TextView.class);
    target.tvMoneyRight = Utils.findRequiredViewAsType(source, R.id.tv_money_right, "field 'tvMoneyRight'", TextView.class);
    target.tvPayMoneyRight = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_right, "field 'tvPayMoneyRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_meituan_left, "method 'onClick'");
    viewIvMeituanLeft = view;
    // The debouncing wrapper ignores further clicks for a short time after one is handled, so
    // rapid repeat taps do not each reach target.onClick. onClick receives the tapped view and can
    // use it to tell the eight sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_meituan_right, "method 'onClick'");
    viewIvMeituanRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coupon_left, "method 'onClick'");
    viewLayoutCouponLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coupon_right, "method 'onClick'");
    viewLayoutCouponRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ele_left, "method 'onClick'");
    viewIvEleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ele_right, "method 'onClick'");
    viewIvEleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ele_bottom, "method 'onClick'");
    viewIvEleBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOutActivity target = targetActivity;
    // Stops a second unbind, where the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so this binding drops its activity reference even
    // while the remaining fields are being nulled.
    targetActivity = null;

    target.recyclerRedPackage = null;
    target.recyclerFood = null;
    target.recyclerDrink = null;
    target.tvMoneyLeft = null;
    target.tvPayMoneyLeft = null;
    target.tvMoneyRight = null;
    target.tvPayMoneyRight = null;

    // Removing the listener breaks the link from the view to the anonymous listener, which
    // captures the activity; nulling the field alone would leave that link in place.
    viewIvMeituanLeft.setOnClickListener(null);
    viewIvMeituanLeft = null;
    viewIvMeituanRight.setOnClickListener(null);
    viewIvMeituanRight = null;
    viewLayoutCouponLeft.setOnClickListener(null);
    viewLayoutCouponLeft = null;
    viewLayoutCouponRight.setOnClickListener(null);
    viewLayoutCouponRight = null;
    viewIvEleLeft.setOnClickListener(null);
    viewIvEleLeft = null;
    viewIvEleRight.setOnClickListener(null);
    viewIvEleRight = null;
    viewIvEleBottom.setOnClickListener(null);
    viewIvEleBottom = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
