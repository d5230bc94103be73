/*
 * A CommonDialog filled with the loading layout; it has no buttons or behaviour of its own.
 */
package com.cysaro.android.widget;

import android.app.Activity;

import com.cysaro.android.R;

/**
 * @Desc: 加载中弹窗，由 Util.showLoading / Util.dismissLoading 管理
 */
public class LoadingDialog extends CommonDialog {

    public LoadingDialog(Activity activity) {
        super(activity, R.layout.dialog_loading);
    }
}
