package com.cysaro.android.module.equity;

import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.IconBean;

/**
 * Each IconBean fills one row of item_take_out.
 */
public class TakeOutAdapter extends BaseQuickAdapter<IconBean, BaseViewHolder> {
    public TakeOutAdapter() {
        super(R.layout.item_take_out);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, IconBean item) {
        // The description is parsed as HTML, so its markup shows as styled text rather than raw
        // tags.
        holder.setText(R.id.tv_content, Html.fromHtml(item.getIconUescribe()));
        holder.setText(R.id.tv_content_desc, item.getIconName());
        // category_default_bg is passed to both placeholder and error, so a row shows that image
        // instead of an earlier row's picture when views are reused.
        Glide.with(getContext())
                .load(item.getIconUrl())
                .placeholder(R.drawable.category_default_bg)
                .error(R.drawable.category_default_bg)
                .into((ImageView) holder.getView(R.id.iv_take_out));
    }
}
