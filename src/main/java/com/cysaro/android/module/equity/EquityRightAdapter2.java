/*
 * Shows category headers and icon rows in one sectioned list. Each EquitySectionBean holds either
 * a header text or an IconBean as its content. Header rows use the title layout, icon rows use the
 * item layout, and Glide loads the icons.
 */
package com.cysaro.android.module.equity;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import equity.EquitySectionBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.IconBean;
import com.cysaro.android.util.ScreenUtils;

public class EquityRightAdapter2 extends BaseSectionQuickAdapter<EquitySectionBean, BaseViewHolder> {

    public EquityRightAdapter2() {
        super(R.layout.item_category_title);
        setNormalLayout(R.layout.item_category);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, EquitySectionBean item) {
        // convert is called for non-header items, whose content is taken to be an IconBean.
        IconBean iconBean = (IconBean) item.getContent();
        helper.setText(R.id.tv_title, iconBean.getIconName());
        helper.setText(R.id.tv_desc, iconBean.getIconUescribe());
        RequestOptions options = new RequestOptions();
        // Glide resizes the loaded image to ScreenUtils.dp2px(…, 36) pixels on both sides. The
        // default background shows while loading and when loading fails.
        options.override(ScreenUtils.dp2px(getContext(), 36), ScreenUtils.dp2px(getContext(), 36));
        Glide.with(getContext())
                .load(iconBean.getIconUrl())
                .apply(options)
                .placeholder(R.drawable.category_default_bg)
                .error(R.drawable.category_default_bg)
                .into((ImageView) helper.getView(R.id.iv_category));
    }

    @Override
    public void convertHeader(@NonNull BaseViewHolder helper, @NonNull EquitySectionBean item) {
        // The header text is set only when the content is a String; other content leaves the
        // header view unchanged.
        if (item.getContent() instanceof String) {
            helper.setText(R.id.header, (String) item.getContent());
        }
    }
}
