package com.cysaro.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;

/**
 * @Desc: 通用弹窗，内容在构造时设置，子类可在 super 之后直接 ButterKnife.bind(this)
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, @LayoutRes int layoutId) {
        super(context);
        // The window setup runs before setContentView because requestWindowFeature must be called
        // before any content is added; once content exists, it throws.
        initWindow();
        // Subclass constructors bind views after super returns, so the layout is already in place.
        setContentView(layoutId);
    }

    public CommonDialog(Context context, View view) {
        super(context);
        initWindow();
        setContentView(view);
    }

    /**
     * No title bar and a transparent window, so the layout's own rounded background shows.
     */
    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
