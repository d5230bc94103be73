package com.cysaro.android.widget;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysaro.android.R;

/**
 * Shown when a staged flash-sale join has won. Going on to pay closes it and runs the listener,
 * which opens the payment dialog.
 */
public class StageSecKillSuccessDialog extends CommonDialog {

    public ToPayListener toPayListener;

    public StageSecKillSuccessDialog(Context context, ToPayListener toPayListener) {
        super(context, R.layout.dialog_stage_seckill_success);
        ButterKnife.bind(this);
        // The listener must be non-null by the time tv_to_pay is tapped.
        this.toPayListener = toPayListener;
    }

    @OnClick(R.id.tv_to_pay)
    public void onClick() {
        // This closes first, so the dialog the listener opens isn't stacked under this one.
        dismiss();
        toPayListener.toPay();
    }

    public interface ToPayListener {
        void toPay();
    }
}
