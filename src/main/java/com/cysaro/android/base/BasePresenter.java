/*
 * Keeps the view and every subscription a presenter starts, so they can all be cut off at once.
 * Subclasses pass each request to addDisposable, and detachView disposes all of them and clears
 * the view, after which no more results are delivered.
 */
package com.cysaro.android.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import network.RetrofitClient;

/**
 * @Desc: presenter的基类，持有 view 和所有未完成的请求
 */
public class BasePresenter<V extends BaseView> {
    protected V baseView;
    protected RetrofitClient retrofitService = RetrofitClient.getInstance();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    /**
     * 请求在 io 线程执行，结果回到主线程
     */
    public <T> void addDisposable(Observable<T> observable, DisposableObserver<T> observer) {
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void detachView() {
        compositeDisposable.dispose();
        // From here on baseView is null for any callback that still runs.
        baseView = null;
    }
}
