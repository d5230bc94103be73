/*
 * Runs the membership purchase screen. It styles the pay button from the member level, asks a
 * logged-in user to pick a payment type, sends a payment request through the presenter and hands
 * the returned payment details to PaymentUtils. The result is tracked in two ways: a successful
 * EventPay event reloads the user info, and for payment types other than ZHIFUBAO and WEIXIN the
 * order status is polled on resume, keyed by requestId, and then shown on PaymentResultActivity.
 * payType, requestId and statusReceived are the state these paths share.
 */
package com.cysaro.android.module.member.open;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysaro.android.R;
import com.cysaro.android.base.BaseActivity;
import com.cysaro.android.bean.EventPay;
import com.cysaro.android.bean.OrderStatus;
import com.cysaro.android.bean.PaymentBean;
import com.cysaro.android.bean.UserInfo;
import com.cysaro.android.module.home.recharge.PaymentResultActivity;
import com.cysaro.android.util.OneKeyLoginUtils;
import com.cysaro.android.util.PaymentUtils;
import com.cysaro.android.util.SpUtil;
import com.cysaro.android.widget.PaymentDialog;

import openmember.OpenMemberPresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenMemberActivity extends BaseActivity<OpenMemberPresenter> implements IOpenMemberView {

    @BindView(R.id.btn_to_pay)
    public Button btnToPay;

    public PaymentDialog paymentDialog;

    /**
     * Set from the payment details; onResume uses it to decide whether to poll the order status.
     */
    public String payType = ""; //支付方式
    public String orderStatus = "";
    /**
     * Timestamp string of the latest payment request. It stays empty until the first request,
     * which keeps queryOrderStatus from sending anything.
     */
    public String requestId = "";

    /**
     * Set when an order status arrives and cleared for each new payment, so onResume keeps polling
     * only until a status comes back.
     */
    public boolean statusReceived = false;

    /**
     * Passed to PaymentUtils and to the result screen; null when the launching intent has no
     * "open_member_channel" extra.
     */
    public String openMemberChannel = "";

    public String price = "29.9"; //会员价格


    @Override
    public void initData() {
        if(getIntent() != null){
            openMemberChannel = getIntent().getStringExtra("open_member_channel");
        }
        presenter.requestUserInfo();
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onPayResultEvent receives payment
        // events only while the activity exists.
        EventBus.getDefault().register(this);

        // Styles the button from the cached level until the requestUserInfo answer restyles it
        // through getUserInfo.
        if(SpUtil.getInt("isMember") == 1){
            btnToPay.setClickable(false);
            btnToPay.setText("您已是尊贵的会员");
            btnToPay.setTextColor(getResources().getColor(R.color.yellow_FBDCBE));
            btnToPay.setBackground(getResources().getDrawable(R.drawable.shape_btn_member_stroke));
        }else{
            btnToPay.setClickable(true);
            btnToPay.setText("￥29.9 立即支付");
            btnToPay.setTextColor(getResources().getColor(R.color.gray_57270F));
            btnToPay.setBackground(getResources().getDrawable(R.drawable.shape_open_member_btn));
        }
    }

    @Override
    public OpenMemberPresenter createPresenter() {
        return new OpenMemberPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_member;
    }

    @OnClick({R.id.iv_close, R.id.btn_to_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_to_pay:
                // A logged-out user gets the one-key login flow instead of the payment dialog;
                // this code does not open the dialog after login.
                if(!SpUtil.getBoolean("isLogin")){
                    OneKeyLoginUtils.getInstance().authLogin();
                }else{
                    paymentDialog = new PaymentDialog(this, "29.9", true, new PaymentDialog.ToPayListener() {
                        @Override
                        public void toPay(String  paymentType) {
                            // Each chosen payment type gets a fresh request id from the current
                            // time in milliseconds. It replaces the previous id, so later status
                            // queries follow only the newest order.
                            requestId = System.currentTimeMillis() + "";

                            Map<String, Object> params = new HashMap<>();
                            params.put("content", "购买会员");
                            params.put("platform", "APP");
                            params.put("requestId", requestId);
                            params.put("paymentType", paymentType);
                            params.put("type", "RECHARGE");
                            // Sent as a string, matching the fixed price passed to the dialog
                            // above.
                            params.put("amount", "29.9");

                            presenter.requestPayInfo(params);
                        }
                    });

                    paymentDialog.show();
                }
                break;
        }
    }

    @Override
    public void getUserInfo(UserInfo.Userbean userbean) {
        if(userbean.getLevel() == 1){
            btnToPay.setClickable(false);
            btnToPay.setText("您已是尊贵的会员");
            btnToPay.setTextColor(getResources().getColor(R.color.yellow_FBDCBE));
            btnToPay.setBackground(getResources().getDrawable(R.drawable.shape_btn_member_stroke));
        }else{
            btnToPay.setClickable(true);
            btnToPay.setText("￥29.9 立即支付");
            btnToPay.setTextColor(getResources().getColor(R.color.gray_57270F));
            btnToPay.setBackground(getResources().getDrawable(R.drawable.shape_open_member_btn));
        }
        // Stored after styling; a cached member level that the server no longer gives does not keep
        // the member button.
        SpUtil.setInt("isMember", userbean.getLevel());
    }

    @Override
    public void setPayPrice(String price) {
        this.price = price;
    }

    @Override
    public void getPayInfo(PaymentBean payInfo) {
        // Recorded before payment is launched so the next onResume knows whether to poll.
        payType = payInfo.getType();
        // Cleared so that a status from an earlier order does not stop polling for this one.
        statusReceived = false;
        new PaymentUtils(this).toPay(payInfo, openMemberChannel);
    }

    @Override
    public void getOrderStatus(OrderStatus orderStatus) {
        statusReceived = true;

        this.orderStatus = orderStatus.getStatus();
        Intent toPaymentResult = new Intent(OpenMemberActivity.this, PaymentResultActivity.class);
        toPaymentResult.putExtra("status",  orderStatus.getStatus());
        // An empty or null channel is reported as "member", which is what happens when
        // MemberFragment opened this screen.
        toPaymentResult.putExtra("channel", TextUtils.isEmpty(openMemberChannel) ? "member" : openMemberChannel);
        startActivity(toPaymentResult);
    }

    /**
     * Does nothing until a payment request has set requestId, as on the first onResume after
     * creation.
     */
    public final void queryOrderStatus(){
        if (!TextUtils.isEmpty(requestId)) {
            Map<String, Object> params = new HashMap<>();
            params.put("requestId", requestId);

            presenter.requestOrderStatus(params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Trace: on the first resume payType is "" and statusReceived is false, so
        // queryOrderStatus runs but sends nothing. After a payment of another type, each return to
        // this screen queries again until getOrderStatus sets statusReceived.
        if(!("ZHIFUBAO".equals(payType) || "WEIXIN".equals(payType)) && !statusReceived)
            queryOrderStatus();
    }

    /**
     * Delivered on the main thread, and only payStatus 0 acts. It closes any open payment dialog
     * and reloads the user, so getUserInfo restyles the button and stores the new level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EventPay payResult){
        int payStatus = payResult.getPayStatus();
        if(payStatus == 0){
            if(paymentDialog != null && paymentDialog.isShowing())
                paymentDialog.dismiss();

            //获取用户信息
            presenter.requestUserInfo();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
