/*
 * Wraps the student's profile in a single entity object. Every profile value there, score and
 * birth date included, is a string with a getter and no setter, so the values stay as the reply
 * gave them.
 */
package com.norvefen.arts.study.ui.mine.bean;

public class PersonageBean {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /** "0" male, "1" female, empty when not chosen. */
        private String sex;
        private String portraitImgUrl;
        private String realName;
        private String phone;
        private String birthDt;
        /**
         * A string like the rest, so it needs parsing before it can be compared or summed.
         */
        private String score;
        private String studentNumber;
        private String campusName;

        /**
         * Returns the raw code; turning it into a label is left to the caller.
         */
        public String getSex() {
            return sex;
        }

        public String getPortraitImgUrl() {
            return portraitImgUrl;
        }

        public String getRealName() {
            return realName;
        }

        public String getPhone() {
            return phone;
        }

        public String getBirthDt() {
            return birthDt;
        }

        public String getScore() {
            return score;
        }

        public String getStudentNumber() {
            return studentNumber;
        }

        public String getCampusName() {
            return campusName;
        }
    }
}
