/*
 * View contract that receives a loaded user record through getUserInfo.
 */
package com.cysaro.android.module.member;

import com.cysaro.android.base.BaseView;
import com.cysaro.android.bean.UserInfo;

public interface IMemberView extends BaseView {

    void getUserInfo(UserInfo.Userbean userbean);
}
