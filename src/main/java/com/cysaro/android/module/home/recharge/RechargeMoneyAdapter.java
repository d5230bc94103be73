/*
 * Shows recharge amounts as tiles with a "元" suffix and a choose tag, and marks the tile at the
 * selected position. Each bind of the selected tile flips the text view's selected state, so
 * binding that tile again deselects it.
 */
package com.cysaro.android.module.home.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.RechargeMoneyBean;
import com.cysaro.android.util.TextViewUtils;

public class RechargeMoneyAdapter extends BaseQuickAdapter<RechargeMoneyBean, BaseViewHolder>{
    /**
     * -1 matches no tile, so every tile starts unmarked.
     */
    public int selectedPosition = -1;
    public RechargeMoneyAdapter() {
        super(R.layout.item_recharge_money);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RechargeMoneyBean money) {
        // Passes the full text, the "元" suffix and a 0.8f factor to the helper, which sets the
        // amount label's text.
        TextViewUtils.setTextSizePro(baseViewHolder.getView(R.id.tv_recharge_money),money.getAmount()+"元","元",0.8f);

        TextView moneyTv = baseViewHolder.getView(R.id.tv_recharge_money);

        ImageView tagIv = baseViewHolder.getView(R.id.iv_choose_tag);

        // Example: selectedPosition 0 and the text view not selected → it becomes selected and the
        // tag shows; binding tile 0 again reverses both.
        if (selectedPosition == getItemPosition(money)) {
            if (moneyTv.isSelected()) {
                moneyTv.setSelected(false);
                tagIv.setVisibility(View.GONE);
            } else {
                moneyTv.setSelected(true);
                tagIv.setVisibility(View.VISIBLE);
            }
        } else {
            moneyTv.setSelected(false);
            tagIv.setVisibility(View.GONE);
        }

    }

    /**
     * Does not refresh anything itself; the caller must notify the adapter after changing the
     * index.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
