package com.cysaro.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cysaro.android.common.H5Activity;

/**
 * @Desc: 淘宝链接打开工具，装了淘宝 app 时用 taobao:// 协议直接打开，否则用 H5 页面打开
 */
public class TBUtil {

    private Context mContext;

    public TBUtil(Context context) {
        this.mContext = context;
    }

    /**
     * s.click.taobao.com 这类淘宝客链接把 http(s):// 换成 taobao:// 交给淘宝 app；没有能处理的 app 时打开 H5Activity
     */
    public void openTaoBaoNative(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replaceFirst("^https?://", "taobao://")));
        if (url.contains("s.click.taobao.com") && intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        } else {
            Intent h5Intent = new Intent(mContext, H5Activity.class);
            h5Intent.putExtra("url", url);
            mContext.startActivity(h5Intent);
        }
    }
}
