/*
 * Binds each goods row of the selected stage: name, picture, counts, struck-through original price
 * and a buy button. The button's label, background and clickability come from the row's status,
 * joined flag and remaining count. Taps on the button reach the fragment through the child-click
 * id registered in the constructor.
 */
package com.cysaro.android.module.snapup.stageseckill;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.StageKillGoodsBean;

public class StageSeckillGoodsAdapter extends BaseQuickAdapter<StageKillGoodsBean.GoodsLisbean.GoodsListVosbean, BaseViewHolder> {

    /**
     * Set by the fragment's stage selection but not read in convert.
     */
    public int selectedPosition = -1;//默认无选中

    public StageSeckillGoodsAdapter() {
        super(R.layout.item_stage_seckill_goods);
        // Only tv_to_buy reports child clicks, which is the fragment's join entry point.
        addChildClickViewIds(R.id.tv_to_buy);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, StageKillGoodsBean.GoodsLisbean.GoodsListVosbean goodsListVosbean) {
        holder.setText(R.id.tv_stage_seckill_goods_title, goodsListVosbean.getGoodsName());
        Glide.with(getContext()).load(goodsListVosbean.getGoodsUrl()).into((ImageView) holder.getView(R.id.iv_stage_seckill_goods_pic));
        // Fills the limit_goods_count format with the total goods number first and the remaining
        // number second.
        holder.setText(R.id.tv_goods_count, String.format(getContext().getResources().getString(R.string.limit_goods_count), goodsListVosbean.getGoodsNumber(), goodsListVosbean.getSurplusNumber()));
        holder.setText(R.id.tv_origin_price, "￥" + goodsListVosbean.getGoodsPrices());
        TextView tv_origin_price = holder.getView(R.id.tv_origin_price);
        // Replacing the paint flags with the strike-through flag marks the price as the original
        // one.
        tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tv_origin_price.getPaint().setAntiAlias(true);//添加抗锯齿
        // Status 1 means the sale has started. Any other status shows the pending label.
        if (goodsListVosbean.getStatus() == 1){
            // An item already joined stays disabled even while stock remains.
            if (goodsListVosbean.isCanjia()){
                holder.setText(R.id.tv_to_buy,"已参与");
                holder.getView(R.id.tv_to_buy).setBackground(getContext().getResources().getDrawable(R.drawable.shape_seckill_finish));
                holder.getView(R.id.tv_to_buy).setClickable(false);
            } else {
                // Zero or fewer remaining means sold out.
                if (goodsListVosbean.getSurplusNumber() > 0) {
                    holder.setText(R.id.tv_to_buy, "立即抢购");
                    holder.getView(R.id.tv_to_buy).setBackground(getContext().getResources().getDrawable(R.drawable.shape_seckill_to_buy));
                    holder.getView(R.id.tv_to_buy).setClickable(true);
                } else {
                    holder.setText(R.id.tv_to_buy, "已抢光");
                    holder.getView(R.id.tv_to_buy).setBackground(getContext().getResources().getDrawable(R.drawable.shape_seckill_finish));
                    holder.getView(R.id.tv_to_buy).setClickable(false);
                }
            }
        }else{
            // Every branch sets the label, background and clickability, so reused rows carry over
            // no state from earlier items.
            holder.setText(R.id.tv_to_buy, "待开抢");
            holder.getView(R.id.tv_to_buy).setBackground(getContext().getResources().getDrawable(R.drawable.shape_seckill_begin_later));
            holder.getView(R.id.tv_to_buy).setClickable(false);
        }
    }

    /**
     * 记录选中的position
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
