package com.plw.student.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Opens the course-type video list (the activity registered for the action
 * "<package>.action.MASTER") from the practice tiles and banner modules.
 */
public class ActivityUtils {

    public static final String ACTION_MASTER = ".action.MASTER";
    public static final String EXTRA_COURSE_TYPE_ID = "courseTypeId";
    public static final String EXTRA_COURSE_TITLE = "courseTitle";

    /**
     * The list of every course type.
     */
    public static void openPracticeMusicActivity(Context context, boolean isStudent) {
        openMaster(context, -1, null, null);
    }

    /**
     * The list of one course type, titled with the group's name.
     */
    public static void openPracticeMusicActivity(Context context, boolean isStudent, int typeId,
                                                 String groupId, String groupName, boolean showGroup) {
        openMaster(context, typeId, groupName, null);
    }

    /**
     * The list of one course type; -1 lists every type.
     */
    public static void openPracticeBookActivity(Context context, boolean isStudent, int typeId) {
        openMaster(context, typeId, null, null);
    }

    /**
     * The list of a book's course type: the bundle holds "courseTypeId" (as text) and the book
     * name "tbName", which becomes the title. The bundle's other values go along as extras.
     */
    public static void openStudentMoreSongActivity(Context context, Bundle bundle) {
        int typeId = -1;
        String title = null;
        if (bundle != null) {
            try {
                typeId = Integer.parseInt(String.valueOf(bundle.get(EXTRA_COURSE_TYPE_ID)));
            } catch (NumberFormatException e) {
                typeId = -1;
            }
            title = bundle.getString("tbName");
        }
        openMaster(context, typeId, title, bundle);
    }

    private static void openMaster(Context context, int typeId, String title, Bundle extras) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context.getPackageName() + ACTION_MASTER);
        intent.setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_COURSE_TYPE_ID, typeId == -1 ? 0 : typeId);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(EXTRA_COURSE_TITLE, title);
        }
        context.startActivity(intent);
    }
}
