/*
 * Shows a membership offer dialog with the price filled into two string resources. Declining,
 * through the close icon or the quit text, replaces it with a MemberGiveUpDialog. Accepting opens
 * OpenMemberActivity and passes the caller's channel in the "open_member_channel" extra, which the
 * activity reads.
 */
package com.cysaro.android.module.member.open;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysaro.android.R;
import com.cysaro.android.widget.CommonDialog;
import com.cysaro.android.widget.MemberGiveUpDialog;

public class OpenMemberDialog extends CommonDialog {

    @BindView(R.id.tv_member_desc)
    public TextView tvMemberDesc;
    @BindView(R.id.tv_to_open_member)
    public TextView tvToOpenMember;

    public Context context;

    public String channel = "";

    public OpenMemberDialog(Context context, String channel) {
        super(context, R.layout.dialog_open_member);
        // Must run before setPriceTexts, which writes to the bound text views.
        ButterKnife.bind(this);

        setPriceTexts();

        this.channel = channel;
        this.context = context;
    }

    /**
     * Each resource is used as a format string with one argument; the description gets the bare
     * "29.9" while the button text gets "￥29.9".
     */
    public final void setPriceTexts(){
        String descFormat = getContext().getResources().getString(R.string.open_member_desc);
        tvMemberDesc.setText(String.format(descFormat, "29.9"));

        String openMemberFormat = getContext().getResources().getString(R.string.open_member);
        tvToOpenMember.setText(String.format(openMemberFormat, "￥29.9"));
    }

    @OnClick({R.id.iv_dialog_close, R.id.tv_to_open_member, R.id.tv_quit_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
            case R.id.tv_quit_open:
                dismiss();

                // Built from the stored context and channel, because this dialog has already been
                // dismissed.
                Dialog memberGiveUpDialog = new MemberGiveUpDialog(context, channel);
                memberGiveUpDialog.setCanceledOnTouchOutside(false);    //true:点击dialog外可以取消
                memberGiveUpDialog.show();
                break;
            case R.id.tv_to_open_member:
                Intent toOpenMember = new Intent(getContext(), OpenMemberActivity.class);
                // This key is read by OpenMemberActivity.initData.
                toOpenMember.putExtra("open_member_channel", channel);
                getContext().startActivity(toOpenMember);
                dismiss();
                break;
        }
    }
}
