/*
 * Drives the snap-up goods zone: it fetches the list of snap-up goods, joins one with a
 * caller-built parameter map, and asks whether the user has won. Each request is sent through
 * ApiService and registered with addDisposable. On success the full response wrapper, not only its
 * data, goes to the matching view method. Errors from the list and join calls appear as a custom
 * toast, while getIsWin's error handler does nothing.
 */
package com.cysaro.android.module.snapup.goods;

import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseObserver;
import com.cysaro.android.base.BasePresenter;
import com.cysaro.android.bean.IsWinBean;
import com.cysaro.android.bean.JoinSuccessBean;
import com.cysaro.android.bean.SnapUpGoodsBean;
import com.cysaro.android.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

public class GoodsZonePresenter extends BasePresenter<IGoodsZoneView> {

    public GoodsZonePresenter(IGoodsZoneView baseView) {
        super(baseView);
    }

    void getSnapUpGoods(){
        Observable<BaseBean<List<SnapUpGoodsBean>>> snapUpGoods = retrofitService.createRs(ApiService.class).getSnapUpGoods();
        addDisposable(snapUpGoods,new BaseObserver<BaseBean<List<SnapUpGoodsBean>>>(baseView,true) {
            @Override
            public void onSuccess(BaseBean<List<SnapUpGoodsBean>> listBaseBean) {
                baseView.getSnapUpGoods(listBaseBean);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);

            }
        });
    }

    /**
     * The map is sent unchanged to participateInKill. The view's toJoin receives the whole
     * wrapper, so it must read the result out of it itself.
     */
    void toJoin(HashMap<String,String> map){
        Observable<BaseBean<JoinSuccessBean>> observable = retrofitService.createRs(ApiService.class).participateInKill(map);
        addDisposable(observable,new BaseObserver<BaseBean<JoinSuccessBean>>(baseView,true) {
            @Override
            public void onSuccess(BaseBean<JoinSuccessBean> joinSuccessBaseBean) {
                baseView.toJoin(joinSuccessBaseBean);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);

            }
        });
    }

    /**
     * Takes no parameters, so this presenter sends no user or goods id with the request.
     */
    void getIsWin(){
        Observable<BaseBean<IsWinBean>> isWin = retrofitService.createRs(ApiService.class).getIsWin();
        addDisposable(isWin,new BaseObserver<BaseBean<IsWinBean>>(baseView,true) {
            @Override
            public void onSuccess(BaseBean<IsWinBean> isWinBeanBaseBean) {
                baseView.getIsWin(isWinBeanBaseBean);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
