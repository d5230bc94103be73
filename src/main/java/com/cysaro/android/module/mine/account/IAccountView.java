package com.cysaro.android.module.mine.account;

import com.cysaro.android.base.BaseView;
import com.cysaro.android.bean.AccountBean;
import com.cysaro.android.bean.WithdrawalAccount;
import com.cysaro.android.bean.WithdrawalRecord;
import com.cysaro.android.util.ToastUtil;

import java.util.List;

/**
 * Callbacks the AccountPresenter uses to deliver results. Each screen overrides the ones it needs
 * and forwards the rest to these defaults.
 */
public interface IAccountView extends BaseView {

    default void showAccountInfo(WithdrawalAccount account) {
    }

    default void showMessage(String message) {
        ToastUtil.showCustomToast(message);
    }

    default void onAccountUpdated() {
    }

    default void showAccountList(List<AccountBean> accountBeanList) {
    }

    default void showAccount(AccountBean accountBean) {
    }

    default void showWithdrawalRecords(List<WithdrawalRecord> records) {
    }

    default void onSaveSuccess() {
    }

}
