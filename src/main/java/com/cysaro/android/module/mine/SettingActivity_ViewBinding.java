/*
 * Connects SettingActivity to its layout: the constructor looks up each required view under the
 * given root and fills five of the activity's fields. It gives seven views a click listener that
 * forwards to SettingActivity.onClick. The clickable views are kept here so unbind can detach
 * those listeners. A missing view makes the lookup throw, so binding must follow setting the
 * layout, and unbind may run only once.
 */
package com.cysaro.android.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private SettingActivity target;

  private View commendSwitchView;

  private View toUpdateView;

  /**
   * Back, agreement, privacy, delete and logout views have no activity field and are held here
   * only so unbind can reach them.
   */
  private View backView;

  private View userDealView;

  private View userPrivacyView;

  private View userDeleteView;

  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    // The switch is both a field and a click source, so it is found once as a plain view, cast for
    // the field, then given the listener.
    view = Utils.findRequiredView(source, R.id.commend_switch, "field 'commendSwitch' and method 'onClick'");
    target.commendSwitch = Utils.castView(view, R.id.commend_switch, "field 'commendSwitch'", SwitchMaterial.class);
    commendSwitchView = view;
    // The debouncing listener ignores a click that arrives before the main thread has finished the
    // previous one, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_update, "field 'tvToUpdate' and method 'onClick'");
    target.tvToUpdate = Utils.castView(view, R.id.tv_to_update, "field 'tvToUpdate'", TextView.class);
    toUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAppVersionName = Utils.findRequiredViewAsType(source, R.id.tv_app_version_name, "field 'tvAppVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_deal, "method 'onClick'");
    userDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_privacy, "method 'onClick'");
    userPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_delete, "method 'onClick'");
    userDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    logoutView = view;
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
    SettingActivity target = this.target;
    // Throws on a second unbind, since the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity keeps no views from a discarded layout.
    target.tvTitle = null;
    target.tvAppVersion = null;
    target.commendSwitch = null;
    target.tvToUpdate = null;
    target.tvAppVersionName = null;

    // Each anonymous listener captures the activity, so detaching it stops these views from
    // referencing the activity.
    commendSwitchView.setOnClickListener(null);
    commendSwitchView = null;
    toUpdateView.setOnClickListener(null);
    toUpdateView = null;
    backView.setOnClickListener(null);
    backView = null;
    userDealView.setOnClickListener(null);
    userDealView = null;
    userPrivacyView.setOnClickListener(null);
    userPrivacyView = null;
    userDeleteView.setOnClickListener(null);
    userDeleteView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
