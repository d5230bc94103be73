/*
 * Fetches three sets of icons through ApiService and hands each result to IEquityView. Each method
 * builds a request from retrofitService and passes it, with a BaseObserver, to addDisposable.
 * onSuccess forwards the response data to one view method, and onError only shows the message as a
 * toast. The methods share no state beyond the view and the service, so they can be called in any
 * order.
 */
package equity;

import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseObserver;
import com.cysaro.android.base.BasePresenter;
import com.cysaro.android.bean.CategoryNewBean;
import com.cysaro.android.bean.IconBean;
import com.cysaro.android.bean.TakeOutBean;
import com.cysaro.android.module.equity.IEquityView;
import com.cysaro.android.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Presenter for the equity tab and the take-out screen: the icon groups, the featured icons and
 * the take-out icons.
 */
public class EquityPresenter extends BasePresenter<IEquityView> {

    public EquityPresenter(IEquityView baseView) {
        super(baseView);
    }

    /**
     * Red-packet, food, drink and link icons of the take-out screen.
     */
    public void getTakeOutData() {
        Observable<BaseBean<TakeOutBean>> takeOut = retrofitService.createRs(ApiService.class).getTakeOutIconList();
        // Only this request passes true as the second BaseObserver argument.
        addDisposable(takeOut, new BaseObserver<BaseBean<TakeOutBean>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<TakeOutBean> takeOutBaseBean) {
                // A response with null data is dropped, so the view keeps what it already shows.
                if (takeOutBaseBean.data != null) {
                    baseView.showTakeOut(takeOutBaseBean.data);
                }
            }

            @Override
            public void onError(String msg) {
                // On failure the view is not told anything; the user only sees the toast.
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * Icon groups of the equity tab, the same list the home tab shows.
     */
    public void getCategoryList() {
        Observable<BaseBean<CategoryNewBean>> iconList = retrofitService.createRs(ApiService.class).getIconList();
        addDisposable(iconList, new BaseObserver<BaseBean<CategoryNewBean>>(baseView) {
            @Override
            public void onSuccess(BaseBean<CategoryNewBean> categoryBaseBean) {
                if (categoryBaseBean.data != null) {
                    // A null data field never reaches the view here.
                    baseView.getCategoryList(categoryBaseBean.data);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * Featured icons, asked for under iconType 1 as the Mine tab does.
     */
    public void getEquityIconList() {
        HashMap<String, Integer> map = new HashMap<>();
        // The only request parameter is iconType with the value 1.
        map.put("iconType", 1);
        Observable<BaseBean<List<IconBean>>> featuredIcons = retrofitService.createRs(ApiService.class).getFeaturedIcons(map);
        addDisposable(featuredIcons, new BaseObserver<BaseBean<List<IconBean>>>(baseView) {
            @Override
            public void onSuccess(BaseBean<List<IconBean>> listBaseBean) {
                // Unlike the other two methods, this passes data on without a null check, so the
                // view must accept null.
                baseView.getEquityIconList(listBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }
}
