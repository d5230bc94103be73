/*
 * Offers two buttons. One starts OpenMemberActivity with the stored channel under the
 * "open_member_channel" extra and then closes the dialog. The other only closes it.
 */
package com.cysaro.android.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysaro.android.R;
import com.cysaro.android.module.member.open.OpenMemberActivity;

/**
 * Retention prompt shown when the open-member dialog is closed. Continuing opens
 * OpenMemberActivity with the same channel; giving up only closes.
 */
public class MemberGiveUpDialog extends CommonDialog {

    /**
     * The constructor's context, kept so the activity can be started from it.
     */
    public Context context;

    public String channel = "";

    public MemberGiveUpDialog(Context context, String channel) {
        super(context, R.layout.dialog_member_give_up);
        ButterKnife.bind(this);

        this.channel = channel;
        this.context = context;
    }

    @OnClick({R.id.tv_continue_open, R.id.tv_give_up})
    public void onClick(View view) {
        // Any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.tv_continue_open:
                Intent toOpenMember = new Intent(context, OpenMemberActivity.class);
                // The channel given at construction is forwarded unchanged, null included.
                toOpenMember.putExtra("open_member_channel", channel);
                context.startActivity(toOpenMember);
                dismiss();
                break;
            case R.id.tv_give_up:
                dismiss();
                break;
        }
    }
}
