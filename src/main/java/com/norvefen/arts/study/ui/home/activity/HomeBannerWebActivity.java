package com.norvefen.arts.study.ui.home.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.base.BasePresenter;

/**
 * The page behind a home banner: its "url" extra shown in a WebView.
 */
public class HomeBannerWebActivity extends BaseMvpActivity {

    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mBanner_webView)
    WebView mBannerWebView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_home_banner_web);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("详情");
        mBannerWebView.getSettings().setJavaScriptEnabled(true);
        // links open in this page, not in a browser
        mBannerWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mBannerWebView.loadUrl(url);
        }
    }

    @OnClick(R.id.mGobackImg)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        mBannerWebView.destroy();
        super.onDestroy();
    }
}
