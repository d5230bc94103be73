/*
 * Shows the snap-up goods list, lets a logged-in member join a draw by tapping a row, and on start
 * reports a pending win or loss result. The presenter fetches data and calls back into the view
 * methods here. initData creates the adapter before the first fetch, so every callback can use it.
 * Pull-to-refresh and a successful join both refetch the list, and the list callback ends any
 * running refresh.
 */
package com.cysaro.android.module.snapup.goods;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cysaro.android.R;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseFragment;
import com.cysaro.android.bean.IsWinBean;
import com.cysaro.android.bean.JoinSuccessBean;
import com.cysaro.android.bean.SnapUpGoodsBean;
import com.cysaro.android.module.member.open.OpenMemberDialog;
import com.cysaro.android.util.OneKeyLoginUtils;
import com.cysaro.android.util.SpUtil;
import com.cysaro.android.widget.JoinSuccessDialog;
import com.cysaro.android.widget.VerticalItemDecoration;
import com.cysaro.android.widget.WinFailDialog;
import com.cysaro.android.widget.WinSuccessDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class GoodsZoneFragment extends BaseFragment<GoodsZonePresenter> implements IGoodsZoneView {

    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;

    private GoodsZoneAdapter mAdapter;

    public static GoodsZoneFragment newInstance() {
        GoodsZoneFragment fragment = new GoodsZoneFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public GoodsZonePresenter createPresenter() {
        return new GoodsZonePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_zone;
    }

    @Override
    public void initView() {
        // The refresh spinner keeps running until getSnapUpGoods below calls finishRefresh.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getSnapUpGoods();
            }
        });
    }

    @Override
    public void getIsWin(BaseBean<IsWinBean> bean) {
        IsWinBean data = bean.data;
        // No dialog unless a result with a non-empty date number came back; any win status other
        // than "Y", including null, shows the failure dialog.
        if (data != null && !TextUtils.isEmpty(data.getDateNumber())) {
            if ("Y".equals(data.getWinStatus())) {
                WinSuccessDialog dialog = new WinSuccessDialog(getContext(), data);
                dialog.show();
            } else {
                WinFailDialog dialog = new WinFailDialog(getContext(), data);
                dialog.show();
            }
        }
    }

    @Override
    public void getSnapUpGoods(BaseBean<List<SnapUpGoodsBean>> bean) {
        // refresh is null once the bindings are cleared, and is not refreshing after the initial
        // load or the refetch after a join, so both are checked.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        List<SnapUpGoodsBean> data = bean.data;
        // An empty or null list clears the rows, so the empty view shows.
        mAdapter.setList(data);
    }

    @Override
    public void initData() {
        mAdapter = new GoodsZoneAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new VerticalItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_16), false));
        recycler.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.layout_empty_snapup);
        // Checks run in order: not logged in starts one-key login, isMember 0 opens the membership
        // dialog, and only then is the tapped row joined.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!SpUtil.getBoolean("isLogin")) {
                OneKeyLoginUtils.getInstance().authLogin();
                return;
            }
            int isMember = SpUtil.getInt("isMember");
            if (isMember == 0) {
                OpenMemberDialog dialog = new OpenMemberDialog(getContext(), "member_one_price");
                dialog.show();
                return;
            }

            SnapUpGoodsBean bean = (SnapUpGoodsBean) adapter.getData().get(position);
            // A row already joined does nothing on tap, so the same draw is not requested twice
            // from here.
            if (!bean.isCanjia()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("drawLotteryId", bean.getDrawLotteryId());
                presenter.toJoin(map);
            }
        });
        // The win check runs only for a logged-in user; the goods list loads either way.
        presenter.getSnapUpGoods();
        if (SpUtil.getBoolean("isLogin")) {
            presenter.getIsWin();
        }
    }

    @Override
    public void toJoin(BaseBean<JoinSuccessBean> bean) {
        // Refetches so the tapped row's isCanjia flag, and with it the button background, updates,
        // then shows the draw's date number and participation code.
        presenter.getSnapUpGoods();
        String dateNumber = bean.data.getDateNumber();
        String participateCode = bean.data.getParticipateCode();
        JoinSuccessDialog dialog = new JoinSuccessDialog(getContext(), dateNumber, participateCode);
        dialog.show();
    }
}
