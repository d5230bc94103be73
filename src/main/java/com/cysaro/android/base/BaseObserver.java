/*
 * Base subscriber for the API observables: it forwards each emitted item to onSuccess and turns
 * any failure into one user-facing message for onError(String). When constructed with isShowDialog
 * true, it shows the view's loading indicator on subscription and hides it on completion or error.
 * A 401 response also clears stored preferences and starts the login flow, but only when a view is
 * attached.
 */
package com.cysaro.android.base;

import com.cysaro.android.util.CommonUtil;
import com.cysaro.android.util.OneKeyLoginUtils;
import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    public BaseView view;
    /**
     * Defaults to false, so the one-argument constructor never shows loading.
     */
    private boolean isShowDialog;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    public BaseObserver(BaseView view, boolean isShowDialog) {
        this.view = view;
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void onStart() {
        if (view != null && isShowDialog)
            view.showLoading();
    }

    @Override
    public void onComplete() {

        if (view != null && isShowDialog)
            view.hideLoading();
    }

    @Override
    public void onError(Throwable e) {

        // RxJava never calls onComplete after onError, so the loading indicator must also be
        // hidden here or it would stay on screen.
        if (view != null && isShowDialog)
            view.hideLoading();

        BaseException exception;
        if (e != null) {
            if (e instanceof BaseException) {
                exception = ((BaseException) e);
                if (view != null) {
                    // With a view, a BaseException goes to onErrorCode and is still passed to
                    // onError(String) below.
                    view.onErrorCode(new BaseBean<>(exception.getErrorCode(),exception.getErrorMsg()));
                }
            } else if (e instanceof HttpException) {//HTTP错误
                if (((HttpException) e).code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    exception = new BaseException("登录失效，请重新登录", e);
                    if (view != null){
                        CommonUtil.clearSp();
                        OneKeyLoginUtils.getInstance().authLogin();
                    }
                } else {
                    exception = new BaseException("网络问题", e);
                }

            } else if (e instanceof ConnectException
                    || e instanceof UnknownHostException) {  //连接错误
                exception = new BaseException("连接错误", e);
            } else if (e instanceof InterruptedIOException) {  //连接超时
                exception = new BaseException("连接超时", e);
            } else if (e instanceof JsonParseException
                    || e instanceof JSONException
                    || e instanceof ParseException) {   //解析错误
                exception = new BaseException("解析数据失败", e);
            } else {
                exception = new BaseException("未知错误", e);
            }
        } else {
            // Handles a null throwable so that a BaseException always exists for the message read
            // below.
            exception = new BaseException("未知错误");
        }

        // Every branch reaches this call, so the subclass gets exactly one message per failure,
        // even after the 401 re-login has started.
        onError(exception.getErrorMsg());
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    public abstract void onError(String necessaryErrorInfo);
}
