package com.cysaro.android.module.snapup.record;

import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseObserver;
import com.cysaro.android.base.BasePresenter;
import com.cysaro.android.bean.JoinRecordBean;
import com.cysaro.android.bean.OrderStatus;
import com.cysaro.android.bean.PaymentBean;
import com.cysaro.android.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Presenter for the join record screen; its pay and status calls match those in
 * LotteryDetailPresenter.
 */
public class JoinRecordPresenter extends BasePresenter<IJoinRecordView> {

    public JoinRecordPresenter(IJoinRecordView baseView) {
        super(baseView);
    }

    /**
     * Page is sent under the key "page" and is not checked, so zero or a negative value goes to
     * the server as is.
     */
    void getJoinRecord(int page){
        HashMap<String,Integer> map = new HashMap<>();
        map.put("page",page);
        Observable<BaseBean<List<JoinRecordBean>>> joinRecord = retrofitService.createRs(ApiService.class).getJoinRecord(map);
        addDisposable(joinRecord,new BaseObserver<BaseBean<List<JoinRecordBean>>>(baseView,true) {
            @Override
            public void onSuccess(BaseBean<List<JoinRecordBean>> listBaseBean) {
                // The view receives the whole response for this page; merging pages is up to the
                // view.
                baseView.getJoinRecord(listBaseBean);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * Only the data field of the response reaches the view, and it may be null.
     */
    void getOnePricePayInfo(HashMap map){
        Observable<BaseBean<PaymentBean>> observable = retrofitService.createRs(ApiService.class).onePricePayment(map);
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
     * The map goes to the service unchanged; errors end in a toast, and the view is not called.
     */
    void getOrderStatus(HashMap map){
        Observable<BaseBean<OrderStatus>> orderStatus = retrofitService.createRs(ApiService.class).getOrderStatus(map);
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
