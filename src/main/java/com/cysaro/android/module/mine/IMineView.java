/*
 * Callback contract through which a presenter delivers the account screen's data: user info,
 * equity icons, goods, reward-video settings and the reward result. Message display defaults to a
 * custom toast.
 */
package com.cysaro.android.module.mine;

import com.cysaro.android.base.BaseView;
import com.cysaro.android.bean.HomeGoods;
import com.cysaro.android.bean.IconBean;
import com.cysaro.android.bean.TTAdVideoBean;
import com.cysaro.android.bean.UserInfo;
import com.cysaro.android.util.ToastUtil;

import java.util.List;

public interface IMineView extends BaseView {

    void getUserInfo(UserInfo.Userbean data);

    void getEquityIconList(List<IconBean> data);

    void getGoodsList(List<HomeGoods> data);

    void getTTAdVideo(TTAdVideoBean data);

    void adVideoIncome(String data);

    void adVideoIncomeFail();

    /**
     * Implementers may keep this default; MineFragment overrides it only to call it.
     */
    default void showMessage(String message) {
        ToastUtil.showCustomToast(message);
    }

}
