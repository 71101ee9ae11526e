package com.norvefen.arts.study.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.plw.student.lib.utils.ToastUtil;

/**
 * The shared loading dialog, the new-version dialog and the download hand-off to the browser.
 */
public class LoadingDialog {

    private static Dialog mLoadingDialog;

    /**
     * Shows the loading dialog with the message; one at a time, a new call replaces the old one.
     */
    public static Dialog showDialogForLoading(Activity context, String msg, boolean cancelable) {
        cancelDialogForLoading();
        if (context == null || context.isFinishing()) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView loadingText = (TextView) view.findViewById(R.id.mLoading_tv);
        loadingText.setText(msg);
        mLoadingDialog = new Dialog(context, R.style.BottomDialog);
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(view);
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                try {
                    mLoadingDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // its window is already gone with its activity
                }
            }
            mLoadingDialog = null;
        }
    }

    /**
     * The new-version dialog: the release notes and an update button that opens the download
     * address. With updateForce 1 the dialog cannot be closed and has no "later" button.
     */
    public static void versionsDialog(final Activity activity, String content, final String downloadUrl, int updateForce) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final boolean force = updateForce == 1;
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_versions, null);
        dialog.setContentView(view);
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(false);

        ((TextView) view.findViewById(R.id.mVersions_content_tv)).setText(content);
        TextView laterView = (TextView) view.findViewById(R.id.mVersions_cancel_tv);
        laterView.setVisibility(force ? View.GONE : View.VISIBLE);
        laterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.mVersions_update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadForWebView(activity, downloadUrl);
                // A forced update keeps the dialog, so the old version cannot be used.
                if (!force) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens the download address in the browser.
     */
    public static void downloadForWebView(Activity activity, String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtil.customMsgToastShort(activity, "下载地址无效");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.customMsgToastShort(activity, "没有可打开下载地址的浏览器");
        }
    }
}
