/*
 * Lombok's @Data generates accessors, equals, hashCode and toString for the lottery number, the
 * winner list, a JoinRecordBean and a source-data string.
 */
package com.cysaro.android.bean;

import java.util.List;

import lombok.Data;

@Data
public class LotteryResultBean {
    private String lotteryNo;
    private List<ActivityResultVo> winList;
    private JoinRecordBean secondsKillListVo;
    private String lotterySourceData;

    /**
     * Both nested classes are inner, not static, so each instance needs an enclosing
     * LotteryResultBean.
     */
    @Data
    public class ActivityResultVo {
        private String goodsName;
        private String goodsUrl;
        private String phone;
    }

    @Data
    public class LotteryData {
        private String beijing;
        private String shanghai;
        private String guangzhou;
        private String shenzhen;
        private String chengdu;
        private String hangzhou;
        private String wuhan;
    }
}
