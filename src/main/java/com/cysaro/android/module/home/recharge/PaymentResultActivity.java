/*
 * Shows the outcome of a payment passed in through the status and channel extras, then refreshes
 * the cached user level and phone from the server. The status picks the image and the headline.
 * For a successful payment, the channel picks the description and the next-step button text, and a
 * pay event is posted on the default EventBus. onClick later reads the button text back to decide
 * where to go, so the texts set in initData and the strings compared in onClick must stay
 * identical.
 */
package com.cysaro.android.module.home.recharge;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cysaro.android.MainActivity;
import com.cysaro.android.R;
import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseObserver;
import com.cysaro.android.bean.EventPay;
import com.cysaro.android.bean.UserInfo;
import com.cysaro.android.common.CommonActivity;
import com.cysaro.android.module.mine.address.AddressActivity;
import com.cysaro.android.module.mine.order.OrderActivity;
import com.cysaro.android.module.snapup.SnapUpActivity;
import com.cysaro.android.util.SpUtil;
import com.cysaro.android.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import network.RetrofitClient;

import org.greenrobot.eventbus.EventBus;

public class PaymentResultActivity extends CommonActivity {
    @BindView(R.id.iv_result)
    public ImageView ivResult;
    @BindView(R.id.tv_result)
    public TextView tvResult;
    @BindView(R.id.tv_result_desc)
    public TextView tvResultDesc;
    @BindView(R.id.tv_result_next)
    public TextView tvResultNext;
    @BindView(R.id.tv_to_home)
    public TextView tvToHome;

    /**
     * Kept only to forward to the address screen, and it becomes null when the extra is missing.
     */
    public String secondsKillId="";

    @Override
    public void initData() {
        if (getIntent()!=null){
            secondsKillId = getIntent().getStringExtra("secondsKill_id");
            String status = getIntent().getStringExtra("status");
            String channel = getIntent().getStringExtra("channel");
            // PROCESSING means the payment is pending, and both SUCCESS and PAYMENT count as paid.
            // Any other value, null included, is shown as a failure.
            if ("PROCESSING".equals(status)){
                Glide.with(this).load(R.drawable.result_paying).into(ivResult);
                tvResult.setText("付款支付中");
                tvResultDesc.setText("可点击查看支付状态按钮查看最新支付状态~");
                tvResultNext.setText("查看支付状态");
            }else if ("SUCCESS".equals(status)||"PAYMENT".equals(status)){
                Glide.with(this).load(R.drawable.result_pay_success).into(ivResult);
                tvResult.setText("支付成功");
                // An unknown or null channel falls through to the membership text with the "去充值"
                // button.
                if ("recharge".equals(channel)){
                    tvResultDesc.setText("话费充值预计需要2个工作日到账，请到时查询，如有疑问可联系客服");
                    tvResultNext.setText("继续充值");
                }else if ("onePrice".equals(channel)){
                    tvResultDesc.setText("您需要继续填写地址信息才可以领取奖品信息～");
                    tvResultNext.setText("去填写地址");
                }else if ("member_one_price".equals(channel)){
                    tvResultDesc.setText("恭喜您已成为尊贵的会员，快去参加会员优惠活动吧～");
                    tvResultNext.setText("去参加活动");
                }else {
                    tvResultDesc.setText("恭喜您已成为尊贵的会员，快去使用话费充值");
                    tvResultNext.setText("去充值");
                }
                // Only the paid case posts an event, with payStatus 0. The pending and failed
                // cases post nothing.
                EventPay eventPay = new EventPay();
                eventPay.setPayStatus(0);
                EventBus.getDefault().post(eventPay);
            }else {
                Glide.with(this).load(R.drawable.result_pay_fail).into(ivResult);
                tvResult.setText("支付失败");
                if ("recharge".equals(channel)){
                    // Neither failure label matches a branch in onClick, so tapping it only closes
                    // this screen.
                    tvResultNext.setText("重新充值");
                }else {
                    tvResultNext.setText("重新支付");
                }
                tvResultDesc.setText("支付失败，可重新支付");
            }
        }
        // This runs whether or not an intent was present, so member status is refreshed after
        // every result.
        refreshUserInfo();
    }

    public final void refreshUserInfo() {
        // The request runs on an io thread and its result is delivered on the main thread, where
        // SpUtil is written.
        RetrofitClient.getInstance().create(ApiService.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean<UserInfo.Userbean>>(null, false) {
                    @Override
                    public void onSuccess(BaseBean<UserInfo.Userbean> userbeanBaseBean) {
                        // When there is no data, nothing is stored and the cached values are kept.
                        if (userbeanBaseBean.data != null) {
                            SpUtil.setInt("isMember", userbeanBaseBean.data.getLevel());
                            SpUtil.setString("phone", userbeanBaseBean.data.getPhone());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.showCustomToast(message);
                    }
                });
    }

    @Override
    public void initView() {

    }

    @Override
    public String getActionTitle() {
        return "支付结果";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @OnClick({R.id.tv_result_next, R.id.tv_to_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_result_next:
                // The button text acts as the state. "去充值" and "继续充值" reopen recharge, "去填写地址"
                // opens the address screen with the seconds-kill id, "查看支付状态" opens orders and
                // "去参加活动" opens the snap-up screen.
                if ("去充值".equals(tvResultNext.getText().toString())||"继续充值".equals(tvResultNext.getText().toString())){
                    startActivity(new Intent(this, RechargeActivity.class));
                }
                if ("去填写地址".equals(tvResultNext.getText().toString())){
                    startActivity(new Intent(this, AddressActivity.class).putExtra("secondsKill_id",secondsKillId));
                }
                if ("查看支付状态".equals(tvResultNext.getText().toString())){
                    startActivity(new Intent(this, OrderActivity.class));
                }
                if ("去参加活动".equals(tvResultNext.getText().toString())){
                    startActivity(new Intent(this, SnapUpActivity.class));
                }
                // The screen closes after any of these, and also when no text matched.
                finish();
                break;
            case R.id.tv_to_home:
                // Going home starts MainActivity without finishing this activity.
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }
}
