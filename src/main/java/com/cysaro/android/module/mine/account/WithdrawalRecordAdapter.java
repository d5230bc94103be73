/*
 * Fills item_withdrawal_record from one WithdrawalRecord: a label for the payment type, the
 * creation time, the amount in yuan and a status label. Implementing LoadMoreModule gives the
 * adapter the getLoadMoreModule() that WithdrawalRecordActivity pages through.
 */
package com.cysaro.android.module.mine.account;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.WithdrawalRecord;

/**
 * Binds one withdrawal record. Pages through the adapter's load-more module, like AccountAdapter.
 */
public class WithdrawalRecordAdapter extends BaseQuickAdapter<WithdrawalRecord, BaseViewHolder> implements LoadMoreModule {

    public WithdrawalRecordAdapter() {
        super(R.layout.item_withdrawal_record);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, WithdrawalRecord record) {
        // Only the exact value "ZHIFUBAO" gets the Alipay label. Null or any other payment type
        // gets the plain withdrawal label.
        if ("ZHIFUBAO".equals(record.getPaymentType())) {
            baseViewHolder.setText(R.id.tv_record_type, "提现到支付宝");
        } else {
            baseViewHolder.setText(R.id.tv_record_type, "提现");
        }
        // getGmtCreate is treated as epoch milliseconds and formatted with TimeUtils' default
        // pattern.
        baseViewHolder.setText(R.id.tv_record_time, TimeUtils.millis2String(record.getGmtCreate()));
        // The amount is joined as it is, so an amount of 50 shows as "50元".
        baseViewHolder.setText(R.id.tv_record_amount, record.getAmount() + "元");

        // SUCCESS and PROCESSING have their own labels; any other status is a failure, shown
        // with the server's reason when there is one.
        if ("SUCCESS".equals(record.getStatus())) {
            baseViewHolder.setText(R.id.tv_record_status, "提现成功");
        } else if ("PROCESSING".equals(record.getStatus())) {
            baseViewHolder.setText(R.id.tv_record_status, "处理中");
        } else if (!TextUtils.isEmpty(record.getFailedMsg())) {
            baseViewHolder.setText(R.id.tv_record_status, "提现失败：" + record.getFailedMsg());
        } else {
            baseViewHolder.setText(R.id.tv_record_status, "提现失败");
        }
    }

}
