/*
 * Serializable holder of one student record, so the whole profile can travel in an Intent or
 * Bundle. It nests the student's own fields and a list of the same student's entries at other
 * campuses.
 */
package com.plw.student.lib.beans;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {

    /**
     * Null when the reply has no studentInfo key.
     */
    private StudentInfoBean studentInfo;

    public StudentInfoBean getStudentInfo() {
        return studentInfo;
    }

    // frog coins = score - costScore; width and the offsets place the headwear over the avatar
    public static class StudentInfoBean implements Serializable {

        private int id;
        private String studentMainId;
        private String realName;
        /**
         * ImageLoaderUtils.displaySexImage shows the boy placeholder for 0 and the girl one for
         * any other value.
         */
        private int sex;
        private String portraitImgUrl;
        private String campusId;
        private String campusName;
        private String levelName;
        private String headwearImgUrl;
        private int width;
        private int leftOffset;
        private int topOffset;
        /**
         * Worked case: score 120 with costScore 45 leaves 75 frog coins.
         */
        private int score;
        private int costScore;
        private String joinNum;
        private boolean showMoney;
        private String balance;
        private String courseNum;
        /**
         * Each entry becomes one row of SwitchSchoolDialog, labelled with its campusName.
         */
        private List<BortherListBean> bortherList;

        public int getId() {
            return id;
        }

        public String getStudentMainId() {
            return studentMainId;
        }

        public String getRealName() {
            return realName;
        }

        public int getSex() {
            return sex;
        }

        public String getPortraitImgUrl() {
            return portraitImgUrl;
        }

        public String getCampusId() {
            return campusId;
        }

        public String getCampusName() {
            return campusName;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getHeadwearImgUrl() {
            return headwearImgUrl;
        }

        public int getWidth() {
            return width;
        }

        public int getLeftOffset() {
            return leftOffset;
        }

        public int getTopOffset() {
            return topOffset;
        }

        public int getScore() {
            return score;
        }

        public int getCostScore() {
            return costScore;
        }

        public String getJoinNum() {
            return joinNum;
        }

        public boolean isShowMoney() {
            return showMoney;
        }

        public String getBalance() {
            return balance;
        }

        public String getCourseNum() {
            return courseNum;
        }

        public List<BortherListBean> getBortherList() {
            return bortherList;
        }

        // a campus of the same student; id is the student id there
        public static class BortherListBean implements Serializable {

            private int id;
            private String campusId;
            private String campusName;

            public int getId() {
                return id;
            }

            public String getCampusId() {
                return campusId;
            }

            public String getCampusName() {
                return campusName;
            }

            /**
             * The only setter in this file, so the campus name is the one field callers can change
             * after the profile is read.
             */
            public void setCampusName(String campusName) {
                this.campusName = campusName;
            }
        }
    }
}
