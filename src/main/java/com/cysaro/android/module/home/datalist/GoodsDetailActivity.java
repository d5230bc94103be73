package com.cysaro.android.module.home.datalist;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cysaro.android.R;
import com.cysaro.android.base.BaseActivity;
import com.cysaro.android.bean.DetailBannerImgs;
import com.cysaro.android.bean.HomeGoods;
import com.cysaro.android.contants.MallType;
import com.cysaro.android.util.OneKeyLoginUtils;
import com.cysaro.android.util.SpUtil;
import com.cysaro.android.util.TBUtil;
import com.cysaro.android.util.TextViewUtils;
import com.cysaro.android.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Taobao goods detail: title, prices and labels from the "item_goods" extra, images from the
 * server, and a buy button that opens the user's coupon link through TBUtil.
 */
public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements IGoodsDetail {

    /**
     * The banner starts with an empty list; showBannerImgs fills it once the detail request
     * answers.
     */
    public Banner<String, BannerImageAdapter<String>> bannerGoods;
    public TextView tvGoodsTitle;
    public TextView tvGoodsPrice;
    public TextView tvOriginPrice;
    public TextView tvCouponsAmount;
    public TextView tvSaleCount;
    public TextView tvShopName;
    public TextView tvToBuy;

    /**
     * Null when the screen was started without the extra; nothing is then shown or bought.
     */
    public HomeGoods goods;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter(this);
    }

    @Override
    public void initView() {
        bannerGoods = findViewById(R.id.banner_goods);
        tvGoodsTitle = findViewById(R.id.tv_goods_title);
        tvGoodsPrice = findViewById(R.id.tv_goods_price);
        tvOriginPrice = findViewById(R.id.tv_origin_price);
        tvCouponsAmount = findViewById(R.id.tv_coupons_amount);
        tvSaleCount = findViewById(R.id.tv_sale_count);
        tvShopName = findViewById(R.id.tv_shop_name);
        tvToBuy = findViewById(R.id.tv_to_buy);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvToBuy.setOnClickListener(v -> {
            // When logged out this only starts login, so the user has to tap again afterwards.
            if (!SpUtil.getBoolean("isLogin")) {
                OneKeyLoginUtils.getInstance().authLogin();
                return;
            }
            if (goods != null) {
                toBuy();
            }
        });

        // The adapter starts empty, so nothing is drawn until the server answers. If the answer
        // has no data, the goods' own picture is not shown either.
        bannerGoods.setAdapter(new BannerImageAdapter<String>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(holder.itemView).load(data).placeholder(R.drawable.home_data_default_bg).into(holder.imageView);
            }
        });
        // Ties the banner to this screen's lifecycle.
        bannerGoods.addBannerLifecycleObserver(this);
        bannerGoods.setIndicator(new CircleIndicator(this));
        // OR keeps the flags the layout already set and adds the strike-through.
        tvOriginPrice.setPaintFlags(tvOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void initData() {
        goods = (HomeGoods) getIntent().getSerializableExtra("item_goods");
        if (goods == null) {
            return;
        }
        // The full name is preferred here; the short name is the fallback.
        showGoodsTitle(!TextUtils.isEmpty(goods.getName()) ? goods.getName() : goods.getShortName());
        // The price and labels come from the passed goods alone. Only the images and the shop name
        // depend on the server.
        showGoodsPrice(goods.getPrice());
        tvOriginPrice.setText("￥" + goods.getOldPrice());
        // Same label rules as HomeDataAdapter.
        if (!"0".equals(goods.getCouponsPrice()) && !TextUtils.isEmpty(goods.getCouponsPrice())) {
            tvCouponsAmount.setVisibility(View.VISIBLE);
            tvCouponsAmount.setText(goods.getCouponsPrice() + "元券");
        } else {
            tvCouponsAmount.setVisibility(View.GONE);
        }
        // The month figure is shown as a sales count. For example, PDD with "120" shows "销量120件"
        // and Taobao shows "月销售120件".
        if (!TextUtils.isEmpty(goods.getMonthPrice())) {
            tvSaleCount.setVisibility(View.VISIBLE);
            tvSaleCount.setText((MallType.PDD == getMallType() ? "销量" : "月销售") + goods.getMonthPrice() + "件");
        } else {
            tvSaleCount.setVisibility(View.GONE);
        }
        // This runs only once goods is known to be non-null. getDetailParams is overridable, so
        // the PDD screen sends its goodsId here instead of the itemId.
        presenter.getInterestDetail(getDetailParams());
    }

    /**
     * Overridden by the PDD screen. It picks the sales label and the "mallType" sent to the
     * server.
     */
    public MallType getMallType() {
        return MallType.TB;
    }

    /**
     * Names the item for the detail request: Taobao items by their itemId.
     */
    public HashMap<String, String> getDetailParams() {
        HashMap<String, String> map = new HashMap<>();
        // Only reached from initData after the null check on goods.
        map.put("itemId", goods.getItemId());
        map.put("mallType", getMallType().name());
        return map;
    }

    /**
     * Asks for the user's coupon link; showCouponLink opens it.
     */
    public void toBuy() {
        // Only called from the buy button once goods is non-null.
        HashMap<String, String> map = new HashMap<>();
        map.put("itemId", goods.getItemId());
        presenter.getPrivilegeLink(map);
    }

    //----------------------------------GoodsDetailView-----------------------------------------------

    @Override
    public void showGoodsTitle(String goodsTitle) {
        tvGoodsTitle.setText(goodsTitle);
    }

    @Override
    public void showGoodsPrice(String goodsPrice) {
        // The "￥" is drawn at 0.6 of the amount's size, as in the goods list.
        TextViewUtils.setTextSizePro(tvGoodsPrice, "￥" + goodsPrice, "￥", 0.6F);
    }

    @Override
    public void showShopName(String shopName) {
        // The text is still set when the view is hidden.
        tvShopName.setVisibility(TextUtils.isEmpty(shopName) ? View.GONE : View.VISIBLE);
        tvShopName.setText(shopName);
    }

    @Override
    public void showCouponLink(String couponLink) {
        if (TextUtils.isEmpty(couponLink)) {
            ToastUtil.showCustomToast("暂无购买链接");
            return;
        }
        new TBUtil(this).openTaoBaoNative(couponLink);
    }

    /**
     * With no detail images the goods' own picture is shown, with "https:" put before a
     * scheme-relative address as in the goods list.
     */
    @Override
    public void showBannerImgs(DetailBannerImgs bannerImgs) {
        List<String> imgs = new ArrayList<>();
        // A missing list and empty entries are both skipped.
        if (bannerImgs.getImgs() != null) {
            for (String img : bannerImgs.getImgs()) {
                if (!TextUtils.isEmpty(img)) {
                    imgs.add(img);
                }
            }
        }
        // goods is non-null here, because the request that leads here is only sent after
        // initData's null check.
        if (imgs.isEmpty() && !TextUtils.isEmpty(goods.getUrl())) {
            imgs.add(goods.getUrl());
        }
        for (int i = 0; i < imgs.size(); i++) {
            if (!imgs.get(i).startsWith("http://") && !imgs.get(i).startsWith("https://")) {
                imgs.set(i, "https:" + imgs.get(i));
            }
        }
        // Replaces whatever the banner showed before.
        bannerGoods.setDatas(imgs);
    }
}
