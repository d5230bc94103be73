/*
 * Shows the fail layout and closes when confirm is tapped; it takes no data.
 */
package com.cysaro.android.widget;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysaro.android.R;

/**
 * Shown when joining a staged flash sale failed.
 */
public class StageSecKillFailDialog extends CommonDialog {

    public StageSecKillFailDialog(Context context) {
        super(context, R.layout.dialog_stage_seckill_fail);
        // Bound after super so that the confirm view already exists when its click is wired.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        dismiss();
    }
}
