package com.cysaro.android.module.mine.login;

import com.cysaro.android.base.BaseView;
import com.cysaro.android.bean.UpdateBean;

import java.util.List;

/**
 * Callbacks of the settings presenter: logout, account deletion and the update check.
 */
public interface ILoginView extends BaseView {

    /**
     * The server session has been removed.
     */
    void logout();

    /**
     * The account has been closed on the server.
     */
    void goToMainAfterLogout();

    /**
     * Enabled versions, newest first; may be null or empty.
     */
    void getUpdateVersion(List<UpdateBean> updateFiles);
}
