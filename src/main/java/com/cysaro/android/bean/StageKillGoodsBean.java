/*
 * Nests goods in two levels: a list of groups, each keyed by a dateNumber string and carrying its
 * own list of goods entries; Lombok @Data generates accessors for all three classes.
 */
package com.cysaro.android.bean;

import java.util.List;

import lombok.Data;

@Data
public class StageKillGoodsBean {

    private List<GoodsLisbean> goodsLis ;

    @Data
    public static class GoodsLisbean{

        private String dateNumber ;
        private List<GoodsListVosbean> goodsListVos;

        @Data
        public static class GoodsListVosbean{

            private String goodsId;
            private String goodsName;
            private String goodsUrl;
            private String drawLotteryId;
            private String dateNumber;
            private String dateDraw;
            /**
             * Lombok exposes this as isCanjia() and setCanjia().
             */
            private boolean isCanjia;
            private int surplusNumber;
            private int status;
            private String goodsPrices;
            private String goodsNumber;

        }

    }
}
