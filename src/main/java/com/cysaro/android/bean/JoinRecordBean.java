/*
 * Records one participation in a lottery draw, with Lombok @Data generating accessors, equals,
 * hashCode and toString.
 */
package com.cysaro.android.bean;

import java.util.Date;

import lombok.Data;

@Data
public class JoinRecordBean {

    private String id;
    private String dateNumber; //期号
    private String drawLotteryId;
    private String goodsName; // 商品名称
    private String goodsUrl;
    private String participateCode; // 参与记录码
    /**
     * The generated getter returns this same mutable Date, so a caller that changes it also
     * changes this record.
     */
    private Date participateTime; // 参与时间
    private int winStatus; // 是否中奖
    private String prizesStatus; //发货状态
    private String payStatus; //支付状态
    private String address; // 奖品地址
    private String addressStatus;// 地址提交状态
    private String requestId;

}
