package com.cysaro.android.module.mine.coupons;

import com.cysaro.android.base.BaseView;
import com.cysaro.android.bean.RechargeDiscountBean;

import java.util.List;

/**
 * Callback the CouponsPresenter uses to hand the user's coupons to the screen.
 */
public interface ICouponsView extends BaseView {

    /**
     * May be null or empty when the user has no coupons.
     */
    void getCouponsList(List<RechargeDiscountBean> coupons);
}
