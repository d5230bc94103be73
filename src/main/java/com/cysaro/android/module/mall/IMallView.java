/*
 * Defines the callbacks a mall screen receives with loaded data: one method hands it a material
 * list and the other a list of home goods.
 */
package com.cysaro.android.module.mall;

import com.cysaro.android.base.BaseView;
import com.cysaro.android.bean.HomeGoods;
import com.cysaro.android.bean.MaterialBean;

import java.util.List;

public interface IMallView extends BaseView {


    void getMaterialList(List<MaterialBean> materialBeans);

    void getGoodsList(List<HomeGoods> homeGoodsBeans);

}
