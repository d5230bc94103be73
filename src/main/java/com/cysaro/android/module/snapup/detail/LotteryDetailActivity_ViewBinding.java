/*
 * Wires the lottery detail screen's views into the activity's fields and routes taps on three of
 * them to the activity's onClick, then undoes all of it on unbind. The constructor looks up each
 * view by id in the given root and assigns it to the matching activity field. The three clickable
 * views are also kept here so unbind can detach their listeners. Construct once after the
 * activity's layout is set, and call unbind exactly once.
 */
package com.cysaro.android.module.snapup.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;

public class LotteryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it first, which is how a second unbind
   * is detected.
   */
  public LotteryDetailActivity target;

  /**
   * Held only so unbind can remove the click listener; the same view is also stored in the
   * activity's tvToPay field.
   */
  public View viewToPay;

  public View viewContinueJoin;

  public View viewBack;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public LotteryDetailActivity_ViewBinding(LotteryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryDetailActivity_ViewBinding(final LotteryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTheWinningTitle = Utils.findRequiredViewAsType(source, R.id.tv_the_winning_title, "field 'tvTheWinningTitle'", TextView.class);
    target.tvTheWinningDesc = Utils.findRequiredViewAsType(source, R.id.tv_the_winning_desc, "field 'tvTheWinningDesc'", TextView.class);
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tvJoinTime'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    // A required lookup throws when the id is absent from the layout, so a renamed or removed view
    // fails here at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay' and method 'onClick'");
    target.tvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    viewToPay = view;
    // Debouncing suppresses repeat taps posted before the previous one has been handled, so a
    // double tap on pay reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_join, "field 'tvContinueJoin' and method 'onClick'");
    target.tvContinueJoin = Utils.castView(view, R.id.tv_continue_join, "field 'tvContinueJoin'", TextView.class);
    viewContinueJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerLotteryNum = Utils.findRequiredViewAsType(source, R.id.recycler_lottery_num, "field 'recyclerLotteryNum'", RecyclerView.class);
    target.recyclerCarSpeed = Utils.findRequiredViewAsType(source, R.id.recycler_car_speed, "field 'recyclerCarSpeed'", RecyclerView.class);
    target.recyclerLotteryHistory = Utils.findRequiredViewAsType(source, R.id.recycler_lottery_history, "field 'recyclerLotteryHistory'", RecyclerView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    // The back icon has no field in the activity; only its listener is bound, and the view is held
    // here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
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
    LotteryDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTheWinningTitle = null;
    target.tvTheWinningDesc = null;
    target.ivGoodsPic = null;
    target.tvGoodsName = null;
    target.tvPayMoney = null;
    target.tvJoinTime = null;
    target.tvJoinNum = null;
    target.tvToPay = null;
    target.tvContinueJoin = null;
    target.recyclerLotteryNum = null;
    target.recyclerCarSpeed = null;
    target.recyclerLotteryHistory = null;
    target.tvPayStatus = null;

    viewToPay.setOnClickListener(null);
    viewToPay = null;
    viewContinueJoin.setOnClickListener(null);
    viewContinueJoin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
