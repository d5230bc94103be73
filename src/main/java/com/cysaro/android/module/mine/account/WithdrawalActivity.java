/*
 * Lets the user pick a fixed amount and withdraw it to a bound Alipay account. onResume loads the
 * account when logged in, and otherwise starts one-key login. showAccountInfo stores the balance
 * string, shows either the no-payment row or the Alipay row, and sets paymentType when a ZHIFUBAO
 * entry exists. Tapping an amount in the grid updates selectedAmount. Both the tap and the load
 * re-evaluate whether the submit button is shown as selected. Submitting rechecks balance and
 * payment type before calling withdraw, and the reply arrives in showMessage, which reloads the
 * balance on success.
 */
package com.cysaro.android.module.mine.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cysaro.android.R;
import com.cysaro.android.base.BaseActivity;
import com.cysaro.android.bean.AccountBean;
import com.cysaro.android.bean.WithdrawalAccount;
import com.cysaro.android.bean.WithdrawalRecord;
import com.cysaro.android.util.OneKeyLoginUtils;
import com.cysaro.android.util.SpUtil;
import com.cysaro.android.util.ToastUtil;
import com.cysaro.android.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import presenter.AccountPresenter;

/**
 * Withdrawal screen. The chosen amount is kept in selectedAmount and sent as a decimal string with the
 * unit removed.
 */
public class WithdrawalActivity extends BaseActivity<AccountPresenter> implements IAccountView {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.layout_alipay)
    public RelativeLayout layoutAlipay;
    @BindView(R.id.layout_no_payment)
    public RelativeLayout layoutNoPayment;
    @BindView(R.id.tv_withdrawal_money)
    public TextView tvWithdrawalMoney;
    @BindView(R.id.recycler_withdrawal)
    public RecyclerView recyclerWithdrawal;

    @BindView(R.id.tv_to_withdrawal)
    public TextView tvToWithdrawal;
    public WithdrawalAmountAdapter amountAdapter;

    /**
     * Equals the first grid label "0.5元" without its unit; it holds until the user taps an amount.
     */
    public String selectedAmount = "0.5";
    /**
     * Empty means no Alipay account was found in the last load; otherwise it holds ZHIFUBAO.
     */
    public String paymentType = "";
    /**
     * The server balance kept as text, "0" before the first load, and parsed as a float for each
     * comparison.
     */
    public String balance = "0";

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public void onSaveSuccess() {
        IAccountView.super.onSaveSuccess();
    }

    @Override
    public void onAccountUpdated() {
        IAccountView.super.onAccountUpdated();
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
    public void showAccountInfo(WithdrawalAccount accountInfo) {
        balance = accountInfo.getBalance();
        tvWithdrawalMoney.setText(accountInfo.getBalance());
        // Cleared on every load, so an Alipay account that a later reload no longer returns is not
        // kept.
        paymentType = "";
        // A missing or empty account list shows the prompt to bind a payment method and hides the
        // Alipay row.
        if (accountInfo.getWithdrawalUserDtos() == null || accountInfo.getWithdrawalUserDtos().size() == 0) {
            layoutNoPayment.setVisibility(View.VISIBLE);
            layoutAlipay.setVisibility(View.GONE);
        } else {
            layoutNoPayment.setVisibility(View.GONE);
            // The Alipay row is hidden first and shown only when a ZHIFUBAO entry is found. A list
            // holding only other types therefore shows neither row.
            layoutAlipay.setVisibility(View.GONE);
            for (WithdrawalAccount.WithdrawalUserDtosbean bean : accountInfo.getWithdrawalUserDtos()) {
                if ("ZHIFUBAO".equals(bean.getPaymentType())) {
                    layoutAlipay.setVisibility(View.VISIBLE);
                    paymentType = "ZHIFUBAO";
                }
            }
        }
        // Selected only when the balance strictly exceeds the chosen amount and Alipay is bound.
        // Example: balance "12.3" with amount "10" selects the button; balance "10" with amount
        // "10" does not.
        if (Float.parseFloat(balance) > Float.parseFloat(selectedAmount) && !TextUtils.isEmpty(paymentType)) {
            tvToWithdrawal.setSelected(true);
        } else {
            tvToWithdrawal.setSelected(false);
        }
    }

    @Override
    public void showMessage(String message) {
        // Only the exact text SUCCESS counts as a successful withdrawal; any other message shows
        // the failure toast. The reload on success refreshes the balance and the button state.
        if ("SUCCESS".equals(message)) {
            ToastUtil.showCustomToast("提现成功，请在支付宝进行查看。");
            presenter.loadWithdrawalAccount();
        } else {
            ToastUtil.showCustomToast("提现失败，请稍后再试。");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initView() {
        tvTitle.setText("提现");
        amountAdapter = new WithdrawalAmountAdapter();
        // A three-column grid holding the six amount labels set in initData, so they fill two
        // rows.
        recyclerWithdrawal.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerWithdrawal.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_14), false));
        recyclerWithdrawal.setAdapter(amountAdapter);
        amountAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ((WithdrawalAmountAdapter) adapter).setSelectedPosition(position);
                // Redraws every cell after the selected position changes so the highlight moves.
                adapter.notifyDataSetChanged();
                String value = (String) adapter.getData().get(position);
                // drop the trailing currency unit from the label
                selectedAmount = value.substring(0, value.length() - 1);
                // Example: tapping "30元" sets selectedAmount to "30"; with balance "50" and Alipay
                // bound, the button becomes selected.
                if (Float.parseFloat(balance) > Float.parseFloat(selectedAmount) && !TextUtils.isEmpty(paymentType)) {
                    tvToWithdrawal.setSelected(true);
                } else {
                    tvToWithdrawal.setSelected(false);
                }
            }
        });
        // Single debouncing ignores rapid repeat taps, which limits duplicate withdraw requests
        // from one press.
        ClickUtils.applySingleDebouncing(tvToWithdrawal, view -> {
            submitWithdrawal(view);
        });
    }

    @Override
    public void initData() {
        // Each label must end with exactly one unit character, because the click handler strips
        // the last character. For example, "0.5元" becomes "0.5".
        List<String> valueList = new ArrayList<>();
        valueList.add("0.5元");
        valueList.add("10元");
        valueList.add("30元");
        valueList.add("50元");
        valueList.add("100元");
        valueList.add("200元");
        amountAdapter.setList(valueList);
    }

    private void submitWithdrawal(View view) {
        // Only a balance strictly below the amount is rejected, so a balance equal to the amount
        // passes this check.
        if (Float.parseFloat(balance) < Float.parseFloat(selectedAmount)) {
            ToastUtil.showCustomToast("账户余额不足");
            return;
        }
        if (TextUtils.isEmpty(paymentType)) {
            ToastUtil.showCustomToast("请绑定提现方式");
            return;
        }
        // The type is sent as the literal ZHIFUBAO, the only non-empty value paymentType can hold.
        presenter.withdraw("ZHIFUBAO", selectedAmount);

    }

    @OnClick({R.id.iv_back, R.id.tv_to_bind, R.id.tv_withdrawal_record, R.id.tv_to_manage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_withdrawal_record:
                startActivity(new Intent(this, WithdrawalRecordActivity.class));
                break;
            // Binding and managing both open BindAccountActivity, which shows the current account
            // and leads to the add or edit form.
            case R.id.tv_to_bind:
            case R.id.tv_to_manage:
                startActivity(new Intent(this, BindAccountActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume refreshes the balance and payout row after the user returns from
        // binding or the record list. When not logged in, one-key login starts and no load happens
        // on this pass.
        boolean isLogin = SpUtil.getBoolean("isLogin");
        if (isLogin) {
            presenter.loadWithdrawalAccount();
        } else {
            OneKeyLoginUtils.getInstance().authLogin();
        }
    }
}
