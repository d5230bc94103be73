/*
 * Shows categories and their icons in one list built from EquityCategoryBean items, where each
 * item's type picks the layout: 1 for a title row and 2 for an icon row.
 */
package com.cysaro.android.module.equity;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.EquityCategoryBean;
import com.cysaro.android.util.ScreenUtils;

public class EquityRightAdapter3 extends BaseMultiItemQuickAdapter<EquityCategoryBean, BaseViewHolder> {

    public EquityRightAdapter3() {
        // Type 1 uses the title layout and type 2 the item layout; these numbers must match the
        // cases in convert.
        addItemType(1, R.layout.item_category_title);
        addItemType(2, R.layout.item_category);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, EquityCategoryBean item) {
        // A title row sets only the header text. An icon row sets name, description and an image
        // resized to 36 dp square, with the default background as placeholder and error image. Any
        // other type binds nothing.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.header, item.getTitle());
                break;
            case 2:
                helper.setText(R.id.tv_title, item.getIconName());
                helper.setText(R.id.tv_desc, item.getIconUescribe());
                RequestOptions options = new RequestOptions();
                options.override(ScreenUtils.dp2px(getContext(), 36), ScreenUtils.dp2px(getContext(), 36));
                Glide.with(getContext())
                        .load(item.getIconUrl())
                        .apply(options)
                        .placeholder(R.drawable.category_default_bg)
                        .error(R.drawable.category_default_bg)
                        .into((ImageView) helper.getView(R.id.iv_category));
                break;
        }
    }
}
