/*
 * Fills the two values passed to the constructor into their own string resources and closes when
 * confirm is tapped.
 */
package com.cysaro.android.widget;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysaro.android.R;

/**
 * Shown after joining a snap-up draw: the draw number and the participation code.
 */
public class JoinSuccessDialog extends CommonDialog {

    @BindView(R.id.tv_date_number)
    public TextView tvDateNumber;
    @BindView(R.id.tv_participate_code)
    public TextView tvParticipateCode;

    public JoinSuccessDialog(Context context, String dateNumber, String participateCode) {
        super(context, R.layout.dialog_join_success);
        // Must follow super, which has already set the content view, so the bound TextViews exist
        // before the setText calls below.
        ButterKnife.bind(this);

        tvDateNumber.setText(String.format(context.getString(R.string.join_success_date_number), dateNumber));
        tvParticipateCode.setText(String.format(context.getString(R.string.join_success_participate_code), participateCode));
    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        dismiss();
    }
}
