package com.norvefen.arts.study.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;

import com.norvefen.arts.study.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Version look-ups, number display for the student centre and the level-up dialog.
 */
public class CommonUtils {

    private static final int TEN_THOUSAND = 10000;

    /**
     * The installed version name, or "" when the package cannot be read.
     */
    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The installed version code, or 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * A count for display: as it is below ten thousand (380), else in 万 with one decimal
     * (12345 gives 1.2万).
     */
    public static String mineNumUpdate(int num) {
        if (Math.abs(num) < TEN_THOUSAND) {
            return String.valueOf(num);
        }
        return toWan(new BigDecimal(num), 1);
    }

    /**
     * An amount for display: two decimals below ten thousand (12.5 gives 12.50), else in 万 with
     * two decimals (123456.78 gives 12.35万).
     */
    public static String mineDoubleUpdate(double num) {
        BigDecimal value = BigDecimal.valueOf(num);
        if (Math.abs(num) < TEN_THOUSAND) {
            return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
        return toWan(value, 2);
    }

    private static String toWan(BigDecimal value, int scale) {
        BigDecimal wan = value.divide(new BigDecimal(TEN_THOUSAND), scale, RoundingMode.HALF_UP);
        return wan.stripTrailingZeros().toPlainString() + "万";
    }

    /**
     * Tells the student that their level has changed.
     */
    public static void upgradeDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_upgrade, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.mUpgrade_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
