/*
 * Pairs a student id with a list of campus entries. Each entry's campusId is fixed when it is
 * built, but levelName has a setter, so an entry can be updated in place instead of being
 * replaced. setSchoolBeans stores the list reference as given and getSchoolBeans returns that same
 * reference, so every caller shares one list.
 */
package com.norvefen.arts.study.ui.login.bean;

import java.util.List;

/**
 * One cached "Upgrade" entry: the level name last seen at each campus of a student.
 */
public class UpgradeBean {

    private String studentMainId;
    private List<SchoolBean> schoolBeans;

    public String getStudentMainId() {
        return studentMainId;
    }

    public void setStudentMainId(String studentMainId) {
        this.studentMainId = studentMainId;
    }

    public List<SchoolBean> getSchoolBeans() {
        return schoolBeans;
    }

    public void setSchoolBeans(List<SchoolBean> schoolBeans) {
        this.schoolBeans = schoolBeans;
    }

    public static class SchoolBean {

        private String campusId;
        private String levelName;

        public SchoolBean(String campusId, String levelName) {
            this.campusId = campusId;
            this.levelName = levelName;
        }

        public String getCampusId() {
            return campusId;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }
    }
}
