/*
 * Shows one fixed-size slice of a shared icon list, so each pager page can hold an adapter over
 * the same list. Each adapter reports only its slice's length and shifts positions by pageIndex *
 * pageSize when fetching items. Cells are filled as in the category grid, but without icon sizing
 * or placeholders.
 */
package com.cysaro.android.module.home.category;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.IconBean;

import java.util.List;

public class CategoryPagingAdapter extends BaseQuickAdapter<IconBean, BaseViewHolder> {

    public List<IconBean> iconList;
    public int pageIndex;
    /**
     * Items per page; getDefItemCount and getItem both use it to compute the slice bounds.
     */
    public int pageSize = 15;

    public CategoryPagingAdapter(List<IconBean> iconList, int pageIndex){
        super(R.layout.item_category, iconList);
        this.iconList = iconList;
        this.pageIndex = pageIndex;
    }

    @Override
    public int getDefItemCount() {
        // Only the items belonging to this page are shown
        return iconList.size() <= ((pageIndex + 1) * pageSize)? iconList.size() - (pageIndex * pageSize) : pageSize;
    }

    @Override
    public IconBean getItem(int position) {
        // Maps a position within the page to the whole list: on page 2, position 1 reads item 31.
        return super.getItem(position + (pageIndex * pageSize));
    }

    @Override
    public void convert(BaseViewHolder helper, IconBean item) {
        helper.setText(R.id.tv_title, item.getIconName());
        helper.setText(R.id.tv_desc, item.getIconUescribe());
        Glide.with(getContext()).load(item.getIconUrl()).into((ImageView) helper.getView(R.id.iv_category));
        if(!TextUtils.isEmpty(item.getIconMarkname())){
            helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_tag, item.getIconMarkname());
        }else {
            helper.getView(R.id.tv_tag).setVisibility(View.GONE);
        }
    }
}
