/*
 * Base fragment that inflates the layout a subclass names, binds its views, creates its presenter
 * and then runs the subclass setup hooks. When the view is destroyed, it releases the bindings and
 * detaches the presenter. It also tracks visibility across show/hide and resume, so
 * onTabChangeVisible fires on the first resume, whenever the fragment is shown again, and on each
 * later resume while it stays shown.
 */
package com.cysaro.android.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cysaro.android.util.ActivityUtil;
import com.cysaro.android.util.Util;

/**
 * @Desc: fragment的基类
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    public Context mContext;
    public P presenter;
    private boolean mVisible; //是否可见
    /**
     * Stays true only until the first onResume or onHiddenChanged, whichever comes first.
     */
    private boolean mFirstInit = true;  //第一次初始化

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = ActivityUtil.getCurrentActivity();
        // The presenter is created before initView and initData so that both hooks can use it.
        presenter = createPresenter();
        initView();
        initData();
        return view;
    }

    //需要设置的布局文件
    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData();

    /**
     * 用于fragment可见时回调
     */
    public void onTabChangeVisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, so unbinding here drops the view references
        // it would otherwise keep.
        unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Fragment 显示或隐藏时调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) { //显示状态
            mVisible = true;
            onTabChangeVisible();
        } else { //隐藏状态
            mVisible = false;
        }
        mFirstInit = false;
    }



    @Override
    public void onResume() {
        super.onResume();
        initListener();
        // Example: a tab fragment resumes for the first time, so mVisible becomes true and the
        // callback fires. After hide() delivers onHiddenChanged(true), mVisible is false, and a
        // later onResume skips the callback until the fragment is shown again.
        if (mFirstInit) { //第一次打开
            mVisible = true;
            mFirstInit = false;
            onTabChangeVisible();
        } else {
            if (mVisible) {
                onTabChangeVisible();
            }
        }

    }

    @Override
    public void showLoading() {
        Util.showLoading(getActivity(),"加载中");
    }

    @Override
    public void hideLoading() {
        Util.dismissLoading();
    }

    @Override
    public void onErrorCode(BaseBean model) {

    }

    private void initListener() {

    }

}
