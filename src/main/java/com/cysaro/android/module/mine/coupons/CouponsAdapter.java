package com.cysaro.android.module.mine.coupons;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.RechargeDiscountBean;

/**
 * Binds one coupon: its value, the recharge amount it applies to, its text, validity and status.
 */
public class CouponsAdapter extends BaseQuickAdapter<RechargeDiscountBean, BaseViewHolder> {

    public CouponsAdapter() {
        super(R.layout.item_coupons);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, RechargeDiscountBean coupon) {
        // Coupon value with the currency sign in front, e.g. 5 shows as "￥5".
        baseViewHolder.setText(R.id.tv_coupons_amount, "￥" + coupon.getCouponsAmount());
        // The recharge amount the coupon needs, e.g. 50 shows as "充值50元可用".
        baseViewHolder.setText(R.id.tv_coupons_condition, "充值" + coupon.getAmount() + "元可用");
        baseViewHolder.setText(R.id.tv_coupons_content, coupon.getContent());
        // Both dates are shown as the server formats them.
        baseViewHolder.setText(R.id.tv_coupons_time, coupon.getCreateDateTimeStr() + " - " + coupon.getEndDateTimeStr());
        // The server sends the status as display text, e.g. "可领取".
        baseViewHolder.setText(R.id.tv_coupons_status, coupon.getStatus());
    }

}
