/*
 * Butter Knife view binding for BindAccountActivity. The constructor finds the title and account
 * text views under the given root and assigns them to the activity. It hooks debounced clicks on
 * the back button and the account row to the activity's onClick. unbind clears the fields and
 * listeners and may run only once.
 */
package com.cysaro.android.module.mine.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
  public BindAccountActivity target;

  public View viewBack;

  public View viewAccountInfo;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // The decor view is the lookup root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing or wrongly typed view makes the lookup throw with the field name in the message.
    target.tvAccountInfo = Utils.findRequiredViewAsType(source, R.id.tv_account_info, "field 'tvAccountInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The whole account row, not only its text, is the click target that opens the edit form.
    view = Utils.findRequiredView(source, R.id.layout_account_info, "method 'onClick'");
    viewAccountInfo = view;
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
    BindAccountActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAccountInfo = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAccountInfo.setOnClickListener(null);
    viewAccountInfo = null;
  }
}
