/*
 * Connects OpenMemberDialog to its content view. It fills the two text fields and routes clicks
 * from the open-member text, the close icon and the quit text to the dialog's onClick, passing the
 * clicked view. The three clickable views are kept so unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.cysaro.android.module.member.open;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;

public class OpenMemberDialog_ViewBinding implements Unbinder {
  public OpenMemberDialog target;

  public View openMemberView;

  public View closeView;

  public View quitView;

  @UiThread
  public OpenMemberDialog_ViewBinding(OpenMemberDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenMemberDialog_ViewBinding(final OpenMemberDialog target, View source) {
    this.target = target;

    View view;
    // The description text has no click handler, so no reference to it is kept for unbind.
    target.tvMemberDesc = Utils.findRequiredViewAsType(source, R.id.tv_member_desc, "field 'tvMemberDesc'", TextView.class);
    // Bound as both a field and a click source; a missing view throws with this description.
    view = Utils.findRequiredView(source, R.id.tv_to_open_member, "field 'tvToOpenMember' and method 'onClick'");
    target.tvToOpenMember = Utils.castView(view, R.id.tv_to_open_member, "field 'tvToOpenMember'", TextView.class);
    openMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close icon and the quit text share onClick, which sends both down the same decline path.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit_open, "method 'onClick'");
    quitView = view;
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
    OpenMemberDialog target = this.target;
    // Throws on a repeated unbind, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views held by the dialog.
    target.tvMemberDesc = null;
    target.tvToOpenMember = null;

    // Removing each listener drops its reference to the dialog.
    openMemberView.setOnClickListener(null);
    openMemberView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    quitView.setOnClickListener(null);
    quitView = null;
  }
}
