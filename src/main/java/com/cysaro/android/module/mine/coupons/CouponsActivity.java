/*
 * Shows every coupon of the user in one list with no paging. initView builds the list and its
 * empty view, initData asks CouponsPresenter for the coupons, and getCouponsList puts the result
 * in the adapter.
 */
package com.cysaro.android.module.mine.coupons;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysaro.android.R;
import com.cysaro.android.base.BaseActivity;
import com.cysaro.android.bean.RechargeDiscountBean;

import java.util.List;

/**
 * The user's coupons.
 */
public class CouponsActivity extends BaseActivity<CouponsPresenter> implements ICouponsView {

    private CouponsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupons;
    }

    @Override
    public CouponsPresenter createPresenter() {
        return new CouponsPresenter(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的优惠券");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        RecyclerView recycler = findViewById(R.id.recycler);
        adapter = new CouponsAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无优惠券");
        // The adapter shows this view in place of rows whenever its list is empty.
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        presenter.getCouponsList();
    }

    @Override
    public void getCouponsList(List<RechargeDiscountBean> coupons) {
        // Replaces the whole list. A null list arrives here unchanged, because the presenter does
        // not replace null data.
        adapter.setList(coupons);
    }
}
