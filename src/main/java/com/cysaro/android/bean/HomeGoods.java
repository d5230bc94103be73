/*
 * Holds one goods item's display, link and pricing fields as plain text; Lombok's @Data generates
 * accessors, equals, hashCode and toString.
 */
package com.cysaro.android.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeGoods implements Serializable {
    private String commission;
    private String img;
    private String shortName;
    private String name;
    private String price;
    private String oldPrice;
    private String monthPrice;
    private String couponsPrice;
    private String url;
    private String description;
    private String linkUrl;
    private String itemId;
    private String goodsId;
}
