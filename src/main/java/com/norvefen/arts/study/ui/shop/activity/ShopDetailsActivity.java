package com.norvefen.arts.study.ui.shop.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.base.BasePresenter;

/**
 * 商品详情: one exchanged headwear, opened from the exchange records. For now the screen shows its title and closes with the back button.
 */
public class ShopDetailsActivity extends BaseMvpActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shop_details);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("商品详情");
        findViewById(R.id.mGobackImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
