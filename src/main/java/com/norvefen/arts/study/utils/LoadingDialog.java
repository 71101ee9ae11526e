/*
 * Shows two kinds of modal dialog: a loading dialog kept in a static field so any caller can close
 * it, and a version-update prompt whose button opens the download address in whichever app handles
 * it. Loading dialogs are replaced rather than stacked, since each show first dismisses the
 * current one.
 */
package com.norvefen.arts.study.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.norvefen.arts.study.R;

public class LoadingDialog {

    /**
     * The loading dialog now open, or null; while set, it keeps a reference to the activity it was
     * built with.
     */
    private static Dialog mLoadingDialog;

    // one loading dialog at a time: a new one replaces the old
    public static Dialog showDialogForLoading(Activity context, String msg, boolean cancelable) {
        cancelDialogForLoading();
        mLoadingDialog = new Dialog(context, R.style.BottomDialog);
        mLoadingDialog.setContentView(R.layout.dialog_loading);
        ((TextView) mLoadingDialog.findViewById(R.id.mLoading_tv)).setText(msg);
        mLoadingDialog.setCancelable(cancelable);
        // When cancelable, Back may close it, but taps outside never do.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    public static void cancelDialogForLoading() {
        try {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // its window went with its activity
        }
        // Cleared even when dismiss threw, so the next show or cancel never touches the stale
        // dialog.
        mLoadingDialog = null;
    }

    // with updateForce 1 the dialog cannot be closed and has no "later" button
    public static void versionsDialog(final Activity activity, String content, final String downloadUrl, int updateForce) {
        // Only the exact value 1 forces the update; 0, 2 or any other value lets the user
        // postpone.
        final boolean force = updateForce == 1;
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_versions);
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.mVersions_content_tv)).setText(content);
        View later = dialog.findViewById(R.id.mVersions_cancel_tv);
        later.setVisibility(force ? View.GONE : View.VISIBLE);
        later.setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.mVersions_update_tv).setOnClickListener(v -> {
            downloadForWebView(activity, downloadUrl);
            // In forced mode the dialog stays up after the download app opens, so returning to
            // this activity still blocks it.
            if (!force) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void downloadForWebView(Activity activity, String downloadUrl) {
        // Hands the address to an app handling ACTION_VIEW for it; with no such app, startActivity
        // throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
    }
}
