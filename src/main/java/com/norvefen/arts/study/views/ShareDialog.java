/*
 * A bottom sheet of share buttons where a button's index in BUTTONS is the platform number passed
 * to the callback, so the cancel button at index 0 only closes the sheet. Every tap dismisses the
 * dialog before any callback runs.
 */
package com.norvefen.arts.study.views;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvefen.arts.study.R;

/**
 * The bottom share sheet; the caller shares on the chosen platform: 1 WeChat, 2 WeChat moments,
 * 3 QQ, 4 Weibo.
 */
public class ShareDialog extends Dialog {

    public interface onShareOnClickListener {
        void onShareOnClick(int position);
    }

    /**
     * Order is meaningful: moving an id changes the number its button reports, e.g. QQ is index 3.
     */
    private static final int[] BUTTONS = {R.id.mShare_cancel_tv, R.id.mShare_wechat_tv, R.id.mShare_circle_tv,
            R.id.mShare_qq_tv, R.id.mShare_sina_tv};

    private onShareOnClickListener callback;

    // an empty title keeps the default one
    public ShareDialog(Activity activity, String title) {
        super(activity, R.style.BottomDialog);
        setContentView(R.layout.dialog_share);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.mShare_title_tv)).setText(title);
        }
        for (int i = 0; i < BUTTONS.length; i++) {
            final int position = i;
            findViewById(BUTTONS[i]).setOnClickListener(v -> {
                dismiss();
                // Index 0 is cancel, and with no callback set every tap just closes the sheet.
                if (position > 0 && callback != null) {
                    callback.onShareOnClick(position);
                }
            });
        }
        // Applied after setContentView so the sheet spans the screen width and sits at the bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setCallback(onShareOnClickListener callback) {
        this.callback = callback;
    }
}
