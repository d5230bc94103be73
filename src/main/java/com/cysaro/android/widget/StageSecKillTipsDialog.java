package com.cysaro.android.widget;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysaro.android.R;

/**
 * Asks whether to give up paying for a won stage. Continuing runs the listener, which closes this
 * dialog and shows the payment dialog again; giving up only closes.
 */
public class StageSecKillTipsDialog extends CommonDialog {

    public ToPayListener toPayListener;

    public StageSecKillTipsDialog(Context context, ToPayListener toPayListener) {
        super(context, R.layout.dialog_stage_seckill_tips);
        ButterKnife.bind(this);
        // The listener must be non-null before tv_continue_pay can be tapped.
        this.toPayListener = toPayListener;
    }

    @OnClick({R.id.tv_continue_pay, R.id.tv_give_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue_pay:
                // There is no dismiss here. The listener closes this dialog, and one that doesn't
                // leaves it open under the payment dialog.
                toPayListener.toPay();
                break;
            case R.id.tv_give_up:
                dismiss();
                break;
        }
    }

    public interface ToPayListener {
        void toPay();
    }
}
