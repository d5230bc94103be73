/*
 * Butter Knife binding for PaymentResultActivity. It finds the five views in the given root, or in
 * the window's decor view for the one-argument constructor, and wires both buttons to the
 * activity's onClick through debouncing listeners. unbind reverses this by clearing the activity's
 * fields and removing both listeners.
 */
package com.cysaro.android.module.home.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;

public class PaymentResultActivity_ViewBinding implements Unbinder {
  public PaymentResultActivity target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  public View tvResultNextView;

  public View tvToHomeView;

  @UiThread
  public PaymentResultActivity_ViewBinding(PaymentResultActivity target) {
    // The whole window's view tree serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentResultActivity_ViewBinding(final PaymentResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvResultDesc = Utils.findRequiredViewAsType(source, R.id.tv_result_desc, "field 'tvResultDesc'", TextView.class);
    // findRequiredView fails when the id is missing, and castView then checks the type. The same
    // view object serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_result_next, "field 'tvResultNext' and method 'onClick'");
    target.tvResultNext = Utils.castView(view, R.id.tv_result_next, "field 'tvResultNext'", TextView.class);
    tvResultNextView = view;
    // The debouncing listener drops further clicks that arrive before the first one is handled, so
    // a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_home, "field 'tvToHome' and method 'onClick'");
    target.tvToHome = Utils.castView(view, R.id.tv_to_home, "field 'tvToHome'", TextView.class);
    tvToHomeView = view;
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
    PaymentResultActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResult = null;
    target.tvResult = null;
    target.tvResultDesc = null;
    target.tvResultNext = null;
    target.tvToHome = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which refer
    // back to the activity.
    tvResultNextView.setOnClickListener(null);
    tvResultNextView = null;
    tvToHomeView.setOnClickListener(null);
    tvToHomeView = null;
  }
}
