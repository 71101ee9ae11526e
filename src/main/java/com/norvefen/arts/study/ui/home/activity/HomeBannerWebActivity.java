/*
 * A screen without a presenter that loads its url extra in a WebView with JavaScript on; with no
 * url the view stays blank.
 */
package com.norvefen.arts.study.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.base.BasePresenter;

/**
 * The page behind a home banner: its "url" extra shown in a WebView.
 */
public class HomeBannerWebActivity extends BaseMvpActivity {

    private WebView mBannerWebView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_home_banner_web);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The base accepts null here and then skips attach and detach.
        return null;
    }

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("详情");
        findViewById(R.id.mGobackImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBannerWebView = findViewById(R.id.mBanner_webView);
        mBannerWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        mBannerWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mBannerWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed first, before the base unbinds and unregisters the activity.
        mBannerWebView.destroy();
        super.onDestroy();
    }
}
