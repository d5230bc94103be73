/*
 * Holds four incentive-video values with Lombok accessors; only the amount is a String.
 */
package com.cysaro.android.bean;

import lombok.Data;

@Data
public class TTAdVideoBean  {

    private int incentiveVideoSwitch;
    private int incentiveVideoNumber;
    private String incentiveVideoAmount;
    private int count;

}
