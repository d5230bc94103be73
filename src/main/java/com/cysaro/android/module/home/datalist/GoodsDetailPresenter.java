package com.cysaro.android.module.home.datalist;

import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseObserver;
import com.cysaro.android.base.BasePresenter;
import com.cysaro.android.bean.DetailBannerImgs;
import com.cysaro.android.util.ToastUtil;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * Presenter for the Taobao and PDD goods detail screens: the goods' images and the buy link.
 */
public class GoodsDetailPresenter extends BasePresenter<IGoodsDetail> {

    public GoodsDetailPresenter(IGoodsDetail baseView) {
        super(baseView);
    }

    /**
     * Images of one goods item; the map names the item and its mall.
     */
    public void getInterestDetail(HashMap<String, String> map) {
        Observable<BaseBean<DetailBannerImgs>> detail = retrofitService.createRs(ApiService.class).getInterestDetail(map);
        // The image request builds its observer with the view alone. The two link requests also
        // pass true.
        addDisposable(detail, new BaseObserver<BaseBean<DetailBannerImgs>>(baseView) {
            @Override
            public void onSuccess(BaseBean<DetailBannerImgs> detailBaseBean) {
                // With no data the banner keeps its empty list, so not even the goods' own picture
                // appears.
                if (detailBaseBean.data != null) {
                    baseView.showBannerImgs(detailBaseBean.data);
                }
            }

            @Override
            public void onError(String msg) {
                // On failure the message is toasted and the banner stays empty.
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * The user's Taobao coupon link for an item; needs a login.
     */
    public void getPrivilegeLink(HashMap<String, String> map) {
        Observable<BaseBean<String>> link = retrofitService.createRs(ApiService.class).getPrivilegeLink(map);
        addDisposable(link, new BaseObserver<BaseBean<String>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<String> linkBaseBean) {
                // The link is passed on even when empty; the view shows "暂无购买链接" for that case.
                baseView.showCouponLink(linkBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * The user's PDD promotion link for a goods id; needs a login.
     */
    public void generatePddUrl(HashMap<String, String> map) {
        Observable<BaseBean<String>> url = retrofitService.createRs(ApiService.class).generatePddUrl(map);
        addDisposable(url, new BaseObserver<BaseBean<String>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<String> urlBaseBean) {
                // Only the PDD screen calls this. Its showCouponLink override decides between the
                // web page and the app link.
                baseView.showCouponLink(urlBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }
}
