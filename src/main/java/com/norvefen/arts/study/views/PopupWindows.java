package com.norvefen.arts.study.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norvefen.arts.study.R;

/**
 * The bottom popup to get a picture: camera, album or cancel.
 */
public class PopupWindows extends PopupWindow {

    public interface OpenPhotoInterface {
        /** Take a picture with the camera. */
        void openCamear();

        /** Pick a picture from the album. */
        void openphoto();
    }

    private OpenPhotoInterface openPhotoInterface;

    public PopupWindows(Activity activity, boolean focusable) {
        super(activity);
        setFocusable(focusable);
    }

    public void setOpenPhotoInterface(OpenPhotoInterface openPhotoInterface) {
        this.openPhotoInterface = openPhotoInterface;
    }

    /**
     * Shows the popup at the bottom of the window that holds parent.
     */
    public void getDialog(Activity activity, View parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_photo, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        view.findViewById(R.id.mPopup_camera_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (openPhotoInterface != null) {
                    openPhotoInterface.openCamear();
                }
            }
        });
        view.findViewById(R.id.mPopup_photo_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (openPhotoInterface != null) {
                    openPhotoInterface.openphoto();
                }
            }
        });
        view.findViewById(R.id.mPopup_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
