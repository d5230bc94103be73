/*
 * Shows quick recharge options, each with an amount plus "元" and a price line, and marks the
 * option at the selected position. Each bind of the selected option flips the layout's selected
 * state along with the tag's visibility, so binding it again clears the mark.
 */
package com.cysaro.android.module.home.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.RechargeMoneyBean;

public class RechargeMoneyQuickAdapter extends BaseQuickAdapter<RechargeMoneyBean, BaseViewHolder>{
    /**
     * Starts at -1 so no option matches until a position is set.
     */
    public int selectedPosition = -1;
    public RechargeMoneyQuickAdapter() {
        super(R.layout.item_recharge_money_quick);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RechargeMoneyBean money) {
        baseViewHolder.setText(R.id.tv_recharge_money,money.getAmount()+"元");
        // The price is turned into a string by concatenation and shown as is, without the "元"
        // suffix.
        baseViewHolder.setText(R.id.tv_discount_money,money.getPrice()+"");



        RelativeLayout moneyLayout = baseViewHolder.getView(R.id.layout_recharge_quick);

        ImageView tagIv = baseViewHolder.getView(R.id.iv_choose_tag);

        // The selection flag lives on the layout view, so the layout's state drawables follow the
        // toggle below.
        if (selectedPosition == getItemPosition(money)) {
            if (moneyLayout.isSelected()) {
                moneyLayout.setSelected(false);
                tagIv.setVisibility(View.GONE);
            } else {
                moneyLayout.setSelected(true);
                tagIv.setVisibility(View.VISIBLE);
            }
        } else {
            moneyLayout.setSelected(false);
            tagIv.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a following notify call before the rows change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
