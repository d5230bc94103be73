package com.cysaro.android.module.mine.order;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.OrderBean;

/**
 * Binds one order row: content, status, amount, payment type and creation time. Pages through the
 * adapter's load-more module.
 */
public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Each row uses item_order. Load-more works because the class implements LoadMoreModule.
     */
    public OrderAdapter() {
        super(R.layout.item_order);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, OrderBean orderBean) {
        baseViewHolder.setText(R.id.tv_order_content, orderBean.getContent());
        // The amount is printed as given after the yuan sign: 9.9 shows as "￥9.9".
        baseViewHolder.setText(R.id.tv_order_amount, "￥" + orderBean.getAmount());

        // Same reading as the payment result page: SUCCESS and PAYMENT are paid, PROCESSING is
        // pending and anything else failed.
        if ("SUCCESS".equals(orderBean.getStatus()) || "PAYMENT".equals(orderBean.getStatus())) {
            // The literal comes first in each equals, so a null status falls through to the failed
            // label.
            baseViewHolder.setText(R.id.tv_order_status, "支付成功");
        } else if ("PROCESSING".equals(orderBean.getStatus())) {
            baseViewHolder.setText(R.id.tv_order_status, "支付中");
        } else {
            baseViewHolder.setText(R.id.tv_order_status, "支付失败");
        }

        // Every branch sets the text, including the empty one for an unknown or null type. A
        // recycled row therefore never keeps another order's payment label.
        if ("ZHIFUBAO".equals(orderBean.getPaymentType())) {
            baseViewHolder.setText(R.id.tv_order_payment, "支付宝支付");
        } else if ("WEIXIN".equals(orderBean.getPaymentType())) {
            baseViewHolder.setText(R.id.tv_order_payment, "微信支付");
        } else {
            baseViewHolder.setText(R.id.tv_order_payment, "");
        }

        // An order without a creation time shows no time rather than 1970.
        if (orderBean.getGmtCreate() != null) {
            // The time is shown in the default pattern of TimeUtils.
            baseViewHolder.setText(R.id.tv_order_time, TimeUtils.millis2String(orderBean.getGmtCreate()));
        } else {
            baseViewHolder.setText(R.id.tv_order_time, "");
        }
    }

}
