package com.norvefen.arts.study.app;

/**
 * Addresses on the school's server; the base address is the system property "school.server".
 */
public class ConstantValues {

    public static String getBaseUrl() {
        return System.getProperty("school.server", "http://127.0.0.1:8080/");
    }

    public static String getMasterShare(String studentId, int id) {
        return getBaseUrl() + "master/share?studentId=" + studentId + "&id=" + id;
    }

    public static String getStudyReport(String studentId) {
        return getBaseUrl() + "report/studyReport?studentId=" + studentId;
    }
}
