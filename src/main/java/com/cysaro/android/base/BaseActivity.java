/*
 * Gives activities a fixed setup order: layout, ButterKnife binding, presenter, then initView and
 * initData. Views are therefore bound and the presenter exists before either hook runs. onDestroy
 * unbinds the views and detaches the presenter, which disposes its pending requests.
 */
package com.cysaro.android.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cysaro.android.util.Util;

/**
 * @Desc: activity的基类
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    public P presenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        initView();
        initData();
    }

    //需要设置的布局文件
    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // createPresenter may return null, and in that case detaching is skipped.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showLoading() {
        Util.showLoading(this, "加载中");
    }

    @Override
    public void hideLoading() {
        Util.dismissLoading();
    }

    @Override
    public void onErrorCode(BaseBean model) {

    }
}
