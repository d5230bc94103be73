/*
 * Renders each snap-up goods row: the image with a rounded border transform, the name, participant
 * count, original price and a join button whose background shows whether the user has already
 * joined. GoodsZoneFragment supplies the list, shows an empty layout when it has no rows, and
 * handles row taps.
 */
package com.cysaro.android.module.snapup.goods;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.SnapUpGoodsBean;
import com.cysaro.android.util.ScreenUtils;
import com.cysaro.android.widget.BorderRoundTransform;
import com.cysaro.android.widget.BorderRoundTransformation;

public class GoodsZoneAdapter extends BaseQuickAdapter<SnapUpGoodsBean, BaseViewHolder> {
    public GoodsZoneAdapter() {
        super(R.layout.item_goods_zone);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void convert(BaseViewHolder helper, SnapUpGoodsBean bean) {
        // Built anew on every bind; the placeholder drawable shows in the image view while the
        // goods image loads.
        BorderRoundTransform transform =
                new BorderRoundTransform(0.5f, R.color.black_20000000, 8);
        BorderRoundTransformation roundTransformation =
                new BorderRoundTransformation(getContext(), ScreenUtils.dp2px(getContext(), 8), 0, 1, Color.RED, 15);
        Glide.with(getContext()).load(bean.getGoodsUrl())
                .transform(transform)
                .placeholder(R.drawable.home_data_default_bg)
                .into((ImageView) helper.getView(R.id.iv_goods_pic));
        helper.setText(R.id.tv_goods_title, bean.getGoodsName());
        // join_people is used as a format pattern, with the participant count as its single
        // argument.
        helper.setText(R.id.tv_join_people, String.format(getContext().getString(R.string.join_people), bean.getCount()));
        helper.setText(R.id.tv_origin_goods_price, "￥" + bean.getGoodsPrices());
        TextView tvToJoin = helper.getView(R.id.tv_to_join);
        // isCanjia true means already joined; GoodsZoneFragment reads the same flag to skip the
        // join request when such a row is tapped.
        if (bean.isCanjia()) {
            tvToJoin.setBackground(getContext().getDrawable(R.drawable.snap_up_has_joined));
        } else {
            tvToJoin.setBackground(getContext().getDrawable(R.drawable.snap_up_to_join));
        }

    }
}
