/*
 * Loads the order list for the order screen. getOrderList sends the caller's query map to the
 * getOrderList endpoint and hands the whole response wrapper to the view, not just its data.
 */
package com.cysaro.android.module.mine.order;

import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseObserver;
import com.cysaro.android.base.BasePresenter;
import com.cysaro.android.bean.OrderBean;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

public class OrderPresenter extends BasePresenter<IOrderView> {

    public OrderPresenter(IOrderView baseView) {
        super(baseView);
    }

    /**
     * The map goes into the request unchanged. The presenter adds no parameters of its own, so the
     * caller must supply every query value.
     */
    void getOrderList(HashMap<String,Object> map){
        Observable<BaseBean<List<OrderBean>>> orderList = retrofitService.createRs(ApiService.class).getOrderList(map);
        addDisposable(orderList,new BaseObserver<BaseBean<List<OrderBean>>>(baseView,true) {
            @Override
            public void onSuccess(BaseBean<List<OrderBean>> listBaseBean) {
                baseView.getOrderList(listBaseBean);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

}
