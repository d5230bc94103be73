/*
 * Renders one account ledger entry per list row. It maps the entry's business type code to a
 * Chinese label, which is written into two text views. It formats the creation time and prefixes
 * the amount with a sign chosen by the entry's direction. Implementing LoadMoreModule enables the
 * quick adapter's load-more support, so a list screen can page entries in.
 */
package com.cysaro.android.module.mine.account;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.AccountBean;

public class AccountAdapter extends BaseQuickAdapter<AccountBean, BaseViewHolder> implements LoadMoreModule {

    public AccountAdapter() {
        super(R.layout.item_account);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, AccountBean accountBean) {
        // Unknown or null business types fall to the last branch and blank both labels, so a
        // recycled row never keeps the text of an earlier entry.
        if ("REBATE".equals(accountBean.getBusinessType())) {
            baseViewHolder.setText(R.id.tv_rebate_type, "淘宝返佣");
            baseViewHolder.setText(R.id.tv_account_name, "淘宝返佣");
        } else if ("REBATE_PDD".equals(accountBean.getBusinessType())) {
            baseViewHolder.setText(R.id.tv_rebate_type, "拼多多返佣");
            baseViewHolder.setText(R.id.tv_account_name, "拼多多返佣");
        } else if ("WITHDRAWAL".equals(accountBean.getBusinessType())) {
            baseViewHolder.setText(R.id.tv_rebate_type, "提现");
            baseViewHolder.setText(R.id.tv_account_name, "提现");
        } else if ("VICENTIVE_VIDEO".equals(accountBean.getBusinessType())) {
            baseViewHolder.setText(R.id.tv_rebate_type, "观看视频");
            baseViewHolder.setText(R.id.tv_account_name, "观看视频");
        } else {
            baseViewHolder.setText(R.id.tv_rebate_type, "");
            baseViewHolder.setText(R.id.tv_account_name, "");
        }
        // gmtCreate is treated as epoch milliseconds and formatted with the utility's default
        // pattern.
        baseViewHolder.setText(R.id.tv_time, TimeUtils.millis2String(accountBean.getGmtCreate()));

        // Example: an amount of 10 shows "+10元" for ENTRY, "-10元" for CHARGE_OUT, and an unsigned
        // "10元" for any other or null direction.
        if ("ENTRY".equals(accountBean.getDirection())) {
            baseViewHolder.setText(R.id.tv_rebate_money, "+" + accountBean.getAmount() + "元");
        } else if ("CHARGE_OUT".equals(accountBean.getDirection())) {
            baseViewHolder.setText(R.id.tv_rebate_money, "-" + accountBean.getAmount() + "元");
        } else {
            baseViewHolder.setText(R.id.tv_rebate_money, accountBean.getAmount() + "元");
        }
    }

}
