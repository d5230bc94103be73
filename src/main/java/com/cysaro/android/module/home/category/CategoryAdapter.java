/*
 * Grid adapter for category icons that caps how many items it reports and sizes each icon by its
 * position. Type 0 shows at most 15 items and any other type at most 10. On page 0 of type 0 the
 * first five positions get 46dp icons and the rest 36dp. Each cell shows a title, a description,
 * an icon with a default drawable while loading or on error, and an optional tag.
 */
package com.cysaro.android.module.home.category;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.IconBean;
import com.cysaro.android.util.ScreenUtils;

public class CategoryAdapter extends BaseQuickAdapter<IconBean, BaseViewHolder> {

    /**
     * Chooses the item cap in getDefItemCount and, when 0, allows the larger first-row icons.
     */
    public int categoryType;
    /**
     * Page index; only page 0 gets the larger first-row icons. It stays 0 when the one-argument
     * constructor is used.
     */
    public int categoryPosition;

    public CategoryAdapter(int categoryType){
        super(R.layout.item_category);
        this.categoryType = categoryType;
    }

    public CategoryAdapter(int categoryType, int categoryPosition){
        super(R.layout.item_category);
        this.categoryType = categoryType;
        this.categoryPosition = categoryPosition;
    }

    @Override
    public int getDefItemCount() {
        // Only the reported count is capped and the data list keeps every item. With type 0, 23
        // items show as 15 and 7 items show as 7; with type 1, 12 items show as 10.
        if(categoryType == 0){
            return super.getDefItemCount() <= 15 ? super.getDefItemCount() : 15;
        }else {
            return super.getDefItemCount() <= 10 ? super.getDefItemCount() : 10;
        }
    }

    @Override
    public void convert(BaseViewHolder helper, IconBean item) {
        helper.setText(R.id.tv_title, item.getIconName());
        helper.setText(R.id.tv_desc, item.getIconUescribe());
        RequestOptions requestOptions = new RequestOptions();
        // The first row of the first page uses larger icons
        if(helper.getLayoutPosition() < 5 && categoryPosition == 0 && categoryType == 0){
            requestOptions.override(ScreenUtils.dp2px(getContext(), 46), ScreenUtils.dp2px(getContext(), 46));
        }else {
            requestOptions.override(ScreenUtils.dp2px(getContext(), 36), ScreenUtils.dp2px(getContext(), 36));
        }
        Glide.with(getContext()).load(item.getIconUrl())
                .apply(requestOptions)
                .placeholder(R.drawable.category_default_bg)
                .error(R.drawable.category_default_bg)
                .into((ImageView) helper.getView(R.id.iv_category));
        // The tag view's visibility is set in both branches because holders are reused, and a
        // reused holder could otherwise keep a previous item's tag.
        if(!TextUtils.isEmpty(item.getIconMarkname())){
            helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tag, item.getIconMarkname());
        }else {
            helper.getView(R.id.tv_tag).setVisibility(View.GONE);
        }
    }
}
