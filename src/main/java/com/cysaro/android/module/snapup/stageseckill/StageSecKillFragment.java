/*
 * Shows a stage flash sale: a grid of time-slot tabs and, below it, the goods of the selected
 * slot. Data comes from the presenter, which calls back into the IJoinRecordView methods here.
 * Loading happens in initData, on every resume, and after join or order-status results. A buy tap
 * passes login and membership checks, then calls joinStageSeckill. A win leads through dialogs to
 * requestPayInfo, getPayInfo and PaymentUtils. On the next resume an order-status query runs, and
 * getOrderStatus opens the result screen. The fields request_id, secondsKill_id, pay_source and
 * query_order_status carry state between these steps.
 */
package com.cysaro.android.module.snapup.stageseckill;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cysaro.android.R;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseFragment;
import com.cysaro.android.bean.JoinRecordBean;
import com.cysaro.android.bean.OrderStatus;
import com.cysaro.android.bean.PaymentBean;
import com.cysaro.android.bean.StageKillGoodsBean;
import com.cysaro.android.module.home.recharge.PaymentResultActivity;
import com.cysaro.android.module.member.open.OpenMemberDialog;
import com.cysaro.android.module.snapup.SeckillFragment;
import com.cysaro.android.module.snapup.record.IJoinRecordView;
import com.cysaro.android.module.snapup.record.JoinRecordPresenter;
import com.cysaro.android.util.OneKeyLoginUtils;
import com.cysaro.android.util.PaymentUtils;
import com.cysaro.android.util.SpUtil;
import com.cysaro.android.widget.PaymentDialog;
import com.cysaro.android.widget.StageSecKillFailDialog;
import com.cysaro.android.widget.StageSecKillSuccessDialog;
import com.cysaro.android.widget.StageSecKillTipsDialog;

import java.util.HashMap;
import java.util.List;

public class StageSecKillFragment extends BaseFragment<JoinRecordPresenter> implements IJoinRecordView {

    @BindView(R.id.recycler_stage_time)
    public RecyclerView recyclerStageTime;
    @BindView(R.id.recycler_stage_goods)
    public RecyclerView recyclerStageGoods;

    private StageSeckillTimeAdapter seckillTimeAdapter;
    private StageSeckillGoodsAdapter goodsAdapter;
    /**
     * Holds the stage list from the last getStageSeckillGoods. Tab positions index into it, so it
     * is set only after the first load returns.
     */
    private List<StageKillGoodsBean.GoodsLisbean> goodsList;

    private StageSecKillTipsDialog tipsDialog;
    private PaymentDialog dialog;
    /**
     * Set from the join result and replaced by the payment's own id in getPayInfo. While it is
     * empty, queryStatus sends nothing.
     */
    private String request_id = "";
    private String secondsKill_id = "";
    private String pay_source = "";
    /**
     * Becomes true after onResume has tried a query and false again in getPayInfo. So each payment
     * hand-off gets at most one status query, on the next resume.
     */
    private boolean query_order_status = false;
    private String order_status = "";

    @Override
    public JoinRecordPresenter createPresenter() {
        return new JoinRecordPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stage_seckill;
    }

    @Override
    public void initView() {
        seckillTimeAdapter = new StageSeckillTimeAdapter();
        // Five stage tabs per grid row.
        recyclerStageTime.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerStageTime.setAdapter(seckillTimeAdapter);
        seckillTimeAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Swaps the goods list to the tapped stage and marks that tab. The full notify
                // redraws the tab that was selected before as unselected.
                goodsAdapter.setList(goodsList.get(position).getGoodsListVos());
                ((StageSeckillTimeAdapter) adapter).setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
        goodsAdapter = new StageSeckillGoodsAdapter();
        recyclerStageGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerStageGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The checks run in order: login first, then membership, and only then the join
                // request.
                if (!SpUtil.getBoolean("isLogin")) {
                    OneKeyLoginUtils.getInstance().authLogin();
                    return;
                }
                if (SpUtil.getInt("isMember") == 0){
                    new OpenMemberDialog(getContext(),"member_one_price").show();
                    return;
                }
                // Reads the tapped row from the goods adapter's data and sends its draw lottery
                // id. The answer arrives in toStageSeckill or toStageSeckillFail.
                StageKillGoodsBean.GoodsLisbean.GoodsListVosbean goodsListVosbean = (StageKillGoodsBean.GoodsLisbean.GoodsListVosbean) adapter.getData().get(position);
                presenter.joinStageSeckill(goodsListVosbean.getDrawLotteryId());
            }
        });
    }

    @Override
    public void initData() {
        // First load of stages. onResume also loads them again.
        presenter.getStageSeckillGoods();
    }

    /**
     * Casts the parent to SeckillFragment, so this fragment must be hosted by one. The click moves
     * the parent to page 0.
     */
    @OnClick(R.id.iv_one_price)
    public void onClick() {
        ((SeckillFragment)getParentFragment()).setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume lets the stage statuses and the default selected tab follow the
        // current time.
        refreshSecKillTime();
        // On the first resume request_id is still empty, so queryStatus sends nothing, yet the
        // flag still becomes true. A query happens only after getPayInfo has reset the flag and
        // the pay type was not ZHIFUBAO.
        if (!"ZHIFUBAO".equals(pay_source) && !query_order_status) {//第三方支付查询的支付状态
            queryStatus();
            query_order_status = true;
        }
    }

    public void refreshSecKillTime() {
        presenter.getStageSeckillGoods();
    }

    @Override
    public void toStageSeckill(JoinRecordBean bean) {
        // Saved so the payment request and the result screen refer to this join.
        request_id = bean.getRequestId();
        secondsKill_id = bean.getId();
        // Only winStatus 3 opens the payment path. Any other value just refreshes.
        if (bean.getWinStatus() == 3) {
            new StageSecKillSuccessDialog(getContext(), () -> {
                // The first callback shows a tips dialog whose toPay closes it and shows this same
                // payment dialog again. The second callback receives the chosen pay way.
                dialog = new PaymentDialog(getContext(), "1.0", () -> {
                    tipsDialog = new StageSecKillTipsDialog(getContext(), new StageSecKillTipsDialog.ToPayListener() {
                        @Override
                        public void toPay() {
                            tipsDialog.dismiss();
                            dialog.show();
                        }
                    });
                    tipsDialog.show();
                }, payWay -> {
                    // The ids are read when the pay way is chosen, so a join made in between would
                    // replace them.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("content", "一元阶段秒杀");
                    params.put("secondsKillId", secondsKill_id);
                    params.put("platform","APP");
                    params.put("requestId", request_id);
                    params.put("paymentType", payWay);
                    params.put("type", "SECKILL");
                    params.put("amount", "1");
                    presenter.requestPayInfo(params);
                });
                dialog.show();
            }).show();
        }
        // Runs for every join result, won or not, so button states reflect the join.
        refreshSecKillTime();
    }

    @Override
    public void toStageSeckillFail(String msg) {
        // The same failure dialog is shown whatever msg holds.
        new StageSecKillFailDialog(getContext()).show();
    }

    @Override
    public void getJoinRecord(BaseBean bean) {
        IJoinRecordView.super.getJoinRecord(bean);
    }

    @Override
    public void getPayInfo(PaymentBean bean) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The pay type decides whether the next resume queries the order. Resetting the flag
        // allows that one query with the request id below.
        pay_source = bean.getType();
        query_order_status = false;//重置查询状态
        request_id = bean.getRequestId();
        // Sent with the payment so the flow tagged "onePrice" knows which seckill it pays for.
        bean.setSecondsKill_id(secondsKill_id);
        new PaymentUtils(getActivity()).toPay(bean,"onePrice");
    }

    @Override
    public void getPrizeRecord(List list) {
        IJoinRecordView.super.getPrizeRecord(list);
    }

    @Override
    public void getStageSeckillGoods(StageKillGoodsBean response) {
        // The tabs always show every stage. The loop below picks which stage's goods to show.
        goodsList = response.getGoodsLis();
        seckillTimeAdapter.setList(response.getGoodsLis());
        long now = System.currentTimeMillis();
        // Stage hours parse as yyyyMMddHH. With stages at 10, 12 and 14 and the time 13:00, index
        // 2 is the first in the future, so stage 1 is chosen. At 09:00 stage 0 is chosen, and at
        // 15:00 the last one, by the second branch.
        for (int i = 0; i < response.getGoodsLis().size(); i++) {
            long stageSeckillTime = TimeUtils.string2Millis(response.getGoodsLis().get(i).getDateNumber(), "yyyyMMddHH");
            // The first stage still in the future: show the one before it, or the first stage if
            // none has started yet.
            if (now < stageSeckillTime) {//此时无秒杀
                if (i == 0) {//刚开始默认显示第一个
                    goodsAdapter.setList(response.getGoodsLis().get(0).getGoodsListVos());
                    seckillTimeAdapter.setSelectedPosition(0);
                } else {//显示最近已开始的秒杀
                    goodsAdapter.setList(response.getGoodsLis().get(i - 1).getGoodsListVos());
                    goodsAdapter.setSelectedPosition(i - 1);
                    seckillTimeAdapter.setSelectedPosition(i - 1);
                }
                seckillTimeAdapter.notifyDataSetChanged();
                break;
            } else if (now == stageSeckillTime || (now > stageSeckillTime && i == response.getGoodsLis().size() - 1)) {//正在秒杀中或者最后一个秒杀
                goodsAdapter.setList(response.getGoodsLis().get(i).getGoodsListVos());
                goodsAdapter.setSelectedPosition(i);
                seckillTimeAdapter.setSelectedPosition(i);
                seckillTimeAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void queryStatus() {
        // Nothing is sent until a join or a payment has supplied a request id.
        if (!TextUtils.isEmpty(request_id)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("requestId", request_id);
            presenter.queryOrderStatus(params);
        }
    }

    @Override
    public void getOrderStatus(OrderStatus status) {
        // Reloads stages, then opens the result screen with the status, the "onePrice" channel and
        // the seckill id.
        refreshSecKillTime();
        order_status = status.getStatus();
        Intent intent = new Intent(getContext(), PaymentResultActivity.class);
        intent.putExtra("status", status.getStatus());
        intent.putExtra("channel", "onePrice");
        intent.putExtra("secondsKill_id", secondsKill_id);
        startActivity(intent);
    }
}
