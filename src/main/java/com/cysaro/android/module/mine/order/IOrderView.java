package com.cysaro.android.module.mine.order;

import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseView;
import com.cysaro.android.bean.OrderBean;

import java.util.List;

/**
 * Callback the OrderPresenter uses to hand one page of orders to the screen.
 */
public interface IOrderView extends BaseView {

    /**
     * Receives the whole response for the page asked for; data may be null or empty.
     */
    void getOrderList(BaseBean<List<OrderBean>> orderList);
}
