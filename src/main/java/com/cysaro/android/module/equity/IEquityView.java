package com.cysaro.android.module.equity;

import com.cysaro.android.base.BaseView;
import com.cysaro.android.bean.CategoryNewBean;
import com.cysaro.android.bean.IconBean;
import com.cysaro.android.bean.TakeOutBean;

import java.util.List;

public interface IEquityView extends BaseView {

    void getCategoryList(CategoryNewBean categoryNewBean);

    /**
     * Delivers the icon list for the equity screen; this activity passes it to EquityHelper.
     */
    void getEquityIconList(List<IconBean> iconBeanList);

    void showTakeOut(TakeOutBean takeOutBean);
}
