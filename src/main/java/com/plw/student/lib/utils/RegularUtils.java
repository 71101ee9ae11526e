package com.plw.student.lib.utils;

public class RegularUtils {

    // a mainland mobile number: 11 digits, 1 then 3 to 9
    public static boolean isMobile(String text) {
        return text != null && text.matches("1[3-9]\\d{9}");
    }
}
