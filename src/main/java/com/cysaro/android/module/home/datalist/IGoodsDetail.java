/*
 * View callbacks that a goods detail screen implements, so that its presenter can push the title,
 * price, shop name, coupon link and banner images.
 */
package com.cysaro.android.module.home.datalist;

import com.cysaro.android.base.BaseView;
import com.cysaro.android.bean.DetailBannerImgs;

public interface IGoodsDetail extends BaseView {

    void showGoodsTitle(String goodsTitle);


    void showGoodsPrice(String goodsPrice);

    void showShopName(String shopName);

    void showCouponLink(String couponLink);

    void showBannerImgs(DetailBannerImgs bannerImgs);

}
