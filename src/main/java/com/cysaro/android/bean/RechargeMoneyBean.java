/*
 * Lombok @Data holder for a recharge product's code, amount and price, all strings.
 */
package com.cysaro.android.bean;

import lombok.Data;

@Data
public class RechargeMoneyBean {
    private String productCode;
    private String amount;
    private String price;
}
