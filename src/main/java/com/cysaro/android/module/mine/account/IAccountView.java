package com.cysaro.android.module.mine.account;

import com.cysaro.android.base.BaseView;
import com.cysaro.android.bean.AccountBean;
import com.cysaro.android.bean.WithdrawalAccount;
import com.cysaro.android.bean.WithdrawalRecord;

import java.util.List;

/**
 * Callbacks the AccountPresenter uses to deliver results. Each screen implements all of them,
 * including ones it only forwards to AccountViewHelper.
 */
public interface IAccountView extends BaseView {

    void showAccountInfo(WithdrawalAccount account);

    void showMessage(String message);

    void onAccountUpdated();

    void showAccountList(List<AccountBean> accountBeanList);

    void showAccount(AccountBean accountBean);

    void showWithdrawalRecords(List<WithdrawalRecord> accountBeanList);

    void onSaveSuccess();

}
