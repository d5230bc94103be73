/*
 * Shows the user's orders one page at a time. initData asks OrderPresenter for page 1. Each
 * load-more raised by the adapter adds one to page and sets loadingMore before asking again.
 * getOrderList, the presenter's reply, reads that flag to choose between replacing the list and
 * appending to it. The page number feeds the request and the flag steers the reply, so both must
 * be set before loadOrders runs.
 */
package com.cysaro.android.module.mine.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysaro.android.R;
import com.cysaro.android.base.BaseActivity;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.bean.OrderBean;

import java.util.HashMap;
import java.util.List;

/**
 * The user's orders with their status and amount, paged by load-more.
 */
public class OrderActivity extends BaseActivity<OrderPresenter> implements IOrderView {

    private OrderAdapter adapter;
    /**
     * Page number sent to the server, starting at 1. The first load-more asks for page 2, the next
     * for page 3.
     */
    private int page = 1;
    /**
     * Tells getOrderList whether a result is the next page to append or the first page.
     */
    private boolean loadingMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的订单");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        RecyclerView recycler = findViewById(R.id.recycler);
        adapter = new OrderAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // The flag and the page are both changed before the request goes out, so the reply to it
        // is treated as an appended page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadingMore = true;
            page++;
            loadOrders();
        });
        // Shown by the adapter while it holds no rows, for example when the first page comes back
        // empty.
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无订单");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        loadOrders();
    }

    private void loadOrders() {
        // The request carries the page number alone, for example {page=2} after one load-more.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        presenter.getOrderList(map);
    }

    @Override
    public void getOrderList(BaseBean<List<OrderBean>> orderList) {
        List<OrderBean> orders = orderList.data;
        // Paging results are appended and an empty page ends paging; the first page replaces the
        // list.
        if (loadingMore) {
            if (orders == null || orders.size() == 0) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.addData(orders);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            adapter.setList(orders);
        }
        // Runs after every reply, first page included, so the load-more module can judge from how
        // full the list is whether paging goes on.
        adapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
    }
}
