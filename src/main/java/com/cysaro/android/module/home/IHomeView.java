/*
 * Callbacks that deliver home-screen results to a view: materials, categories, update versions and
 * goods. Each has an empty default body, so an implementer overrides only the results it needs.
 */
package com.cysaro.android.module.home;

import com.cysaro.android.base.BaseView;
import com.cysaro.android.bean.CategoryNewBean;
import com.cysaro.android.bean.HomeGoods;
import com.cysaro.android.bean.MaterialBean;
import com.cysaro.android.bean.UpdateBean;

import java.util.List;

public interface IHomeView extends BaseView {

    default void getMaterialList(List<MaterialBean> materialBeans) {}

    default void getCategoryList(CategoryNewBean categoryNewBean) {}

    default void getUpdateVersion(List<UpdateBean> updateBeans) {}

    default void getGoodsList(List<HomeGoods> homeGoodsBeans) {}
}
