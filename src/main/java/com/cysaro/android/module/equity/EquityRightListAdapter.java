/*
 * Fills one category's icon grid, where each cell shows an icon's name, description, image and an
 * optional tag. EquityRightAdapter uses it inside its rows and attaches the item click listener
 * there.
 */
package com.cysaro.android.module.equity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.IconBean;
import com.cysaro.android.util.ScreenUtils;

/**
 * 权益中心图标列表适配器
 */
public class EquityRightListAdapter extends BaseQuickAdapter<IconBean, BaseViewHolder> {

    public EquityRightListAdapter() {
        super(R.layout.item_equity_category);
        // Registers the item_category view for child-click callbacks, which reach only a child
        // click listener set on this adapter.
        addChildClickViewIds(R.id.item_category);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IconBean item) {
        helper.setText(R.id.tv_title, item.getIconName());
        helper.setText(R.id.tv_desc, item.getIconUescribe());
        RequestOptions options = new RequestOptions();
        options.override(ScreenUtils.dp2px(getContext(), 36), ScreenUtils.dp2px(getContext(), 36));
        Glide.with(getContext())
                .load(TextUtils.isEmpty(item.getIconSubUrl()) ? item.getIconUrl() : item.getIconSubUrl())
                .apply(options)
                .placeholder(R.drawable.category_default_bg)
                .error(R.drawable.category_default_bg)
                .into((ImageView) helper.getView(R.id.iv_category));
        // The tag is shown only for a non-empty mark name and set to GONE otherwise, which also
        // clears a tag left on a recycled cell.
        if (!TextUtils.isEmpty(item.getIconMarkname())) {
            helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tag, item.getIconMarkname());
        } else {
            helper.getView(R.id.tv_tag).setVisibility(View.GONE);
        }
    }
}
