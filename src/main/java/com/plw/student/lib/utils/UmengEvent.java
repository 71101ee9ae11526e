/*
 * Sends analytics events through Umeng's MobclickAgent, always with the application instance as
 * context.
 */
package com.plw.student.lib.utils;

import com.plw.student.lib.base.PLWApplication;
import com.umeng.analytics.MobclickAgent;

public class UmengEvent {

    // the student centre's entries, by the number MineFragment passes
    private static final String[] USER_CENTER = {"个人中心", "绑定学校", "蛙币", "荣誉", "余额或课时",
            "蛙币商城", "练琴记录", "我的收藏", "意见反馈", "设置"};

    public static void eventName(String name) {
        MobclickAgent.onEvent(PLWApplication.getInstance(), name);
    }

    public static void userCenter(int entry) {
        // Entries 1 to 9 send element 0, an underscore, then that entry's name (entry 2 gives
        // element 0 + "_" + element 2); 0, negatives and 10 or more send element 0 alone.
        eventName(entry > 0 && entry < USER_CENTER.length ? USER_CENTER[0] + "_" + USER_CENTER[entry] : USER_CENTER[0]);
    }
}
