/*
 * Holds one goods entry with Lombok-generated accessors, equals and toString.
 */
package com.cysaro.android.bean;

import lombok.Data;

@Data
public class SnapUpGoodsBean  {

    private String goodsId;
    private String goodsName;
    private String goodsUrl;
    private String drawLotteryId;
    private String dateNumber;
    private String goodsPrices;
    private String count ;
    /**
     * Lombok names its accessors isCanjia() and setCanjia().
     */
    private boolean isCanjia;

}
