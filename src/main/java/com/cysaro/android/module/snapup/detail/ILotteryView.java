package com.cysaro.android.module.snapup.detail;

import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseView;
import com.cysaro.android.bean.LotteryResultBean;
import com.cysaro.android.bean.OrderStatus;
import com.cysaro.android.bean.PaymentBean;

/**
 * Callbacks LotteryDetailPresenter uses to hand results to the lottery detail screen.
 */
public interface ILotteryView extends BaseView {

    /**
     * The draw's result: the user's join record, the winning numbers and the winners.
     */
    void getLotteryDetail(BaseBean<LotteryResultBean> bean);

    /**
     * The payment details for the chosen way of paying, which the screen passes on to
     * PaymentUtils.
     */
    void getPayInfo(PaymentBean paymentInfo);

    /**
     * The status of the order whose request id was queried on return from paying.
     */
    void getOrderStatus(OrderStatus orderStatus);
}
