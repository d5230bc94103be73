/*
 * View contract for the membership payment screen: it receives a price, payment details, the user
 * record and an order's status.
 */
package com.cysaro.android.module.member.open;

import com.cysaro.android.base.BaseView;
import com.cysaro.android.bean.OrderStatus;
import com.cysaro.android.bean.PaymentBean;
import com.cysaro.android.bean.UserInfo;

public interface IOpenMemberView extends BaseView {
    void setPayPrice(String price);
    void getPayInfo(PaymentBean payInfo);
    void getUserInfo(UserInfo.Userbean userbean);
    void getOrderStatus(OrderStatus orderStatus);

}
