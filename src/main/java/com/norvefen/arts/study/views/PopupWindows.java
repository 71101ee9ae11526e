/*
 * A full-width bottom popup offering camera, album or cancel; the host registers a listener, then
 * calls getDialog to wire the three rows and show it. Choosing camera or album dismisses the popup
 * before calling back.
 */
package com.norvefen.arts.study.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norvefen.arts.study.R;

/**
 * The bottom popup to get a picture: camera, album or cancel.
 */
public class PopupWindows extends PopupWindow {

    public interface OpenPhotoInterface {
        void openCamear();

        void openphoto();
    }

    private OpenPhotoInterface openPhotoInterface;

    public PopupWindows(Activity activity, boolean focusable) {
        super(View.inflate(activity, R.layout.popup_photo, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
    }

    /**
     * Set this before a camera or album tap, because those handlers call the listener without a
     * null check.
     */
    public void setOpenPhotoInterface(OpenPhotoInterface openPhotoInterface) {
        this.openPhotoInterface = openPhotoInterface;
    }

    // shows the popup at the bottom of PARENT's window
    public void getDialog(Activity activity, View parent) {
        View view = getContentView();
        setOutsideTouchable(true);
        // The transparent background keeps only the inflated layout visible while outside taps
        // close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Listeners are set again on every call, so showing a second time replaces them rather
        // than adding more.
        view.findViewById(R.id.mPopup_camera_tv).setOnClickListener(v -> {
            dismiss();
            openPhotoInterface.openCamear();
        });
        view.findViewById(R.id.mPopup_photo_tv).setOnClickListener(v -> {
            dismiss();
            openPhotoInterface.openphoto();
        });
        view.findViewById(R.id.mPopup_cancel_tv).setOnClickListener(v -> dismiss());
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
