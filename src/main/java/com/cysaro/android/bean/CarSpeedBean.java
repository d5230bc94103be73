package com.cysaro.android.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 车速
 */

@Data
@AllArgsConstructor
public class CarSpeedBean {
    /*城市名字;*/
    private String cityName;
    /*车速*/
    private String carSpeed;
}
