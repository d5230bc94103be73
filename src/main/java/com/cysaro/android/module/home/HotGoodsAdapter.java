/*
 * Lists IconBean items with the item_hot_goods layout, loading each item's icon URL into the
 * iv_hot_image view through Glide with the adapter's context.
 */
package com.cysaro.android.module.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.IconBean;

public class HotGoodsAdapter  extends BaseQuickAdapter<IconBean, BaseViewHolder> {

    public HotGoodsAdapter(){
        super(R.layout.item_hot_goods);
    }

    @Override
    public void convert(BaseViewHolder helper, IconBean item) {
        // No placeholder or error image is set, so only the image returned for the URL is shown.
        Glide.with(getContext()).load(item.getIconUrl()).into((ImageView) helper.getView(R.id.iv_hot_image));
    }
}
