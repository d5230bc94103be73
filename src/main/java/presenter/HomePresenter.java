package presenter;

import android.text.TextUtils;

import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseObserver;
import com.cysaro.android.base.BasePresenter;
import com.cysaro.android.bean.CategoryNewBean;
import com.cysaro.android.bean.HomeGoods;
import com.cysaro.android.bean.MaterialBean;
import com.cysaro.android.bean.UpdateBean;
import com.cysaro.android.contants.MallType;
import com.cysaro.android.module.home.IHomeView;
import com.cysaro.android.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Presenter for the home tab, the mall tab, their goods pages and the goods search: icons and
 * banners, material tabs, goods lists and the version check.
 */
public class HomePresenter extends BasePresenter<IHomeView> {

    public HomePresenter(IHomeView baseView) {
        super(baseView);
    }

    /**
     * Material tabs of one mall, asked for by the mall's name (TB, PDD, JD, WPH); null asks for the
     * home tab's materials.
     */
    public void getMaterialList(MallType mallType) {
        // An empty map, with no mallType key, is what asks for the home tab's materials.
        HashMap<String, String> map = new HashMap<>();
        if (mallType != null) {
            // The enum constant's name is what gets sent, so renaming a MallType constant changes
            // the request.
            map.put("mallType", mallType.name());
        }
        Observable<BaseBean<List<MaterialBean>>> materialList = retrofitService.createRs(ApiService.class).getMaterialIdList(map);
        addDisposable(materialList, new BaseObserver<BaseBean<List<MaterialBean>>>(baseView) {
            @Override
            public void onSuccess(BaseBean<List<MaterialBean>> listBaseBean) {
                // data may be null and is passed on unchanged, as in the other list calls here.
                baseView.getMaterialList(listBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * One page of a material's goods; mallType may be null or empty, and is then left out.
     */
    public void loadGoodsList(String materialId, int page, String mallType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("materialId", materialId);
        map.put("page", String.valueOf(page));
        // Both null and "" are left out, so the server sees no mallType at all.
        if (!TextUtils.isEmpty(mallType)) {
            map.put("mallType", mallType);
        }
        Observable<BaseBean<List<HomeGoods>>> goodsList = retrofitService.createRs(ApiService.class).listInterests(map);
        addDisposable(goodsList, new BaseObserver<BaseBean<List<HomeGoods>>>(baseView) {
            @Override
            public void onSuccess(BaseBean<List<HomeGoods>> listBaseBean) {
                baseView.getGoodsList(listBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * One page of the goods whose names match the keyword, in the given mall.
     */
    public void searchGoods(String keyword, int page, String mallType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("page", String.valueOf(page));
        // Unlike loadGoodsList, mallType is always put into the map, even when it is null or
        // empty.
        map.put("mallType", mallType);
        Observable<BaseBean<List<HomeGoods>>> goodsList = retrofitService.createRs(ApiService.class).searchInterests(map);
        // Passes true to BaseObserver only for page 1; every later page passes false.
        addDisposable(goodsList, new BaseObserver<BaseBean<List<HomeGoods>>>(baseView, page == 1) {
            @Override
            public void onSuccess(BaseBean<List<HomeGoods>> listBaseBean) {
                baseView.getGoodsList(listBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * Banners, the hot list and the icon groups of the home tab.
     */
    public void getCategoryList() {
        Observable<BaseBean<CategoryNewBean>> iconList = retrofitService.createRs(ApiService.class).getIconList();
        addDisposable(iconList, new BaseObserver<BaseBean<CategoryNewBean>>(baseView) {
            @Override
            public void onSuccess(BaseBean<CategoryNewBean> categoryBaseBean) {
                baseView.getCategoryList(categoryBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * Enabled versions of the Android app; the view compares the first one with its own version.
     */
    public void checkUpdate() {
        HashMap<String, String> map = new HashMap<>();
        // Fixed value: only Android versions are asked for.
        map.put("platform", "ANDROID");
        Observable<BaseBean<List<UpdateBean>>> versions = retrofitService.createRs(ApiService.class).getEnableVersions(map);
        addDisposable(versions, new BaseObserver<BaseBean<List<UpdateBean>>>(baseView) {
            @Override
            public void onSuccess(BaseBean<List<UpdateBean>> listBaseBean) {
                // The list may be null or empty, and getUpdateVersion must handle both.
                baseView.getUpdateVersion(listBaseBean.data);
            }

            // A failed check is silent: the app simply goes on with the installed version.
            @Override
            public void onError(String msg) {

            }
        });
    }
}
