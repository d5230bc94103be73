/*
 * Lombok-generated holder for one withdrawal entry; unlike WithdrawalAccount, it is not
 * Serializable.
 */
package com.cysaro.android.bean;

import lombok.Data;

@Data
public class WithdrawalRecord {

    private String phone;
    private long gmtCreate;
    private String amount;
    private String paymentType;
    private String status;
    private String orderId;
    private String failedMsg;

}
