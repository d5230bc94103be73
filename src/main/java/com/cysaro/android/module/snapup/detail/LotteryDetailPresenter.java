/*
 * Serves the lottery detail screen with three independent requests: the draw result for one
 * lottery, the payment info for a one-price purchase, and the status of an order. Each request
 * builds an Observable from ApiService, registers it with a BaseObserver through addDisposable,
 * and on success calls the matching view method. Every failure is shown as a custom toast. The
 * result call passes the whole response wrapper to the view, while the payment and status calls
 * pass only its data field.
 */
package com.cysaro.android.module.snapup.detail;

import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseObserver;
import com.cysaro.android.base.BasePresenter;
import com.cysaro.android.bean.LotteryResultBean;
import com.cysaro.android.bean.OrderStatus;
import com.cysaro.android.bean.PaymentBean;
import com.cysaro.android.util.ToastUtil;

import java.util.HashMap;

import io.reactivex.Observable;

public class LotteryDetailPresenter extends BasePresenter<ILotteryView> {

    public LotteryDetailPresenter(ILotteryView baseView) {
        super(baseView);
    }

    /**
     * Wraps the id under the key "drawLotteryId", the same key JoinRecordPresenter uses to join a
     * stage seckill.
     */
    void getLotteryDetail(String lottery_id){
        HashMap<String,String> map = new HashMap<>();
        map.put("drawLotteryId",lottery_id);
        Observable<BaseBean<LotteryResultBean>> lotteryResult = retrofitService.createRs(ApiService.class).getLotteryResult(map);
        addDisposable(lotteryResult,new BaseObserver<BaseBean<LotteryResultBean>>(baseView,true) {
            @Override
            public void onSuccess(BaseBean<LotteryResultBean> resultBeanBaseBean) {
                baseView.getLotteryDetail(resultBeanBaseBean);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * The map is passed as is to payForKill, the same endpoint JoinRecordPresenter.requestPayInfo
     * uses.
     */
    void getOnePricePayInfo(HashMap<String, Object> map){
        Observable<BaseBean<PaymentBean>> observable = retrofitService.createRs(ApiService.class).payForKill(map);
        addDisposable(observable,new BaseObserver<BaseBean<PaymentBean>>(baseView,true) {
            @Override
            public void onSuccess(BaseBean<PaymentBean> paymentBeanBaseBean) {
                baseView.getPayInfo(paymentBeanBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    void getOrderStatus(HashMap<String, String> map){
        Observable<BaseBean<OrderStatus>> orderStatus = retrofitService.createRs(ApiService.class).getOrder(map);
        addDisposable(orderStatus,new BaseObserver<BaseBean<OrderStatus>>(baseView,true) {
            @Override
            public void onSuccess(BaseBean<OrderStatus> orderStatusBaseBean) {
                baseView.getOrderStatus(orderStatusBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }
}
