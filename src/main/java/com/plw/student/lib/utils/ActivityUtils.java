package com.plw.student.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the course-type video list (the activity registered for "<package>.action.MASTER") with
 * "courseTypeId" (0 for every type) and "courseTitle".
 */
public class ActivityUtils {

    public static void openPracticeMusicActivity(Context context, boolean isStudent) {
        openMaster(context, -1, null);
    }

    public static void openPracticeMusicActivity(Context context, boolean isStudent, int typeId,
                                                 String groupId, String groupName, boolean showGroup) {
        openMaster(context, typeId, groupName);
    }

    public static void openPracticeBookActivity(Context context, boolean isStudent, int typeId) {
        openMaster(context, typeId, null);
    }

    // the bundle holds "courseTypeId" as text and the book name "tbName"
    public static void openStudentMoreSongActivity(Context context, Bundle bundle) {
        openMaster(context, Integer.parseInt(bundle.getString("courseTypeId")), bundle.getString("tbName"));
    }

    private static void openMaster(Context context, int typeId, String title) {
        Intent intent = new Intent(context.getPackageName() + ".action.MASTER").setPackage(context.getPackageName());
        context.startActivity(intent.putExtra("courseTypeId", typeId == -1 ? 0 : typeId).putExtra("courseTitle", title));
    }
}
