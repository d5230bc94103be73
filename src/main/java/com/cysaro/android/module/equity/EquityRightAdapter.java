/*
 * Shows one section per category: a title and a nested three-column grid of that category's icons,
 * filled by EquityRightListAdapter. A click on any grid icon is passed as its IconBean to the
 * IconClickListener given at construction.
 */
package com.cysaro.android.module.equity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.CategoryNewBean;
import com.cysaro.android.bean.IconBean;

/**
 * 权益中心右边适配器
 */
public class EquityRightAdapter extends BaseQuickAdapter<CategoryNewBean.IconListBean, BaseViewHolder> {
    public IconClickListener iconClickListener;

    public EquityRightAdapter(IconClickListener iconClickListener) {
        super(R.layout.item_equity_right);
        this.iconClickListener = iconClickListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CategoryNewBean.IconListBean item) {
        helper.setText(R.id.tv_title, item.getCategoryName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_equity_list);
        // A recycled row already has its layout manager and inner adapter, so they are created
        // only the first time a view is bound. Later binds just swap the inner list.
        if (recyclerView.getLayoutManager() == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(layoutManager);
        }
        if (recyclerView.getAdapter() == null) {
            EquityRightListAdapter adapter = new EquityRightListAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setList(item.getListRepVos());
            // The listener reads adapter.getData() at click time. After a recycled row gets a new
            // list, the same listener reports icons from that new list.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    IconBean iconBean = (IconBean) adapter.getData().get(position);
                    // With a null listener, icon clicks do nothing.
                    if (iconClickListener != null) {
                        iconClickListener.onIconClick(iconBean);
                    }
                }
            });
        } else {
            EquityRightListAdapter adapter = (EquityRightListAdapter) recyclerView.getAdapter();
            adapter.setList(item.getListRepVos());
        }
        // Nested scrolling is turned off so the inner grid does not scroll on its own inside the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Callback for a click on one icon in any category grid.
     */
    public interface IconClickListener {
        void onIconClick(IconBean iconBean);
    }

}
