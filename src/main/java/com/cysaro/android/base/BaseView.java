package com.cysaro.android.base;

/**
 * Contract the observers use to show loading and report server error codes.
 */
public interface BaseView {

    /**
     * 用于显示请求网络 loading
     */
    void showLoading();

    /**
     * 用于隐藏请求网络 loading
     */
    void hideLoading();

    /**
     * 失败时返回错误码
     */
    void onErrorCode(BaseBean model);
}
