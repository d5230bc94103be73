/*
 * Keeps one lazily created instance. authLogin starts a chain of three asynchronous steps, and
 * each step starts the next only when it succeeds. The last step stores the session through SpUtil
 * and posts EventLogin so that other screens can react to the login. Both network replies are
 * handled on the main thread, which is where the toasts are shown and the values are stored.
 */
package com.cysaro.android.util;

import android.text.TextUtils;

import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseObserver;
import com.cysaro.android.bean.EventLogin;
import com.cysaro.android.bean.RequestUser;
import com.cysaro.android.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import carrier.OneKeyAuth;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.RetrofitClient;

/**
 * One-key login: the carrier gives a token for this device's number, sms/getMobile turns the
 * token into the number, and oauth/token logs that number in. Any failure only shows a toast.
 */
public class OneKeyLoginUtils {
    private static OneKeyLoginUtils instance;

    /**
     * Synchronized, so calls from several threads at once still create just one instance.
     */
    public static synchronized OneKeyLoginUtils getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginUtils();
        }
        return instance;
    }

    public void authLogin() {
        OneKeyAuth.getToken(new OneKeyAuth.TokenListener() {
            @Override
            public void onTokenSuccess(String token) {
                // The carrier token is passed straight on to be exchanged for the phone number.
                getMobile(token);
            }

            @Override
            public void onTokenFailed(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    //运营商token换手机号
    private void getMobile(String token) {
        RequestUser requestUser = new RequestUser();
        requestUser.setToken(token);
        // The request runs on the io scheduler and its result is handled on the main thread, which
        // the toasts and the next request rely on.
        RetrofitClient.getInstance().create(ApiService.class)
                .getMobile(requestUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean<String>>(null) {
                    @Override
                    public void onSuccess(BaseBean<String> bean) {
                        // A null or empty number stops the chain and shows the server's message
                        // instead.
                        if (!TextUtils.isEmpty(bean.data)) {
                            login(bean.data);
                        } else {
                            ToastUtil.showCustomToast(bean.msg);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.showCustomToast(message);
                    }
                });
    }

    //手机号登录
    private void login(String phone) {
        HashMap<String, String> body = new HashMap<>();
        body.put("phone", phone);
        RetrofitClient.getInstance().create(ApiService.class)
                .login(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean<UserInfo>>(null) {
                    @Override
                    public void onSuccess(BaseBean<UserInfo> bean) {
                        UserInfo userInfo = bean.data;
                        // All three are checked because the lines below read the access token from
                        // getToken() and the level from getUser().
                        if (userInfo == null || userInfo.getToken() == null || userInfo.getUser() == null) {
                            ToastUtil.showCustomToast(bean.msg);
                            return;
                        }
                        // Same keys SettingActivity removes on logout; "isMember" holds the level
                        // as the screens read it (0 = not a member).
                        SpUtil.setString("token", userInfo.getToken().getAccess_token());
                        SpUtil.setBoolean("isLogin", true);
                        SpUtil.setString("phone", phone);
                        SpUtil.setInt("isMember", userInfo.getUser().getLevel());
                        ToastUtil.showCustomToast("登录成功");
                        // The event is posted after the keys are stored, so any subscriber that
                        // reads SpUtil sees the new login.
                        EventBus.getDefault().post(new EventLogin());
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.showCustomToast(message);
                    }
                });
    }
}
