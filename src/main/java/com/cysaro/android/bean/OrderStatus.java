package com.cysaro.android.bean;

import lombok.Data;

/**
 * status: PROCESSING 处理中, SUCCESS / PAYMENT 已支付, 其他为失败
 */
@Data
public class OrderStatus {

    private String requestId;
    /**
     * Compared as a string. A null or unknown value falls into the failure case.
     */
    private String status;
}
