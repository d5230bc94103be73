package com.cysaro.android.bean;

import lombok.Data;

@Data
public class PaymentBean {
    /**
     * partnerId : 商家向财付通申请的商家id
     * prepayId : 预支付订单
     * source : 来源区分
     * packageValue : 商家根据财付通文档填写的数据和签名
     * nonceStr : 随机字符串，不长于32位。推荐随机数生成算法
     * timestamp : 当前时间戳，为新纪元到现在的时间秒数。翻译：现在时间到1970年1月1日那一天为起点共多少秒
     * signature : 签名，详见签名生成算法
     */

    private String source;
    private String type;

    private String content;
    private String secondsKill_id;
    private String requestId;
    private String appId;

    private String partnerId;
    private String prepayId;

    private String packageValue;
    private String nonceStr;

    /**
     * Kept as a String, so the seconds value is passed along as text with no numeric parsing here.
     */
    private String timestamp;
    private String signature;
    private String merchantId;

}
