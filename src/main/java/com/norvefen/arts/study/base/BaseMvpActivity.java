/*
 * Shared base for the app's MVP activities: a subclass supplies its layout, its presenter and two
 * setup steps, and the base runs them in a fixed order while keeping the activity registered with
 * ActivityManager from onCreate to onDestroy. The view handed to the presenter is the activity
 * itself cast to V, so a subclass must implement its own V.
 */
package com.norvefen.arts.study.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.plw.student.lib.utils.ActivityManager;

/**
 * onCreate sets the layout, binds the views, attaches the presenter, then runs initView() and
 * initData(); onDestroy detaches and unbinds.
 */
public abstract class BaseMvpActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {

    protected P mPresenter;
    private Unbinder unbinder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        // Layout first, because ButterKnife looks its views up in the content just set.
        setContentView();
        unbinder = ButterKnife.bind(this);
        // A null presenter is allowed, as screens without one return, and then attach here and
        // detach in onDestroy are both skipped.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        // initView runs after attachView, so listeners it sets may already call mPresenter.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
        ActivityManager.getInstance().removeActivity(this);
    }

    protected abstract void setContentView();

    protected abstract P createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    // a white status bar with dark icons
    protected void setStatus() {
        // The light status bar flag exists from API 23 (M); on older devices the bar keeps the
        // theme's look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }
}
