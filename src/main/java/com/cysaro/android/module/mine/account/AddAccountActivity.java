/*
 * Form screen for entering or editing an Alipay payout account. initData reads an optional account
 * passed as a serializable extra and pre-fills the three fields. Saving checks that no field is
 * empty, builds a parameter map and asks the presenter to add a new account. When an account was
 * passed in, it asks the presenter to update that account by id instead. The presenter reports
 * back through onSaveSuccess or onAccountUpdated, and both close the screen; the other view
 * callbacks forward to the interface defaults.
 */
package com.cysaro.android.module.mine.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.cysaro.android.R;
import com.cysaro.android.base.BaseActivity;
import com.cysaro.android.bean.AccountBean;
import com.cysaro.android.bean.WithdrawalAccount;
import com.cysaro.android.bean.WithdrawalRecord;
import com.cysaro.android.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import presenter.AccountPresenter;

public class AddAccountActivity extends BaseActivity<AccountPresenter> implements IAccountView {
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.et_zhifubao_name)
    public EditText etZhifubaoName;

    @BindView(R.id.et_real_name)
    public EditText etRealName;

    @BindView(R.id.et_phone)
    public EditText etPhone;

    /**
     * Null means add mode. When set, the screen is in edit mode and this entry's id is sent with
     * the update.
     */
    public WithdrawalAccount.WithdrawalUserDtosbean accountInfo;

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public void onSaveSuccess() {
        // Closes the form after a new account is saved. BindAccountActivity, which starts this
        // screen, reloads in its onResume and so shows the new account.
        finish();
        KeyboardUtils.hideSoftInput(AddAccountActivity.this);
    }

    @Override
    public void onAccountUpdated() {
        finish();
        KeyboardUtils.hideSoftInput(AddAccountActivity.this);
    }

    @Override
    public void showAccountInfo(WithdrawalAccount accountInfo) {
        IAccountView.super.showAccountInfo(accountInfo);
    }

    @Override
    public void showMessage(String message) {
        // Server messages for this screen appear as a plain toast through the interface default.
        IAccountView.super.showMessage(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_account;
    }

    @Override
    public void initView() {
        tvTitle.setText("添加支付宝账号信息");
    }

    @Override
    public void initData() {
        // A null intent leaves the form empty and the screen in add mode.
        if (getIntent() == null) {
            return;
        }
        // The key must match the one BindAccountActivity uses. That screen passes null when it
        // found no Alipay entry, which also leaves add mode.
        accountInfo = (WithdrawalAccount.WithdrawalUserDtosbean) getIntent().getSerializableExtra("withdrawal_account_info");
        if (accountInfo != null) {
            etZhifubaoName.setText(accountInfo.getAccount());
            etRealName.setText(accountInfo.getName());
            etPhone.setText(accountInfo.getMobile());
        }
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


    @OnClick({R.id.iv_back, R.id.tv_to_save})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_to_save) {
            String account = etZhifubaoName.getText().toString();
            String realName = etRealName.getText().toString();
            String phone = etPhone.getText().toString();
            // Fields are checked in the order account, name, phone. The first empty one shows a
            // toast and stops, so each tap shows at most one message. TextUtils.isEmpty does not
            // trim, so a lone space passes.
            if (TextUtils.isEmpty(account)) {
                ToastUtil.showCustomToast("请输入您的支付宝账号");
                return;
            }
            if (TextUtils.isEmpty(realName)) {
                ToastUtil.showCustomToast("请输入您的真实姓名");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showCustomToast("请输入您的手机号");
                return;
            }

            HashMap<String, String> param = new HashMap<>();
            // The type is fixed to ZHIFUBAO, the value BindAccountActivity and WithdrawalActivity
            // search for in the loaded list.
            param.put("paymentType", "ZHIFUBAO");
            param.put("account", account);
            param.put("name", realName);
            param.put("mobile", phone);

            // Whether an account came in through the intent decides between the add and update
            // calls; only the update carries the id.
            if (accountInfo == null) {
                presenter.addWithdrawalAccount(param);
            } else {
                param.put("id", accountInfo.getId());
                presenter.updateWithdrawalAccount(param);
            }


        }
    }
}
