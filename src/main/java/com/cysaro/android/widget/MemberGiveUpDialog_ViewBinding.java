/*
 * Wires both buttons of the give-up dialog to its single onClick(View), which tells them apart by
 * id. There are no bound fields, so unbind only drops the target and the two listeners.
 */
package com.cysaro.android.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;

/**
 * Sends both clickable ids to MemberGiveUpDialog.onClick(View).
 */
public class MemberGiveUpDialog_ViewBinding implements Unbinder {
  public MemberGiveUpDialog target;

  public View continueView;

  public View giveUpView;

  @UiThread
  public MemberGiveUpDialog_ViewBinding(MemberGiveUpDialog target) {
    // Looks the ids up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberGiveUpDialog_ViewBinding(final MemberGiveUpDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the quoted text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.tv_continue_open, "method 'onClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_up, "method 'onClick'");
    giveUpView = view;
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
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    continueView.setOnClickListener(null);
    continueView = null;
    giveUpView.setOnClickListener(null);
    giveUpView = null;
  }
}
