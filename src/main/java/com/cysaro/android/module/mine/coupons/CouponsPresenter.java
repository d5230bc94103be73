/*
 * Loads all the user's coupons from queryCoupons and passes the list to
 * ICouponsView.getCouponsList. Errors are shown as a toast.
 */
package com.cysaro.android.module.mine.coupons;

import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseObserver;
import com.cysaro.android.base.BasePresenter;
import com.cysaro.android.bean.RechargeDiscountBean;
import com.cysaro.android.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Presenter for the coupon list screen.
 */
public class CouponsPresenter extends BasePresenter<ICouponsView> {

    public CouponsPresenter(ICouponsView baseView) {
        super(baseView);
    }

    /**
     * All coupons of the logged-in user; the body carries no filter.
     */
    void getCouponsList() {
        // An empty map sends no status filter. RechargePresenter sends a status to the same call
        // to get only usable coupons.
        HashMap<String, String> map = new HashMap<>();
        Observable<BaseBean<List<RechargeDiscountBean>>> coupons = retrofitService.createRs(ApiService.class).queryCoupons(map);
        addDisposable(coupons, new BaseObserver<BaseBean<List<RechargeDiscountBean>>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<List<RechargeDiscountBean>> listBaseBean) {
                // The data goes on as it is, even when null. RechargePresenter's showDiscounts
                // replaces null with an empty list.
                baseView.getCouponsList(listBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                // The toast is the only sign of failure; the view gets no callback and its list
                // stays as it was.
                ToastUtil.showCustomToast(msg);
            }
        });
    }
}
