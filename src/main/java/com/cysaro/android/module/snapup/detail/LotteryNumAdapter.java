/*
 * Binds a list of lottery numbers, one string per row, writing each straight into the row's number
 * text view without formatting.
 */
package com.cysaro.android.module.snapup.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;

public class LotteryNumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LotteryNumAdapter() {
        super(R.layout.item_lottery_num);
    }

    @Override
    public void convert(BaseViewHolder helper, String lotteryNum) {
        helper.setText(R.id.tv_lottery_num, lotteryNum);
    }
}
