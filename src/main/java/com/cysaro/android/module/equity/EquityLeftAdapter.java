/*
 * Lists categories in a left-hand column and marks one row as selected. That row shows its choose
 * tag on a white background, while the others hide the tag on a light grey one. The rows directly
 * above and below the selected row get shaped backgrounds.
 */
package com.cysaro.android.module.equity;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.CategoryNewBean;

/**
 * 权益中心左边适配器
 */
public class EquityLeftAdapter extends BaseQuickAdapter<CategoryNewBean.IconListBean, BaseViewHolder> {
    /**
     * Layout position of the selected row, starting at the first row. setSelectedPosition does not
     * rebind rows, so visible rows keep their old look until the caller notifies the adapter.
     */
    public int selectedPosition = 0;

    public EquityLeftAdapter() {
        super(R.layout.item_equity_left);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CategoryNewBean.IconListBean item) {
        helper.setText(R.id.tv_title, item.getCategoryName());
        // Every branch sets both visibility and background, so a recycled view never keeps the
        // look of its previous position.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.getView(R.id.iv_choose_tag).setVisibility(View.VISIBLE);
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            helper.getView(R.id.iv_choose_tag).setVisibility(View.INVISIBLE);
            helper.itemView.setBackgroundColor(Color.parseColor("#F8F8F8"));
        }
        // Runs after the colour is set, so the shaped drawable replaces it. With selectedPosition
        // 3, row 2 gets the bottom-right shape and row 4 the top-right one. At position 0, no row
        // matches -1.
        if (helper.getLayoutPosition() == selectedPosition - 1) {
            helper.itemView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_item_equity_bottom_right));
        }
        if (helper.getLayoutPosition() == selectedPosition + 1) {
            helper.itemView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_item_equity_top_right));
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

}
