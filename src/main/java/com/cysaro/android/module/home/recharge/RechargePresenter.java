/*
 * Each public method builds one ApiService request through retrofitService, registers it with
 * addDisposable, and hands the decoded data to the matching IRechargeView callback. The slow and
 * quick amount loaders share showMoney, which turns the string payload into a RechargeMoneyBean
 * list tagged with a quick flag. The two coupon loaders share showDiscounts. When data is null,
 * user info, the pay order and the order status reach the view not at all, while amounts and
 * coupons reach it as an empty list.
 */
package com.cysaro.android.module.home.recharge;

import android.text.TextUtils;

import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseObserver;
import com.cysaro.android.base.BasePresenter;
import com.cysaro.android.bean.OrderStatus;
import com.cysaro.android.bean.PaymentBean;
import com.cysaro.android.bean.RechargeDiscountBean;
import com.cysaro.android.bean.RechargeMoneyBean;
import com.cysaro.android.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Presenter for the phone recharge screen: the user's phone, the slow and quick amount lists, the
 * coupons, the recharge order and its status. Every failure goes to showMessage.
 */
public class RechargePresenter extends BasePresenter<IRechargeView> {

    public RechargePresenter(IRechargeView baseView) {
        super(baseView);
    }

    /**
     * Needs a login; the screen asks only when "isLogin" is set.
     */
    public void getUserInfo() {
        Observable<BaseBean<UserInfo.Userbean>> userInfo = retrofitService.createRs(ApiService.class).getUserInfo();
        addDisposable(userInfo, new BaseObserver<BaseBean<UserInfo.Userbean>>(baseView) {
            @Override
            public void onSuccess(BaseBean<UserInfo.Userbean> userbeanBaseBean) {
                // When data is null nothing reaches the view and no message is shown.
                if (userbeanBaseBean.data != null) {
                    baseView.getUserInfo(userbeanBaseBean.data);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showMessage(msg);
            }
        });
    }

    /**
     * Amounts of the slow recharge; the data is a JSON array of RechargeMoneyBean held in a string.
     */
    public void getRechargeAmount() {
        Observable<BaseBean<String>> amount = retrofitService.createRs(ApiService.class).getRechargeAmount();
        addDisposable(amount, new BaseObserver<BaseBean<String>>(baseView) {
            @Override
            public void onSuccess(BaseBean<String> stringBaseBean) {
                showMoney(stringBaseBean.data, false);
            }

            @Override
            public void onError(String msg) {
                baseView.showMessage(msg);
            }
        });
    }

    /**
     * Amounts and prices of the quick recharge for a phone number, in the same form as the slow
     * ones.
     */
    public void getPhoneChargeAmount(String phone) {
        HashMap<String, String> map = new HashMap<>();
        // The phone number is the only key of the request body.
        map.put("phone", phone);
        Observable<BaseBean<String>> amount = retrofitService.createRs(ApiService.class).getPhoneChargeAmount(map);
        addDisposable(amount, new BaseObserver<BaseBean<String>>(baseView) {
            @Override
            public void onSuccess(BaseBean<String> stringBaseBean) {
                showMoney(stringBaseBean.data, true);
            }

            @Override
            public void onError(String msg) {
                baseView.showMessage(msg);
            }
        });
    }

    /**
     * Null or empty data gives an empty list. So does a JSON value that Gson maps to null, such as
     * "null". In each of these cases showRechargeMoney still runs, so the view can clear its
     * amounts. Malformed JSON shows a parse-failure message and returns before showRechargeMoney,
     * so the amounts already shown stay. For example "[]" reaches the view as an empty list with
     * the given quick flag.
     */
    private void showMoney(String data, boolean quick) {
        List<RechargeMoneyBean> moneyBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            try {
                // The anonymous TypeToken subclass carries the generic element type at runtime.
                // Passing plain List.class would leave Gson building map objects instead of
                // RechargeMoneyBean.
                List<RechargeMoneyBean> parsed = new Gson().fromJson(data, new TypeToken<List<RechargeMoneyBean>>() {
                }.getType());
                if (parsed != null) {
                    moneyBeans = parsed;
                }
            } catch (JsonParseException e) {
                baseView.showMessage("解析数据失败");
                return;
            }
        }
        baseView.showRechargeMoney(moneyBeans, quick);
    }

    /**
     * The logged-in user's usable coupons, before an amount is chosen.
     */
    public void getRechargeDiscounts() {
        HashMap<String, String> map = new HashMap<>();
        // Filters to usable coupons. CouponsPresenter.getCouponsList sends an empty map to the
        // same queryCoupons call and gets every coupon.
        map.put("status", "可使用");
        showDiscounts(retrofitService.createRs(ApiService.class).queryCoupons(map));
    }

    /**
     * The coupons usable on a chosen amount (its face value).
     */
    public void getRechargeDiscounts(String amount) {
        // The map is typed Object to fit queryDroolsCoupons, but the amount is still sent as the
        // String it arrives as.
        HashMap<String, Object> map = new HashMap<>();
        map.put("amount", amount);
        showDiscounts(retrofitService.createRs(ApiService.class).queryDroolsCoupons(map));
    }

    /**
     * Shared by both coupon sources. A null data field becomes an empty list, so
     * showRechargeDiscounts always gets a non-null list.
     */
    private void showDiscounts(Observable<BaseBean<List<RechargeDiscountBean>>> coupons) {
        addDisposable(coupons, new BaseObserver<BaseBean<List<RechargeDiscountBean>>>(baseView) {
            @Override
            public void onSuccess(BaseBean<List<RechargeDiscountBean>> listBaseBean) {
                baseView.showRechargeDiscounts(listBaseBean.data == null ? new ArrayList<>() : listBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                baseView.showMessage(msg);
            }
        });
    }

    /**
     * Creates the recharge order; the params are sent as given.
     */
    public void getPayInfo(HashMap<String, Object> params) {
        Observable<BaseBean<PaymentBean>> rechargeOrder = retrofitService.createRs(ApiService.class).createRechargeOrder(params);
        addDisposable(rechargeOrder, new BaseObserver<BaseBean<PaymentBean>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<PaymentBean> paymentBeanBaseBean) {
                // A response without data gives neither a callback nor a message, so the pay flow
                // stops here silently.
                if (paymentBeanBaseBean.data != null) {
                    baseView.getPayInfo(paymentBeanBaseBean.data);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showMessage(msg);
            }
        });
    }

    /**
     * Looks the order up by its requestId.
     */
    public void getOrderStatus(HashMap<String, String> params) {
        Observable<BaseBean<OrderStatus>> orderStatus = retrofitService.createRs(ApiService.class).getOrder(params);
        addDisposable(orderStatus, new BaseObserver<BaseBean<OrderStatus>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<OrderStatus> orderStatusBaseBean) {
                // As with the pay info, a null status is dropped without telling the view.
                if (orderStatusBaseBean.data != null) {
                    baseView.getOrderStatus(orderStatusBaseBean.data);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showMessage(msg);
            }
        });
    }
}
