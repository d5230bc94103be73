/*
 * Fills each lottery-history row with the prize goods name, a masked winner phone and the goods
 * image, which Glide loads into the row's image view.
 */
package com.cysaro.android.module.snapup.detail;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.LotteryResultBean;

public class LotteryHistoryAdapter extends BaseQuickAdapter<LotteryResultBean.ActivityResultVo, BaseViewHolder> {
    public LotteryHistoryAdapter() {
        super(R.layout.item_lottery_history);
    }

    @Override
    public void convert(BaseViewHolder helper, LotteryResultBean.ActivityResultVo bean) {
        helper.setText(R.id.tv_prize_goods_name, bean.getGoodsName());
        // Keeps the first three and the last four of eleven characters, so "12345678901" shows as
        // "123****8901"; a phone shorter than 11 characters throws
        // StringIndexOutOfBoundsException.
        String phone = bean.getPhone().substring(0, 3) + "****" + bean.getPhone().substring(7, 11);
        helper.setText(R.id.tv_prize_info, "幸运用户:" + phone);
        Glide.with(getContext()).load(bean.getGoodsUrl()).into((ImageView) helper.getView(R.id.iv_prize_goods_pic));
    }
}
