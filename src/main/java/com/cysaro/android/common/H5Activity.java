/*
 * Shows a page in a WebView with JavaScript and DOM storage turned on. initView sets the view up
 * and initData then loads the "url" extra. When the "title" extra is missing or empty, the page's
 * own title is used, and back steps through the page history before it leaves the screen.
 */
package com.cysaro.android.common;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cysaro.android.R;

/**
 * @Desc: 网页，extras: "url"（可为空）, "title"（为空时用网页标题）
 */
public class H5Activity extends CommonActivity {

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public String getActionTitle() {
        String title = getIntent().getStringExtra("title");
        // A missing extra becomes empty, and onReceivedTitle treats that as having no title.
        return title == null ? "" : title;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Returning false lets the WebView load http and https links itself.
                    return false;
                }
                // 其他协议交给对应的应用
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(getActionTitle())) {
                    // The extra is read again for each page title, so a title that was passed in
                    // is never replaced.
                    tvTitle.setText(title);
                }
            }
        });
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy unbinds the views.
        webView.destroy();
        super.onDestroy();
    }
}
