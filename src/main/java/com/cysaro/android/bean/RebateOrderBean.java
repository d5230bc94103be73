/*
 * Lombok @Data holder for one rebate order's item, payment and estimated-revenue fields.
 */
package com.cysaro.android.bean;

import lombok.Data;

@Data
public class RebateOrderBean {
    //商品id
    private String itemId;
    //商品图片
    private String itemImg;
    //商品标题
    private String itemTitle;
    //订单创建时间
    private String tkCreateTime;
    //付款金额
    private String alipayTotalPrice;
    //预估收入
    private String estimatedRevenue;
    /**
     * The status is kept both as a nullable code and as display text.
     */
    private Integer tkStatus;
    private String tkStatusStr;
}
