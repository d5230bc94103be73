/*
 * Results the goods zone screen receives, each wrapped in BaseBean: the goods list, the outcome of
 * a join and the latest win result.
 */
package com.cysaro.android.module.snapup.goods;

import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseView;
import com.cysaro.android.bean.IsWinBean;
import com.cysaro.android.bean.JoinSuccessBean;
import com.cysaro.android.bean.SnapUpGoodsBean;

import java.util.List;

public interface IGoodsZoneView extends BaseView {

    void getSnapUpGoods(BaseBean<List<SnapUpGoodsBean>> bean);

    void toJoin(BaseBean<JoinSuccessBean> bean);

    void getIsWin(BaseBean<IsWinBean> bean);
}
