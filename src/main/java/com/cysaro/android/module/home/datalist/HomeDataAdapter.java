/*
 * Binds each HomeGoods into a grid cell of item_home_data_list. It picks the picture source,
 * prefixes the title with a gradient "折扣" tag, and shows or hides the rebate block, the coupon
 * label and the sales count. The rebate block and the sales wording depend on mallType, which the
 * owning fragment sets through setMallType. convert reads mallType again on every bind. Paging
 * comes from LoadMoreModule, and the fragment drives it.
 */
package com.cysaro.android.module.home.datalist;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.HomeGoods;
import com.cysaro.android.contants.MallType;
import com.cysaro.android.util.ScreenUtils;
import com.cysaro.android.util.TextViewUtils;
import com.view.text.TextViewExKt;
import com.view.text.config.TagConfig;
import com.view.text.config.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeDataAdapter extends BaseQuickAdapter<HomeGoods, BaseViewHolder> implements LoadMoreModule {
    /**
     * An empty value counts as unset, and an unset mall type shows the rebate block just as TB and
     * PDD do.
     */
    public String mallType="";

    public HomeDataAdapter() {
        super(R.layout.item_home_data_list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final HomeGoods homeGoods) {
        if (!TextUtils.isEmpty(homeGoods.getUrl())){
            if (homeGoods.getUrl().startsWith("http://")||homeGoods.getUrl().startsWith("https://")){
                Glide.with(getContext()).load(homeGoods.getUrl()).placeholder(R.drawable.home_data_default_bg).into((ImageView) baseViewHolder.getView(R.id.iv_goods_pic));
            }else {
                Glide.with(getContext()).load("https:"+homeGoods.getUrl()).placeholder(R.drawable.home_data_default_bg).into((ImageView) baseViewHolder.getView(R.id.iv_goods_pic));
            }

        }else{
            // Expects {"imageList":[{"url":...}]}; a missing key, an empty array or bad JSON
            // throws JSONException, which is printed, and the row shows the default picture.
            try {
                JSONObject jsonObject = new JSONObject(homeGoods.getImg());
                JSONArray jsArray = jsonObject.getJSONArray("imageList");
                JSONObject object = jsArray.getJSONObject(0);
                String url = object.getString("url");
                // Unlike the url branch, the url taken from the JSON is loaded as it is, with no
                // scheme check and no placeholder.
                Glide.with(getContext()).load(url).into((ImageView) baseViewHolder.getView(R.id.iv_goods_pic));
            } catch (JSONException e) {
                e.printStackTrace();
                Glide.with(getContext()).load(R.drawable.home_data_default_bg).into((ImageView) baseViewHolder.getView(R.id.iv_goods_pic));
            }
        }



        // A new TagConfig is built on every bind. Its radius, padding and text size are converted
        // from dp to pixels, so the tag scales with screen density.
        TagConfig coupons = new TagConfig(Type.TEXT);
        coupons.setStartGradientBackgroundColor(getContext().getResources().getColor(R.color.red_FD8233));
        coupons.setEndGradientBackgroundColor(getContext().getResources().getColor(R.color.red_F94B17));
        coupons.setGradientOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        coupons.setRadius(ScreenUtils.dp2px(getContext(), 6));
        coupons.setTopPadding(ScreenUtils.dp2px(getContext(), 1));
        coupons.setBottomPadding(ScreenUtils.dp2px(getContext(), 1));
        coupons.setTextColor(getContext().getResources().getColor(R.color.white));
        coupons.setText("折扣");
        coupons.setTextSize(ScreenUtils.dp2px(getContext(), 8));


        TextView tv_title = baseViewHolder.getView(R.id.tv_title);
        // The short name is used first, and the full name is the fallback when the short name is
        // null or empty.
        if (!TextUtils.isEmpty(homeGoods.getShortName())){
            baseViewHolder.setText(R.id.tv_title, homeGoods.getShortName());
        }else {
            baseViewHolder.setText(R.id.tv_title, homeGoods.getName());
        }

        // This must come after setText, because the tag is applied to the text that is already in
        // the view.
        TextViewExKt.addTag(tv_title, coupons);

        // Only TB, PDD or an unset mall type shows the rebate layout, and any other mall hides it.
        if (MallType.TB.name().equals(mallType)||TextUtils.isEmpty(mallType)||MallType.PDD.name().equals(mallType)){
            baseViewHolder.getView(R.id.layout_rebate).setVisibility(View.VISIBLE);


        }else {
            baseViewHolder.getView(R.id.layout_rebate).setVisibility(View.GONE);


        }

        // Both "0" and an empty value mean there is no coupon and hide the label. A value of "5"
        // shows "5元券".
        if (!"0".equals(homeGoods.getCouponsPrice())&&!TextUtils.isEmpty(homeGoods.getCouponsPrice())){
            baseViewHolder.getView(R.id.tv_coupons_amount).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_coupons_amount, homeGoods.getCouponsPrice() + "元券");
        }else{
            baseViewHolder.getView(R.id.tv_coupons_amount).setVisibility(View.GONE);
        }
        // Commission and old price are always shown, each prefixed with ￥.
        baseViewHolder.setText(R.id.tv_rebate_money, "￥" + homeGoods.getCommission());

        baseViewHolder.setText(R.id.tv_origin_price, "￥" + homeGoods.getOldPrice());


        // monthPrice fills the sales count. PDD shows total sales and other malls show monthly
        // sales, so "120" becomes "销量120件" for PDD and "月销售120件" otherwise.
        if (!TextUtils.isEmpty(homeGoods.getMonthPrice())){
            baseViewHolder.getView(R.id.tv_sale_count).setVisibility(View.VISIBLE);
            if(MallType.PDD.name().equals(mallType)){
                baseViewHolder.setText(R.id.tv_sale_count, "销量" + homeGoods.getMonthPrice() + "件");

            }else {
                baseViewHolder.setText(R.id.tv_sale_count, "月销售" + homeGoods.getMonthPrice() + "件");

            }
        }else {
            baseViewHolder.getView(R.id.tv_sale_count).setVisibility(View.GONE);
        }

        TextView tvPrice = baseViewHolder.getView(R.id.tv_price);
        TextViewUtils.setTextSizePro(tvPrice, "￥"+homeGoods.getPrice(), "￥", 0.6F);

        TextView tvOriginPrice = baseViewHolder.getView(R.id.tv_origin_price);
        // The strike-through flag is ORed into the existing flags, so other paint flags are kept.
        // Setting it again on a recycled view changes nothing.
        tvOriginPrice.setPaintFlags(tvOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置字体中间加横线
    }

    /**
     * The new value reaches only rows bound after the call. Rows already on screen keep their
     * wording until they are rebound or refreshed.
     */
    public void setMallType(String mallType) {
        this.mallType = mallType;
    }
}
