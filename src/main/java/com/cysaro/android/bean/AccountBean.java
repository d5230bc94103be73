/*
 * Lombok data holder for account money figures and one movement entry, with BigDecimal amounts and
 * a Long creation value.
 */
package com.cysaro.android.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class AccountBean {
    //本月收入
    private BigDecimal incomeThisMonth;
    //预计收益
    private BigDecimal estimatedIncome;
    //可提现金额
    private BigDecimal withdrawableAmount;
    //累计收入金额
    private BigDecimal incomeTotalAmount;

    private String businessType;

    private String direction;

    /**
     * BigDecimal, like the totals above, keeps decimal amounts exact.
     */
    private BigDecimal amount;

    private Long gmtCreate;
}
