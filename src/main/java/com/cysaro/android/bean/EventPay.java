/*
 * Holds one int payment status with Lombok-generated accessors.
 */
package com.cysaro.android.bean;

import lombok.Data;

@Data
public class EventPay {

    private int payStatus;
}
