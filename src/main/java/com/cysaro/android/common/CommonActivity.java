/*
 * Builds a screen with a title bar. The common layout is set, the title comes from getActionTitle,
 * the back icon calls onBackPressed, and the subclass layout is inflated into layout_content.
 * ButterKnife binds only after that inflation, so fields in the inner layout are found. initView
 * and initData then run in that order, and onDestroy unbinds.
 */
package com.cysaro.android.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cysaro.android.R;

/**
 * @Desc: 带标题栏（返回 + getActionTitle()）的 activity 基类，getLayoutId() 的布局放在标题栏下方
 */
public abstract class CommonActivity extends AppCompatActivity {

    public TextView tvTitle;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        tvTitle = findViewById(R.id.tv_title);
        // getActionTitle runs before initView, so it cannot rely on fields that initView sets.
        tvTitle.setText(getActionTitle());
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        FrameLayout content = findViewById(R.id.layout_content);
        LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    //需要设置的布局文件
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract String getActionTitle();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
