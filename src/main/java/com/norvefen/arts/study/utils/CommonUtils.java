package com.norvefen.arts.study.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norvefen.arts.study.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CommonUtils {

    public static String getVerName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    // a count as it is below ten thousand, else in 万 with one decimal (12345 gives 1.2万)
    public static String mineNumUpdate(int num) {
        return Math.abs(num) < 10000 ? String.valueOf(num) : wan(num, 1);
    }

    // an amount with two decimals below ten thousand, else in 万 with two decimals
    public static String mineDoubleUpdate(double num) {
        return Math.abs(num) < 10000 ? BigDecimal.valueOf(num).setScale(2, RoundingMode.HALF_UP).toPlainString() : wan(num, 2);
    }

    private static String wan(double num, int scale) {
        return BigDecimal.valueOf(num).divide(BigDecimal.valueOf(10000), scale, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString() + "万";
    }

    // tells the student that their level has changed
    public static void upgradeDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_upgrade);
        dialog.findViewById(R.id.mUpgrade_sure).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
