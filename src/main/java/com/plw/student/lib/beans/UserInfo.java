package com.plw.student.lib.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in student as the server reports it. UserInstance keeps the current one.
 */
public class UserInfo implements Serializable {

    private StudentInfoBean studentInfo;

    public StudentInfoBean getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfoBean studentInfo) {
        this.studentInfo = studentInfo;
    }

    /**
     * The student at the current campus. score minus costScore gives the frog coins left;
     * headwearImgUrl, width, leftOffset and topOffset place the worn headwear over the avatar.
     * joinNum, balance and courseNum are numbers sent as text.
     */
    public static class StudentInfoBean implements Serializable {

        private int id;
        private String studentMainId;
        private String realName;
        private int sex;
        private String portraitImgUrl;
        private String campusId;
        private String campusName;
        private String levelName;
        private String headwearImgUrl;
        private int width;
        private int leftOffset;
        private int topOffset;
        private int score;
        private int costScore;
        private String joinNum;
        private boolean showMoney;
        private String balance;
        private String courseNum;
        private List<BortherListBean> bortherList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStudentMainId() {
            return studentMainId;
        }

        public void setStudentMainId(String studentMainId) {
            this.studentMainId = studentMainId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getPortraitImgUrl() {
            return portraitImgUrl;
        }

        public void setPortraitImgUrl(String portraitImgUrl) {
            this.portraitImgUrl = portraitImgUrl;
        }

        public String getCampusId() {
            return campusId;
        }

        public void setCampusId(String campusId) {
            this.campusId = campusId;
        }

        public String getCampusName() {
            return campusName;
        }

        public void setCampusName(String campusName) {
            this.campusName = campusName;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getHeadwearImgUrl() {
            return headwearImgUrl;
        }

        public void setHeadwearImgUrl(String headwearImgUrl) {
            this.headwearImgUrl = headwearImgUrl;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getLeftOffset() {
            return leftOffset;
        }

        public void setLeftOffset(int leftOffset) {
            this.leftOffset = leftOffset;
        }

        public int getTopOffset() {
            return topOffset;
        }

        public void setTopOffset(int topOffset) {
            this.topOffset = topOffset;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getCostScore() {
            return costScore;
        }

        public void setCostScore(int costScore) {
            this.costScore = costScore;
        }

        public String getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(String joinNum) {
            this.joinNum = joinNum;
        }

        public boolean isShowMoney() {
            return showMoney;
        }

        public void setShowMoney(boolean showMoney) {
            this.showMoney = showMoney;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCourseNum() {
            return courseNum;
        }

        public void setCourseNum(String courseNum) {
            this.courseNum = courseNum;
        }

        public List<BortherListBean> getBortherList() {
            return bortherList;
        }

        public void setBortherList(List<BortherListBean> bortherList) {
            this.bortherList = bortherList;
        }

        /**
         * One campus the same student is enrolled at; id is the student id there.
         */
        public static class BortherListBean implements Serializable {

            private int id;
            private String campusId;
            private String campusName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCampusId() {
                return campusId;
            }

            public void setCampusId(String campusId) {
                this.campusId = campusId;
            }

            public String getCampusName() {
                return campusName;
            }

            public void setCampusName(String campusName) {
                this.campusName = campusName;
            }
        }
    }
}
