/*
 * Serializable holder for category page content: named groups of IconBean items, plus four flat
 * IconBean lists.
 */
package com.cysaro.android.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CategoryNewBean implements Serializable {

    private List<IconListBean> iconLis;
    private List<IconBean> bannerLis;
    private List<IconBean> advertiList;
    private List<IconBean> eventsList;
    private List<IconBean> middleBannerList;

    /**
     * Static nested, so instances need no outer CategoryNewBean.
     */
    @Data
    public static class IconListBean {

        private String categoryName;
        private List<IconBean> listRepVos;
    }

}
