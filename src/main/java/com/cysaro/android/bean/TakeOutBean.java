/*
 * Groups four IconBean lists under separate fields; Lombok @Data generates their getters and
 * setters.
 */
package com.cysaro.android.bean;

import java.util.List;

import lombok.Data;

@Data
public class TakeOutBean   {

    private List<IconBean> luckyMoneyList;
    private List<IconBean> drinkList;
    private List<IconBean> takeOutList;
    private List<IconBean> foodList;

}
