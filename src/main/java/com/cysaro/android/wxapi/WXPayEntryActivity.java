package com.cysaro.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cysaro.android.bean.EventPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands the result of PaymentUtils' native pay here. It is posted as an EventPay with the
 * response's errCode as payStatus (0 = paid) for the screen that started the payment.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent hands the intent's request or response to onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused, the newest intent replaces the old one, so getIntent
        // matches what is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are posted; any other response type just closes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventPay eventPay = new EventPay();
            eventPay.setPayStatus(resp.errCode);
            EventBus.getDefault().post(eventPay);
        }
        // The activity has no UI of its own and finishes after every response.
        finish();
    }
}
