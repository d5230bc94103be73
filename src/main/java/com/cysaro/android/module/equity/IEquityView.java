package com.cysaro.android.module.equity;

import com.cysaro.android.base.BaseView;
import com.cysaro.android.bean.CategoryNewBean;
import com.cysaro.android.bean.IconBean;
import com.cysaro.android.bean.TakeOutBean;

import java.util.List;

public interface IEquityView extends BaseView {

    default void getCategoryList(CategoryNewBean categoryNewBean) {}

    /**
     * Delivers the icon list for the equity screen; TakeOutActivity keeps this empty default.
     */
    default void getEquityIconList(List<IconBean> iconBeanList) {}

    default void showTakeOut(TakeOutBean takeOutBean) {}
}
