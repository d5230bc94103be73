package com.cysaro.android.module.snapup.record;

import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseView;
import com.cysaro.android.bean.JoinRecordBean;
import com.cysaro.android.bean.OrderStatus;
import com.cysaro.android.bean.PaymentBean;
import com.cysaro.android.bean.PrizeRecordBean;
import com.cysaro.android.bean.StageKillGoodsBean;

import java.util.List;

/**
 * Callbacks of JoinRecordPresenter. The screens that share the presenter use only some of them,
 * so every callback but the stage goods has an empty default.
 */
public interface IJoinRecordView extends BaseView {

    /**
     * One page of the user's join records.
     */
    default void getJoinRecord(BaseBean<List<JoinRecordBean>> joinRecord) {
    }

    /**
     * The payment details of a won stage seckill.
     */
    default void getPayInfo(PaymentBean paymentInfo) {
    }

    /**
     * The status of the order paid last.
     */
    default void getOrderStatus(OrderStatus orderStatus) {
    }

    /**
     * A stage seckill was joined; winStatus tells whether it was won.
     */
    default void toStageSeckill(JoinRecordBean joinRecordBean) {
    }

    /**
     * The server refused the stage seckill join.
     */
    default void toStageSeckillFail(String msg) {
    }

    /**
     * The prize records for the scrolling strip.
     */
    default void getPrizeRecord(List<PrizeRecordBean> recordList) {
    }

    /**
     * The stage times and their goods; never called with null.
     */
    void getStageSeckillGoods(StageKillGoodsBean stageKillGoodsBean);
}
