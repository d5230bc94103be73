/*
 * Holds what comes back from joining: a date number, a participation code and a nested
 * PaymentBean, each read and written through plain getters and setters with no checks.
 */
package com.cysaro.android.bean;

public class JoinSuccessBean{
    private String dateNumber;
    private String participateCode;
    private PaymentBean TradeOrderLaunchResponseVo;

    public String getDateNumber() {
        return dateNumber;
    }

    public String getParticipateCode() {
        return participateCode;
    }

    public PaymentBean getTradeOrderLaunchResponseVo() {
        return TradeOrderLaunchResponseVo;
    }

    public void setDateNumber(String dateNumber) {
        this.dateNumber = dateNumber;
    }

    public void setParticipateCode(String participateCode) {
        this.participateCode = participateCode;
    }

    public void setTradeOrderLaunchResponseVo(PaymentBean tradeOrderLaunchResponseVo) {
        // The parameter name starts lowercase and the field uppercase, so the bare name on the
        // left refers to the field.
        TradeOrderLaunchResponseVo = tradeOrderLaunchResponseVo;
    }
}
