/*
 * Shows the user's bound Alipay payout account and opens the edit form for it. Each onResume asks
 * the presenter to load the withdrawal accounts. showAccountInfo scans the returned list for a
 * ZHIFUBAO entry, keeps it in accountInfo and shows its account in black with an edit icon.
 * Tapping the account row starts AddAccountActivity with that entry, or with null if none was
 * found, so the form opens in edit or add mode. Returning from the form resumes this screen, which
 * reloads and shows the change.
 */
package com.cysaro.android.module.mine.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysaro.android.R;
import com.cysaro.android.base.BaseActivity;
import com.cysaro.android.bean.AccountBean;
import com.cysaro.android.bean.WithdrawalAccount;
import com.cysaro.android.bean.WithdrawalRecord;

import java.util.List;

import presenter.AccountPresenter;

public class BindAccountActivity extends BaseActivity<AccountPresenter> implements IAccountView {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_account_info)
    public TextView tvAccountInfo;

    /**
     * Stays null until a load finds a ZHIFUBAO entry. A later load without one does not clear it,
     * so the previous entry and display remain.
     */
    public WithdrawalAccount.WithdrawalUserDtosbean accountInfo;

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public void onAccountUpdated() {
        IAccountView.super.onAccountUpdated();
    }

    @Override
    public void onSaveSuccess() {
        IAccountView.super.onSaveSuccess();
    }

    @Override
    public void showAccountList(List<AccountBean> accountBeanList) {
        IAccountView.super.showAccountList(accountBeanList);
    }

    @Override
    public void showAccount(AccountBean accountBean) {
        IAccountView.super.showAccount(accountBean);
    }

    @Override
    public void showWithdrawalRecords(List<WithdrawalRecord> records) {
        IAccountView.super.showWithdrawalRecords(records);
    }

    @Override
    public void showAccountInfo(WithdrawalAccount account) {
        // An empty or missing list returns early and leaves the row in its layout's initial look.
        if (account.getWithdrawalUserDtos() == null || account.getWithdrawalUserDtos().size() == 0) {
            return;
        }
        // The loop does not stop at a match, so if several ZHIFUBAO entries come back, the last
        // one is kept and displayed.
        for (WithdrawalAccount.WithdrawalUserDtosbean bean : account.getWithdrawalUserDtos()) {
            if ("ZHIFUBAO".equals(bean.getPaymentType())) {
                this.accountInfo = bean;
                tvAccountInfo.setText(bean.getAccount());
                tvAccountInfo.setTextColor(getResources().getColor(R.color.black));
                tvAccountInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_edit), null);
            }
        }

    }

    @Override
    public void showMessage(String message) {
        IAccountView.super.showMessage(message);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void initView() {
        tvTitle.setText("收款账号绑定");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_back, R.id.layout_account_info})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.layout_account_info) {
            Intent intent = new Intent(BindAccountActivity.this, AddAccountActivity.class);
            // When no account was found this puts null. AddAccountActivity then reads null and
            // opens in add mode.
            intent.putExtra("withdrawal_account_info", accountInfo);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the display each time the user comes back
        // from the form.
        presenter.loadWithdrawalAccount();
    }

}
