/*
 * Connects AccountActivity to its layout: the constructor finds each required view under the given
 * root and fills eight activity fields. It gives six views a click listener that forwards to
 * AccountActivity.onClick. Views that receive a listener are also held here so unbind can detach
 * them. A missing view makes the lookup throw, so binding must follow setting the layout, and
 * unbind may run only once.
 */
package com.cysaro.android.module.mine.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already removed.
   */
  private AccountActivity target;

  private View yearView;

  private View monthView;

  private View dayView;

  private View backView;

  private View accountDetailView;

  private View toWithdrawalView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // The root is the window's decor view, covering everything the activity set as content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvTotalEarnings = Utils.findRequiredViewAsType(source, R.id.tv_total_earnings, "field 'tvTotalEarnings'", TextView.class);
    target.tvMonthEarnings = Utils.findRequiredViewAsType(source, R.id.tv_month_earnings, "field 'tvMonthEarnings'", TextView.class);
    target.tvExpectEarnings = Utils.findRequiredViewAsType(source, R.id.tv_expect_earnings, "field 'tvExpectEarnings'", TextView.class);
    target.tvWithdrawalMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_money, "field 'tvWithdrawalMoney'", TextView.class);
    // The year, month and day labels are both fields and click sources, so each is found once as a
    // view, cast for its field and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    yearView = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so a quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClick'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    dayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is only a field and gets no click handler.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Back, detail and withdraw views have no activity field and are kept here only so unbind can
    // reach them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_account_detail, "method 'onClick'");
    accountDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_withdrawal, "method 'onClick'");
    toWithdrawalView = view;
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
    AccountActivity target = this.target;
    // Throws on a second unbind, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight view fields are cleared so the activity holds no views from the discarded layout.
    target.tvTotalEarnings = null;
    target.tvMonthEarnings = null;
    target.tvExpectEarnings = null;
    target.tvWithdrawalMoney = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.tvDay = null;
    target.recycler = null;

    // Each anonymous listener captures the activity, so removing it lets these views drop their
    // reference to it.
    yearView.setOnClickListener(null);
    yearView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    dayView.setOnClickListener(null);
    dayView = null;
    backView.setOnClickListener(null);
    backView = null;
    accountDetailView.setOnClickListener(null);
    accountDetailView = null;
    toWithdrawalView.setOnClickListener(null);
    toWithdrawalView = null;
  }
}
