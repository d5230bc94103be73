/*
 * Pairs a win status with a draw issue number, both as text, through Lombok @Data.
 */
package com.cysaro.android.bean;

import lombok.Data;

@Data
public class IsWinBean {
    private String winStatus;
    private String dateNumber;
}
