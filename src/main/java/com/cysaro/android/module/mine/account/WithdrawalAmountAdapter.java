package com.cysaro.android.module.mine.account;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;

/**
 * Lists the withdrawal amounts as "<number>元" labels; selectedPosition marks the chosen one.
 */
public class WithdrawalAmountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts on the first amount, which is the screen's default selectedAmount.
     */
    public int selectedPosition = 0;

    public WithdrawalAmountAdapter() {
        super(R.layout.item_withdrawal_amount);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String amount) {
        TextView amountTv = baseViewHolder.getView(R.id.tv_withdrawal_amount);
        amountTv.setText(amount);
        // The position is looked up from the item. If two amount strings are equal, both rows take
        // the first one's index and are selected together.
        amountTv.setSelected(selectedPosition == getItemPosition(amount));
    }

    /**
     * Only stores the value; the caller must notify the adapter to redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        // Storing the index does not redraw the list.
        this.selectedPosition = selectedPosition;
    }
}
