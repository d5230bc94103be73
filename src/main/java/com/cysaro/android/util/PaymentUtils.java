package com.cysaro.android.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.cysaro.android.bean.PaymentBean;
import com.cysaro.android.module.home.recharge.PaymentResultActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import pay.PayResult;

public class PaymentUtils {
    /**
     * The message tag that links the Alipay worker thread in toAliPay to mHandler; mHandler
     * ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    public static final String BUY_MEMBER_RECHARGE = "member_recharge";
    public static final String BUY_MEMBER     = "member";
    public static final String PHONE_RECHARGE = "recharge";
    public static final String ONE_PRICE      = "onePrice";
    public static final String BUY_MEMBER_ONE_PRICE = "member_one_price";

    /**
     * toPay matches PAY_EHKING, PAY_NOW_PAY, PAY_UNICOM, PAY_YYT and PAY_REAPAL against the bean's
     * type, and PAY_ALI against its source.
     */
    public static final String PAY_EHKING = "EHKING";
    public static final String PAY_NOW_PAY = "NOWPAY";//now微信支付
    public static final String PAY_UNICOM = "UNICOMPAY";//联通支付
    public static final String PAY_YYT = "YYT";//YYT支付
    public static final String PAY_WECHAT = "WEIXIN";
    public static final String PAY_ALI = "ZHIFUBAO";
    public static final String PAY_REAPAL = "REAPAL";
    private Activity mActivity;
    /**
     * toPay sets mChannel and secondsKill_id, and mHandler reads them later, possibly after the
     * pay thread finishes. If toPay is called again before an Alipay result arrives, the result
     * screen gets the newer values.
     */
    private String mChannel;
    private String secondsKill_id;

    public PaymentUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The Handler is bound to the main looper, so startActivity runs on the UI thread even though
     * the message is sent from the pay thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:{
                    // msg.obj is the Map returned by PayTask.payV2 in toAliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    Log.e("paymentUtil", "handleMessage: "+msg.obj.toString() );
                    Intent intent = new Intent(mActivity, PaymentResultActivity.class);
                    // Only status "9000" gives SUCCESS. Any other status gives FAIL, including a
                    // null one, since TextUtils.equals accepts null.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        intent.putExtra("status","SUCCESS");
                    } else {
                        intent.putExtra("status","FAIL");
                    }
                    intent.putExtra("channel",mChannel);
                    intent.putExtra("secondsKill_id",secondsKill_id);
                    mActivity.startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. Its result
     * map returns to the UI thread as an SDK_PAY_FLAG message.
     */
    private void toAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mActivity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("***msp****","*******" +result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds the native WeChat request from a bean that toPay parsed out of the outer bean's
     * content JSON, copying merchant id, prepay id, nonce, timestamp and signature. packageValue
     * is fixed, and mChannel rides along in extData. The result is not handled in this class.
     */
    private void toWechatPay(PaymentBean paymentBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = paymentBean.getMerchantId();
        request.prepayId = paymentBean.getPrepayId();
        request.packageValue =  "Sign=WXPay";
        request.nonceStr = paymentBean.getNonceStr();
        request.timeStamp = paymentBean.getTimestamp();
        request.sign = paymentBean.getSignature();
        request.extData = mChannel;

        api.sendReq(request);
    }

    public void toBrowserPay(String content) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // content is appended as is, without URI encoding. If no installed app handles the alipays
        // scheme, startActivity throws ActivityNotFoundException.
        String alipayqr = "alipays://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=";
        alipayqr = alipayqr + content;
        Uri uri = Uri.parse(alipayqr);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        mActivity.startActivity(intent);
    }

    public void toCommonWxLaunchMini(String orderId){
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity,"YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // Opens the release mini program's home page with orderId as a query parameter. A null
        // orderId becomes the text "null" through string concatenation.
        req.path = "pages/home/home?orderId="
                   + orderId;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
    public void toWxLaunchMini(String content){
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity,"YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_DIRECT_PAY_MINI_PROGRAM_ID";
        // content goes straight after "?", so it must already be a query string such as "a=1&b=2".
        req.path = "pages/directPay/directPay?"
                + content;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public void toNowPayWXPay(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mActivity.startActivity(intent);
    }

    /**
     * Routing: with source ZHIFUBAO, type EHKING goes to toBrowserPay and any other type goes to
     * the Alipay SDK. Any other source, null included, branches on type: EHKING goes to
     * toWxLaunchMini and NOWPAY to toNowPayWXPay. UNICOMPAY, YYT and REAPAL go to
     * toCommonWxLaunchMini with the orderId from the content JSON, and anything else goes to
     * native WeChat pay. Example: source "WEIXIN", type "YYT", content {"orderId":"A1"} opens
     * pages/home/home?orderId=A1.
     */
    public void toPay(PaymentBean paymentBean,String channel){
        // These two fields are set before branching so the asynchronous Alipay handler can read
        // them.
        mChannel = channel;
        secondsKill_id = paymentBean.getSecondsKill_id();
        if (PAY_ALI.equals(paymentBean.getSource())){
            if (PAY_EHKING.equals(paymentBean.getType())){
                toBrowserPay(paymentBean.getContent());
            }else {
                toAliPay(paymentBean.getContent());
            }
        }else {
            if (PAY_EHKING.equals(paymentBean.getType())){
                toWxLaunchMini(paymentBean.getContent());
            }else if (PAY_NOW_PAY.equals(paymentBean.getType())){
                toNowPayWXPay(paymentBean.getContent());
            }else if (PAY_UNICOM.equals(paymentBean.getType()) || PAY_YYT.equals(paymentBean.getType())
                      || PAY_REAPAL.equals(paymentBean.getType())){
                JSONObject jsonObject =  JSON.parseObject(paymentBean.getContent());
                toCommonWxLaunchMini(jsonObject.getString("orderId"));
            }else {
                // Here content holds a second PaymentBean as JSON, carrying the WeChat prepay
                // fields that toWechatPay reads.
                PaymentBean wechatPayBean = new Gson().fromJson(paymentBean.getContent(), PaymentBean.class);
                toWechatPay(wechatPayBean);
            }
        }
    }
}
