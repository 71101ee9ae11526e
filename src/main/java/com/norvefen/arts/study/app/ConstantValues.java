package com.norvefen.arts.study.app;

/**
 * Addresses on the school's server.
 */
public class ConstantValues {

    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    /**
     * The server's base address, ending with '/': the system property "school.server" when set.
     */
    public static String getBaseUrl() {
        String url = System.getProperty("school.server", DEFAULT_SERVER);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The share page of one video for a student.
     */
    public static String getMasterShare(String studentId, int id) {
        return getBaseUrl() + "master/share?studentId=" + studentId + "&id=" + id;
    }

    /**
     * The student's study report page.
     */
    public static String getStudyReport(String studentId) {
        return getBaseUrl() + "report/studyReport?studentId=" + studentId;
    }
}
