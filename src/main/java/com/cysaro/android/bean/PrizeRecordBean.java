/*
 * Lombok-generated data holder pairing a phone number with a prize's goods name.
 */
package com.cysaro.android.bean;

import lombok.Data;

@Data
public class PrizeRecordBean {

    private String phone;
    private String goodsName;
}
