/*
 * Loads one draw's result through LotteryDetailPresenter and lets an unpaid winner pay for it.
 * initData reads the draw id and requests the detail. getLotteryDetail fills the page and keeps
 * the record's id and request id, which toPay sends with the payment request. getPayInfo passes
 * the returned payment details to PaymentUtils and keeps their channel and request id. When the
 * screen resumes after the payment app, onResume asks once for the order status, and
 * getOrderStatus reloads the detail and opens the payment result page.
 */
package com.cysaro.android.module.snapup.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.cysaro.android.R;
import com.cysaro.android.base.BaseActivity;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.bean.CarSpeedBean;
import com.cysaro.android.bean.JoinRecordBean;
import com.cysaro.android.bean.LotteryResultBean;
import com.cysaro.android.bean.OrderStatus;
import com.cysaro.android.bean.PaymentBean;
import com.cysaro.android.module.home.recharge.PaymentResultActivity;
import com.cysaro.android.module.snapup.SnapUpActivity;
import com.cysaro.android.util.PaymentUtils;
import com.cysaro.android.widget.PaymentDialog;
import com.cysaro.android.widget.StageSecKillTipsDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Result of one draw, opened with the draw's id in the "drawLotteryId" extra: the user's join
 * record, the winning numbers and the winners. A winner who has not paid yet pays the one price
 * here, the same way as on the stage seckill page.
 */
public class LotteryDetailActivity extends BaseActivity<LotteryDetailPresenter> implements ILotteryView {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_the_winning_title)
    public TextView tvTheWinningTitle;
    @BindView(R.id.tv_the_winning_desc)
    public TextView tvTheWinningDesc;
    @BindView(R.id.iv_goods_pic)
    public ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    public TextView tvGoodsName;
    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;
    @BindView(R.id.tv_join_time)
    public TextView tvJoinTime;
    @BindView(R.id.tv_join_num)
    public TextView tvJoinNum;
    @BindView(R.id.tv_to_pay)
    public TextView tvToPay;
    @BindView(R.id.tv_continue_join)
    public TextView tvContinueJoin;
    @BindView(R.id.recycler_lottery_num)
    public RecyclerView recyclerLotteryNum;
    @BindView(R.id.recycler_car_speed)
    public RecyclerView recyclerCarSpeed;
    @BindView(R.id.recycler_lottery_history)
    public RecyclerView recyclerLotteryHistory;
    @BindView(R.id.tv_pay_status)
    public TextView tvPayStatus;

    /**
     * The one price, shown in the payment dialog and on the page; the request sends "1".
     */
    private static final String PAY_MONEY = "1.0";

    private LotteryNumAdapter lotteryNumAdapter;
    private LotteryHistoryAdapter lotteryHistoryAdapter;
    private CarSpeedAdapter carSpeedAdapter;

    private PaymentDialog dialog;
    private StageSecKillTipsDialog tipsDialog;
    /**
     * Stays "" if the intent has no "drawLotteryId" extra, and the detail is then requested with
     * "".
     */
    private String drawLotteryId = "";
    /**
     * First taken from the join record, then replaced by the request id in the payment details.
     * queryStatus sends nothing while it is empty.
     */
    private String request_id = "";
    /**
     * Id of the user's join record. It is sent as secondsKillId when paying and passed on to the
     * result page.
     */
    private String secondsKill_id = "";
    /**
     * Payment type of the last payment details. It is empty until a payment starts, and onResume
     * skips its query only when it is ZHIFUBAO.
     */
    private String pay_source = "";
    /**
     * False means the next onResume may query the order status. It starts false, so the first
     * resume also tries a query.
     */
    private boolean query_order_status = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery_detail;
    }

    @Override
    public LotteryDetailPresenter createPresenter() {
        return new LotteryDetailPresenter(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("开奖详情");
        lotteryNumAdapter = new LotteryNumAdapter();
        recyclerLotteryNum.setLayoutManager(new LinearLayoutManager(this));
        recyclerLotteryNum.setAdapter(lotteryNumAdapter);
        lotteryHistoryAdapter = new LotteryHistoryAdapter();
        recyclerLotteryHistory.setLayoutManager(new LinearLayoutManager(this));
        recyclerLotteryHistory.setAdapter(lotteryHistoryAdapter);
        carSpeedAdapter = new CarSpeedAdapter();
        recyclerCarSpeed.setLayoutManager(new LinearLayoutManager(this));
        recyclerCarSpeed.setAdapter(carSpeedAdapter);
        // The pay button stays hidden until getLotteryDetail finds a won draw that is not yet
        // paid.
        tvToPay.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        if (getIntent() != null && getIntent().getStringExtra("drawLotteryId") != null) {
            drawLotteryId = getIntent().getStringExtra("drawLotteryId");
        }
        // Runs once per screen; after a payment, getOrderStatus repeats this request to refresh
        // the page.
        presenter.getLotteryDetail(drawLotteryId);
    }

    @OnClick({R.id.iv_back, R.id.tv_to_pay, R.id.tv_continue_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_to_pay:
                toPay();
                break;
            case R.id.tv_continue_join:
                // Continuing opens the seckill area and closes this result page, so back does not
                // return here.
                startActivity(new Intent(this, SnapUpActivity.class));
                finish();
                break;
        }
    }

    /**
     * Same flow as the stage seckill page: closing the payment dialog asks once more through the
     * tips dialog, and the chosen way of paying asks the server for the payment details.
     */
    private void toPay() {
        // A new payment dialog is built on each tap. Its first callback runs when the user closes
        // it, and its second gets the chosen payment type.
        dialog = new PaymentDialog(this, PAY_MONEY, () -> {
            // The tips dialog's toPay closes the tips and shows the same payment dialog again, so
            // the user goes back to choosing how to pay.
            tipsDialog = new StageSecKillTipsDialog(this, new StageSecKillTipsDialog.ToPayListener() {
                @Override
                public void toPay() {
                    tipsDialog.dismiss();
                    dialog.show();
                }
            });
            tipsDialog.show();
        }, payWay -> {
            // secondsKillId and requestId hold whatever the last detail or payment set. They are
            // still "" if no join record has arrived yet.
            HashMap<String, Object> params = new HashMap<>();
            params.put("content", "一元秒杀");
            params.put("secondsKillId", secondsKill_id);
            params.put("platform", "APP");
            params.put("requestId", request_id);
            params.put("paymentType", payWay);
            params.put("type", "SECKILL");
            params.put("amount", "1");
            presenter.getOnePricePayInfo(params);
        });
        dialog.show();
    }

    @Override
    public void getLotteryDetail(BaseBean<LotteryResultBean> bean) {
        // With no data the page keeps its current content and the stored ids are left as they are.
        LotteryResultBean data = bean.data;
        if (data == null) {
            return;
        }
        JoinRecordBean record = data.getSecondsKillListVo();
        // Drawn once the server gives the winning numbers. Win status 1 is a won draw and 3 a
        // stage place taken (as on the stage seckill page); both are paid for here.
        boolean drawn = !TextUtils.isEmpty(data.getLotteryNo());
        boolean won = record != null && (record.getWinStatus() == 1 || record.getWinStatus() == 3);
        // Paid reads the same two statuses as the order list: SUCCESS or PAYMENT.
        boolean paid = record != null && ("SUCCESS".equals(record.getPayStatus()) || "PAYMENT".equals(record.getPayStatus()));
        // With no record the ids keep their earlier values, so a later payment would send those.
        if (record != null) {
            secondsKill_id = record.getId();
            request_id = record.getRequestId();
            Glide.with(this).load(record.getGoodsUrl())
                    .placeholder(R.drawable.home_data_default_bg)
                    .into(ivGoodsPic);
            tvGoodsName.setText(record.getGoodsName());
            tvJoinNum.setText(record.getParticipateCode());
            // A missing join time leaves the text view as it was.
            if (record.getParticipateTime() != null) {
                tvJoinTime.setText(TimeUtils.date2String(record.getParticipateTime()));
            }
        }
        tvPayMoney.setText("￥" + PAY_MONEY);
        // Won is checked before drawn, so a record with win status 1 shows the winning text even
        // while lotteryNo is still empty.
        if (won) {
            tvTheWinningTitle.setText("恭喜您中奖了");
            tvTheWinningDesc.setText(paid ? "奖品将按您填写的地址寄出" : "支付后填写地址即可领取奖品");
            tvPayStatus.setText(paid ? "已支付" : "待支付");
        } else if (drawn) {
            tvTheWinningTitle.setText("很遗憾，未中奖");
            tvTheWinningDesc.setText("感谢参与，继续参与下一期吧");
            tvPayStatus.setText("");
        } else {
            tvTheWinningTitle.setText("等待开奖");
            tvTheWinningDesc.setText("开奖后公布中奖号码");
            tvPayStatus.setText("");
        }
        // For example, win status 3 with pay status PROCESSING shows the button, and pay status
        // SUCCESS hides it.
        tvToPay.setVisibility(won && !paid ? View.VISIBLE : View.GONE);
        // Several winning numbers come comma separated, one row each.
        List<String> numbers = new ArrayList<>();
        if (drawn) {
            // For example, "12,34" gives two rows, "12" and "34". Spaces are not trimmed, so "12,
            // 34" gives " 34" as the second row.
            numbers.addAll(Arrays.asList(data.getLotteryNo().split(",")));
        }
        lotteryNumAdapter.setList(numbers);
        lotteryHistoryAdapter.setList(data.getWinList());
        // The cities' speeds the winning code comes from; none before the draw.
        List<CarSpeedBean> speeds = new ArrayList<>();
        if (!TextUtils.isEmpty(data.getLotterySourceData())) {
            // The source data is a JSON string parsed into LotteryData, and seven fixed cities are
            // listed from it in this order.
            LotteryResultBean.LotteryData source = new Gson().fromJson(data.getLotterySourceData(), LotteryResultBean.LotteryData.class);
            speeds.add(new CarSpeedBean("北京", source.getBeijing()));
            speeds.add(new CarSpeedBean("上海", source.getShanghai()));
            speeds.add(new CarSpeedBean("广州", source.getGuangzhou()));
            speeds.add(new CarSpeedBean("深圳", source.getShenzhen()));
            speeds.add(new CarSpeedBean("成都", source.getChengdu()));
            speeds.add(new CarSpeedBean("杭州", source.getHangzhou()));
            speeds.add(new CarSpeedBean("武汉", source.getWuhan()));
        }
        // Before the draw the list is empty, which clears rows left from an earlier load.
        carSpeedAdapter.setList(speeds);
    }

    @Override
    public void getPayInfo(PaymentBean bean) {
        // The payment dialog is closed before the payment app opens, so it is not showing when the
        // user comes back.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        pay_source = bean.getType();
        // Clearing the flag lets the next onResume, after the payment app returns, make one status
        // query.
        query_order_status = false;//重置查询状态
        request_id = bean.getRequestId();
        // The join record's id travels with the payment details into PaymentUtils.
        bean.setSecondsKill_id(secondsKill_id);
        // "onePrice" is the same channel name this screen passes to the result page.
        new PaymentUtils(this).toPay(bean, "onePrice");
    }

    @Override
    public void onResume() {
        super.onResume();
        // As on the stage seckill page: one query per payment, except for ZHIFUBAO, whose SDK
        // result opens the result page itself.
        if (!"ZHIFUBAO".equals(pay_source) && !query_order_status) {//第三方支付查询的支付状态
            queryStatus();
            // The flag is set even when queryStatus sent nothing because request_id was empty, so
            // no further query runs until getPayInfo clears it.
            query_order_status = true;
        }
    }

    private void queryStatus() {
        if (!TextUtils.isEmpty(request_id)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("requestId", request_id);
            presenter.getOrderStatus(params);
        }
    }

    @Override
    public void getOrderStatus(OrderStatus status) {
        // The detail is reloaded so the pay status and the pay button reflect this payment.
        presenter.getLotteryDetail(drawLotteryId);
        // The result page gets the server's status, the "onePrice" channel and the join record id.
        Intent intent = new Intent(this, PaymentResultActivity.class);
        intent.putExtra("status", status.getStatus());
        intent.putExtra("channel", "onePrice");
        intent.putExtra("secondsKill_id", secondsKill_id);
        startActivity(intent);
    }
}
