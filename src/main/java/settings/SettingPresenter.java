package settings;

import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseObserver;
import com.cysaro.android.base.BasePresenter;
import com.cysaro.android.bean.UpdateBean;
import com.cysaro.android.module.mine.login.ILoginView;
import com.cysaro.android.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Presenter for the settings screen: the update check, logout and account deletion.
 */
public class SettingPresenter extends BasePresenter<ILoginView> {

    public SettingPresenter(ILoginView baseView) {
        super(baseView);
    }

    /**
     * Asks for the enabled Android versions; the screen compares the first with its own code.
     */
    public void checkUpdate() {
        // Same request as on the home tab, but here a failed check is shown as a toast instead of
        // being silent.
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        Observable<BaseBean<List<UpdateBean>>> versions = retrofitService.createRs(ApiService.class).getEnableVersions(map);
        addDisposable(versions, new BaseObserver<BaseBean<List<UpdateBean>>>(baseView) {
            @Override
            public void onSuccess(BaseBean<List<UpdateBean>> listBaseBean) {
                baseView.getUpdateVersion(listBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * Removes the token on the server. The screen logs out locally on either answer, so a failed
     * request never keeps the user signed in.
     */
    public void logout() {
        Observable<BaseBean<String>> logout = retrofitService.createRs(ApiService.class).logout();
        addDisposable(logout, new BaseObserver<BaseBean<String>>(baseView) {
            @Override
            public void onSuccess(BaseBean<String> stringBaseBean) {
                baseView.logout();
            }

            @Override
            public void onError(String msg) {
                // Failure also logs out, so the local sign-out never depends on the server
                // answering.
                baseView.logout();
            }
        });
    }

    /**
     * Closes the account on the server.
     */
    public void deleteAccount() {
        Observable<BaseBean<String>> logOff = retrofitService.createRs(ApiService.class).logOff();
        addDisposable(logOff, new BaseObserver<BaseBean<String>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<String> stringBaseBean) {
                // Only a confirmed closure leaves the screen. On a failure the toast shows and the
                // user stays signed in.
                baseView.goToMainAfterLogout();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }
}
