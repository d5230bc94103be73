package com.cysaro.android.module.home.recharge;

import com.cysaro.android.base.BaseView;
import com.cysaro.android.bean.OrderStatus;
import com.cysaro.android.bean.PaymentBean;
import com.cysaro.android.bean.RechargeDiscountBean;
import com.cysaro.android.bean.RechargeMoneyBean;
import com.cysaro.android.bean.UserInfo;

import java.util.List;

/**
 * View callbacks for the recharge screen: user info, payment data, order status, discounts,
 * amount lists and messages.
 */
public interface IRechargeView extends BaseView {
    void getUserInfo(UserInfo.Userbean userbean);

    void getPayInfo(PaymentBean paymentBean);
    void showMessage(String message);
    void getOrderStatus(OrderStatus orderStatus);
    void showRechargeDiscounts(List<RechargeDiscountBean> discountBeans);
    void showRechargeMoney(List<RechargeMoneyBean> moneyBeans, boolean quick);
}
