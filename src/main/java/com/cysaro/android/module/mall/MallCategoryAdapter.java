/*
 * Shows mall categories as a title and a short description, and styles the one at selectedPosition
 * with a bold title plus a background and dark text on the description. Unlike the recharge
 * adapters, this one sets the highlight directly rather than toggling it.
 */
package com.cysaro.android.module.mall;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.MallCategory;

public class MallCategoryAdapter extends BaseQuickAdapter<MallCategory, BaseViewHolder> {
    /**
     * Starts at 0, so the first category is highlighted before any tap.
     */
    public int selectedPosition = 0;
    public MallCategoryAdapter() {
        super(R.layout.item_mall_category);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MallCategory category) {
        baseViewHolder.setText(R.id.tv_category_name,category.getTitle());
        baseViewHolder.setText(R.id.tv_category_desc,category.getTitle_desc());
        
        TextView tvName = baseViewHolder.getView(R.id.tv_category_name);
        TextView tvDesc = baseViewHolder.getView(R.id.tv_category_desc);
        
        
        // Compares the holder's layout position. Both branches set the typeface, background and
        // color, so a recycled holder never keeps the previous row's styling.
        if (baseViewHolder.getLayoutPosition() == selectedPosition) {
            tvName.setTypeface(Typeface.DEFAULT_BOLD);
            tvDesc.setBackground(getContext().getDrawable(R.drawable.shape_mall_category_bg));
            tvDesc.setTextColor(getContext().getResources().getColor(R.color.black_404040));
        } else {
            tvName.setTypeface(Typeface.DEFAULT);
            tvDesc.setBackground(null);
            tvDesc.setTextColor(getContext().getResources().getColor(R.color.yellow_EEDDB3));
        }
        

    }

    /**
     * The caller must notify the adapter afterwards; MallFragment does this with
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
