/*
 * Lombok @Data builds accessors, equals and hashCode from every field of this order record.
 */
package com.cysaro.android.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class OrderBean {
    private Long id;
    private String username;
    private Long userId;
    private String requestId;
    private String type;
    private String content;
    /**
     * BigDecimal equals counts scale, so amounts 1.0 and 1.00 make two orders unequal.
     */
    private BigDecimal amount;
    private String platform;
    private String status;
    private Long gmtCreate;
    private Long gmtModified;
    private Long gmtRefund;
    private String paymentType;
    private Long couponsId;
    private String orderId;
    private BigDecimal tradeAmount;
    private String sourceOrderId;
}
