package com.cysaro.android.bean;

import lombok.Data;

@Data
public class PaymentTypeBean {
    /**
     * payName : 微信 BANK_WEALTH
     * payIcon : 图标
     * payType : BANK_WEALTH
     */

    private String payName; //名称
    private int payIcon; //图标
    private String payType; //传递服务器
}
