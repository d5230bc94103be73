package com.cysaro.android.module.snapup.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.CarSpeedBean;

/**
 * The cities' speeds from which a draw's winning code is computed, one row each.
 */
public class CarSpeedAdapter extends BaseQuickAdapter<CarSpeedBean, BaseViewHolder> {
    public CarSpeedAdapter() {
        // One item_car_speed row per city. LotteryDetailActivity fills the list in a fixed city
        // order.
        super(R.layout.item_car_speed);
    }

    @Override
    public void convert(BaseViewHolder helper, CarSpeedBean bean) {
        helper.setText(R.id.tv_city_name, bean.getCityName());
        helper.setText(R.id.tv_car_speed, bean.getCarSpeed());
    }
}
