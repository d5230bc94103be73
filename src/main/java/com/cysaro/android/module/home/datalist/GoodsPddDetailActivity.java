package com.cysaro.android.module.home.datalist;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cysaro.android.common.H5Activity;
import com.cysaro.android.contants.MallType;
import com.cysaro.android.util.ToastUtil;

import java.util.HashMap;

/**
 * PDD goods detail: the same screen as the Taobao one, keyed by the "goods_id" extra; the buy
 * button opens the user's PDD promotion link.
 */
public class GoodsPddDetailActivity extends GoodsDetailActivity {

    public String goodsId = "";

    @Override
    public void initData() {
        // This must be set before super.initData, which ends by calling getDetailParams and
        // reading goodsId.
        goodsId = getIntent().getStringExtra("goods_id");
        // The parent still needs the "item_goods" extra. Without it nothing is shown and no detail
        // request is sent.
        super.initData();
    }

    @Override
    public MallType getMallType() {
        // Makes the sales label read "销量" and sends "PDD" as the mallType.
        return MallType.PDD;
    }

    @Override
    public HashMap<String, String> getDetailParams() {
        HashMap<String, String> map = new HashMap<>();
        // PDD items are named by goodsId, not by the goods' itemId.
        map.put("goodsId", goodsId);
        map.put("mallType", getMallType().name());
        return map;
    }

    @Override
    public void toBuy() {
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        presenter.generatePddUrl(map);
    }

    /**
     * A web link opens in H5Activity; any other scheme (the PDD app's) opens only when an app can
     * handle it.
     */
    @Override
    public void showCouponLink(String couponLink) {
        if (TextUtils.isEmpty(couponLink)) {
            ToastUtil.showCustomToast("暂无购买链接");
            return;
        }
        if (couponLink.startsWith("http://") || couponLink.startsWith("https://")) {
            Intent intent = new Intent(this, H5Activity.class);
            intent.putExtra("url", couponLink);
            // goods is non-null here, since toBuy is only reached when it is set.
            intent.putExtra("title", goods.getShortName());
            startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(couponLink));
            // When no app can handle the link, the tap does nothing and shows no message.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }
}
