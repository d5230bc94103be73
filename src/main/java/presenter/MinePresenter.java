package presenter;

import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseObserver;
import com.cysaro.android.base.BasePresenter;
import com.cysaro.android.bean.HomeGoods;
import com.cysaro.android.bean.IconBean;
import com.cysaro.android.bean.TTAdVideoBean;
import com.cysaro.android.bean.UserInfo;
import com.cysaro.android.module.mine.IMineView;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Presenter for the Mine tab: featured icons, recommended goods, the user's detail and the
 * incentive-video config. Each call is made again whenever the tab becomes visible.
 */
public class MinePresenter extends BasePresenter<IMineView> {

    public MinePresenter(IMineView baseView) {
        super(baseView);
    }

    /**
     * Featured icons of the Mine tab: the first page of ten, two rows of the five-column grid.
     */
    public void getEquityIconList() {
        // Always page 1. With five columns, a size of 10 fills two rows, and a size of 15 would
        // fill three.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("page", 1);
        map.put("size", 10);
        Observable<BaseBean<List<IconBean>>> featuredIcons = retrofitService.createRs(ApiService.class).getFeaturedIcons(map);
        addDisposable(featuredIcons, new BaseObserver<BaseBean<List<IconBean>>>(baseView) {
            @Override
            public void onSuccess(BaseBean<List<IconBean>> listBaseBean) {
                baseView.getEquityIconList(listBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                // Errors in this presenter go to the view's showMessage, never to a toast.
                baseView.showMessage(msg);
            }
        });
    }

    /**
     * Recommended goods: the first page of the platform's goods list.
     */
    public void getGoodsList() {
        HashMap<String, String> map = new HashMap<>();
        // page is text here because the map holds strings. No materialId or mallType is sent.
        map.put("page", "1");
        Observable<BaseBean<List<HomeGoods>>> goodsList = retrofitService.createRs(ApiService.class).listInterests(map);
        addDisposable(goodsList, new BaseObserver<BaseBean<List<HomeGoods>>>(baseView) {
            @Override
            public void onSuccess(BaseBean<List<HomeGoods>> listBaseBean) {
                baseView.getGoodsList(listBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                baseView.showMessage(msg);
            }
        });
    }

    /**
     * Needs a login; the caller asks only when "isLogin" is set.
     */
    public void getUserInfo() {
        Observable<BaseBean<UserInfo.Userbean>> userInfo = retrofitService.createRs(ApiService.class).getUserInfo();
        addDisposable(userInfo, new BaseObserver<BaseBean<UserInfo.Userbean>>(baseView) {
            @Override
            public void onSuccess(BaseBean<UserInfo.Userbean> userbeanBaseBean) {
                // data is passed on even when null, unlike getTTAdVideo below.
                baseView.getUserInfo(userbeanBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                baseView.showMessage(msg);
            }
        });
    }

    /**
     * Switch, daily limit, amount per video and today's count of the incentive video.
     */
    public void getTTAdVideo() {
        Observable<BaseBean<TTAdVideoBean>> videoConfig = retrofitService.createRs(ApiService.class).getIncentiveVideoConfig();
        addDisposable(videoConfig, new BaseObserver<BaseBean<TTAdVideoBean>>(baseView) {
            @Override
            public void onSuccess(BaseBean<TTAdVideoBean> videoBeanBaseBean) {
                // A null config is dropped, so the video entry keeps its previous state.
                if (videoBeanBaseBean.data != null) {
                    baseView.getTTAdVideo(videoBeanBaseBean.data);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showMessage(msg);
            }
        });
    }
}
