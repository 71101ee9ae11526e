package com.norvefen.arts.study.views;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.norvefen.arts.study.R;

/**
 * The bottom share sheet; the chosen platform goes back to the caller, which shares:
 * 1 WeChat, 2 WeChat moments, 3 QQ, 4 Weibo.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    public interface onShareOnClickListener {
        void onShareOnClick(int position);
    }

    private onShareOnClickListener callback;

    /**
     * @param title the sheet's title; empty keeps the default one
     */
    public ShareDialog(Activity activity, String title) {
        super(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        setContentView(view);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view.findViewById(R.id.mShare_title_tv)).setText(title);
        }
        view.findViewById(R.id.mShare_wechat_tv).setOnClickListener(this);
        view.findViewById(R.id.mShare_circle_tv).setOnClickListener(this);
        view.findViewById(R.id.mShare_qq_tv).setOnClickListener(this);
        view.findViewById(R.id.mShare_sina_tv).setOnClickListener(this);
        view.findViewById(R.id.mShare_cancel_tv).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setCallback(onShareOnClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int position = 0;
        if (id == R.id.mShare_wechat_tv) {
            position = 1;
        } else if (id == R.id.mShare_circle_tv) {
            position = 2;
        } else if (id == R.id.mShare_qq_tv) {
            position = 3;
        } else if (id == R.id.mShare_sina_tv) {
            position = 4;
        }
        dismiss();
        if (position > 0 && callback != null) {
            callback.onShareOnClick(position);
        }
    }
}
