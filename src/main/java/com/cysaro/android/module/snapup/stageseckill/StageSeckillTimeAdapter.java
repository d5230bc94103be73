/*
 * Binds the stage tabs. Each shows an hour label and a status label taken from the stage's first
 * goods item, with the tab at selectedPosition highlighted. The fragment sets the selection and
 * calls notifyDataSetChanged so every tab redraws.
 */
package com.cysaro.android.module.snapup.stageseckill;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.StageKillGoodsBean;

public class StageSeckillTimeAdapter extends BaseQuickAdapter<StageKillGoodsBean.GoodsLisbean, BaseViewHolder> {

    /**
     * Stays -1 until the fragment selects a tab, so no tab is highlighted before the first load.
     */
    public int selectedPosition = -1;//默认无选中

    public StageSeckillTimeAdapter() {
        super(R.layout.item_stage_seckill_time);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, StageKillGoodsBean.GoodsLisbean goodsLisbean) {
        TextView tv_stage_time = holder.getView(R.id.tv_stage_time);
        TextView tv_join_status = holder.getView(R.id.tv_join_status);
        // Compared with the layout position, so the highlight follows the list order. Both
        // branches set the background, size and selected state, so reused tabs reset.
        if (holder.getLayoutPosition() == selectedPosition) {
            holder.getView(R.id.layout_content_bg).setBackground(getContext().getDrawable(R.drawable.shape_stage_seckill_time));
            tv_stage_time.setSelected(true);
            tv_stage_time.setTextSize(18);

            tv_join_status.setSelected(true);
        } else {
            holder.getView(R.id.layout_content_bg).setBackground(null);
            tv_stage_time.setSelected(false);
            tv_stage_time.setTextSize(16);

            tv_join_status.setSelected(false);
        }
        // The last two characters are the hour, so a value ending in 14 shows as 14:00. Values of
        // two characters or fewer leave the text unchanged.
        if (!TextUtils.isEmpty(goodsLisbean.getDateNumber()) && goodsLisbean.getDateNumber().length() > 2) {
            holder.setText(R.id.tv_stage_time, goodsLisbean.getDateNumber().substring(goodsLisbean.getDateNumber().length() - 2) + ":00");
        }
        // Only the first goods item sets the stage label; a stage with no goods sets none.
        if (!goodsLisbean.getGoodsListVos().isEmpty() && goodsLisbean.getGoodsListVos().get(0) != null) {
            // Status 0 means pending. Otherwise zero remaining means sold out, and any other count
            // means the sale has started.
            if (goodsLisbean.getGoodsListVos().get(0).getStatus() == 0){//待开抢
                holder.setText(R.id.tv_join_status, "待开抢");
            } else {
                if (goodsLisbean.getGoodsListVos().get(0).getSurplusNumber() == 0){//已抢完
                    holder.setText(R.id.tv_join_status, "已抢光");
                } else {//可参与
                    holder.setText(R.id.tv_join_status, "已开抢");
                }
            }
        }
    }

    /**
     * 用于改变选中position背景
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
