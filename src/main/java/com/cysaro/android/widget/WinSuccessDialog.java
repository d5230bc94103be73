/*
 * Fills the bean's draw number into the win string resource and closes when confirm is tapped.
 */
package com.cysaro.android.widget;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysaro.android.R;
import com.cysaro.android.bean.IsWinBean;

/**
 * Shown to a user whose draw won; the text names the draw number.
 */
public class WinSuccessDialog extends CommonDialog {

    @BindView(R.id.tv_win_desc)
    public TextView tvWinDesc;

    public WinSuccessDialog(Context context, IsWinBean bean) {
        super(context, R.layout.dialog_win_success);
        // Bound after super so that tvWinDesc is set before the setText call below.
        ButterKnife.bind(this);

        // The bean must not be null; only its date number is read.
        tvWinDesc.setText(String.format(context.getString(R.string.win_success_desc), bean.getDateNumber()));
    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        dismiss();
    }
}
