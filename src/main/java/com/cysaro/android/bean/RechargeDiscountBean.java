/*
 * Lombok @Data holder for a recharge offer, such as paying 30 and receiving 30 in coupons.
 */
package com.cysaro.android.bean;

import lombok.Data;

@Data
public class RechargeDiscountBean {

    /**
     * id : 8
     * content : 新人充30送30
     * amount : 30
     * couponsAmount : 30
     * status : 可领取
     */

    private int id;
    private String content;
    private int amount;
    private int couponsAmount;
    /**
     * Start and end dates are held as display strings.
     */
    private String createDateTimeStr;
    private String endDateTimeStr;
    private String status;

}
