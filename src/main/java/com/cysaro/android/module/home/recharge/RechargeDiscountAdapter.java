/*
 * Shows recharge discount entries as rows with a text and a check mark, and marks the row at the
 * selected position. The highlight is toggled, not set: each bind of the selected row flips the
 * layout's current selected state, so binding it again clears the mark.
 */
package com.cysaro.android.module.home.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.RechargeDiscountBean;

public class RechargeDiscountAdapter extends BaseQuickAdapter<RechargeDiscountBean, BaseViewHolder>{
    /**
     * -1 matches no row in the list, so nothing is marked until setSelectedPosition is called.
     */
    public int selectedPosition = -1;
    public RechargeDiscountAdapter() {
        super(R.layout.item_recharge_discount);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RechargeDiscountBean discountBean) {
        baseViewHolder.setText(R.id.tv_recharge_discount,discountBean.getContent());

        RelativeLayout layout = baseViewHolder.getView(R.id.layout_coupon);
        ImageView ivCouponChecked = baseViewHolder.getView(R.id.iv_coupon_checked);

        // Example: with selectedPosition 2, the first bind of row 2 selects it and shows the check
        // mark; a second bind of row 2 unselects it and hides the mark.
        if (selectedPosition == getItemPosition(discountBean)) {
            if (layout.isSelected()) {
                layout.setSelected(false);
                ivCouponChecked.setVisibility(View.GONE);
            } else {
                layout.setSelected(true);
                ivCouponChecked.setVisibility(View.VISIBLE);
            }
        } else {
            layout.setSelected(false);
            ivCouponChecked.setVisibility(View.GONE);
        }

    }

    /**
     * Only stores the index; the caller must notify the adapter so rows are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
