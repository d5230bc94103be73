/*
 * Backs the join-record and stage seckill screens. It pages through join records, requests payment
 * info and order status for a record, loads the stage goods and the prize strip, and joins a stage
 * seckill. Each method sends one request from ApiService, registers it through addDisposable with
 * a BaseObserver, and forwards the result to a method of IJoinRecordView. Apart from
 * getJoinRecord, which passes the whole wrapper, the view gets only the response's data field.
 * Failures show a custom toast, except in joinStageSeckill.
 */
package com.cysaro.android.module.snapup.record;

import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseObserver;
import com.cysaro.android.base.BasePresenter;
import com.cysaro.android.bean.JoinRecordBean;
import com.cysaro.android.bean.OrderStatus;
import com.cysaro.android.bean.PaymentBean;
import com.cysaro.android.bean.PrizeRecordBean;
import com.cysaro.android.bean.StageKillGoodsBean;
import com.cysaro.android.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

public class JoinRecordPresenter extends BasePresenter<IJoinRecordView> {

    public JoinRecordPresenter(IJoinRecordView baseView) {
        super(baseView);
    }

    /**
     * Only the page number is sent, under the key "page". The presenter keeps no paging state, so
     * each call must pass the page it wants.
     */
    void getJoinRecord(int page){
        HashMap<String,Integer> map = new HashMap<>();
        map.put("page",page);
        Observable<BaseBean<List<JoinRecordBean>>> joinRecord = retrofitService.createRs(ApiService.class).getSecondsKillList(map);
        addDisposable(joinRecord,new BaseObserver<BaseBean<List<JoinRecordBean>>>(baseView,true) {
            @Override
            public void onSuccess(BaseBean<List<JoinRecordBean>> listBaseBean) {
                baseView.getJoinRecord(listBaseBean);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    public void requestPayInfo(HashMap<String, String> map){
        // The copy lets a HashMap<String, String> go where LotteryDetailPresenter passes a
        // HashMap<String, Object>. Java generics do not treat the first as the second, and the
        // diamond takes the new map's type from payForKill's parameter.
        Observable<BaseBean<PaymentBean>> observable = retrofitService.createRs(ApiService.class).payForKill(new HashMap<>(map));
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

    /**
     * Same request and handling as LotteryDetailPresenter.getOrderStatus; the view gets only the
     * OrderStatus data.
     */
    public void queryOrderStatus(HashMap<String, String> map){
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

    /**
     * The stage times and their goods. Without data the view is not called, since both screens
     * read getGoodsLis() unchecked.
     */
    public void getStageSeckillGoods(){
        Observable<BaseBean<StageKillGoodsBean>> stageGoods = retrofitService.createRs(ApiService.class).getStageGoods();
        addDisposable(stageGoods,new BaseObserver<BaseBean<StageKillGoodsBean>>(baseView,true) {
            @Override
            public void onSuccess(BaseBean<StageKillGoodsBean> stageKillGoodsBeanBaseBean) {
                // Example: a response whose data holds no goods list (getGoodsLis() returns null)
                // ends here silently, with neither a view call nor a toast.
                if (stageKillGoodsBeanBaseBean.data != null && stageKillGoodsBeanBaseBean.data.getGoodsLis() != null) {
                    baseView.getStageSeckillGoods(stageKillGoodsBeanBaseBean.data);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * The prize records shown in the scrolling strip.
     */
    public void getPrizeRecord(){
        Observable<BaseBean<List<PrizeRecordBean>>> prizeRecord = retrofitService.createRs(ApiService.class).getStageWinList();
        addDisposable(prizeRecord,new BaseObserver<BaseBean<List<PrizeRecordBean>>>(baseView,true) {
            @Override
            public void onSuccess(BaseBean<List<PrizeRecordBean>> listBaseBean) {
                // The list is handed over without a null check, so the view receives whatever data
                // the response carried.
                baseView.getPrizeRecord(listBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * Joins a stage seckill under the key "drawLotteryId"; a refusal's message goes to the view
     * instead of a toast.
     */
    public void joinStageSeckill(String drawLotteryId){
        HashMap<String,String> map = new HashMap<>();
        map.put("drawLotteryId",drawLotteryId);
        // participateStageKill returns a JoinRecordBean, the same type as the entries listed by
        // getJoinRecord.
        Observable<BaseBean<JoinRecordBean>> observable = retrofitService.createRs(ApiService.class).participateStageKill(map);
        addDisposable(observable,new BaseObserver<BaseBean<JoinRecordBean>>(baseView,true) {
            @Override
            public void onSuccess(BaseBean<JoinRecordBean> joinRecordBeanBaseBean) {
                baseView.toStageSeckill(joinRecordBeanBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                baseView.toStageSeckillFail(msg);
            }
        });
    }
}
