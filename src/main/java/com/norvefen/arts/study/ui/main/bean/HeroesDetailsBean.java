/*
 * Wraps one ranked student's details under rankStudent, with getters only. Its studentId,
 * studentName, sex, portraitImgUrl, startTm and endTm match the values that
 * HeroesFragmentPagerAdapter puts into its pages' arguments. rankPoint and rankSort are text, as
 * they are in the rows of SeniorityFragmentBean.
 */
package com.norvefen.arts.study.ui.main.bean;

public class HeroesDetailsBean {

    private RankStudentBean rankStudent;

    public RankStudentBean getRankStudent() {
        return rankStudent;
    }

    /**
     * width, leftOffset and topOffset place the photo inside the headwear image (levelImgUrl).
     */
    public static class RankStudentBean {

        private int studentId;
        private String studentName;
        /**
         * An int; as the sex argument, HeroesSurveyFragment passes it on to displaySexImage.
         */
        private int sex;
        /**
         * When this url reaches HeroesSurveyFragment as the text null, that fragment treats it as
         * no url.
         */
        private String portraitImgUrl;
        private String levelImgUrl;
        private int width;
        private int leftOffset;
        private int topOffset;
        private String rankPoint;
        private String rankSort;
        private String startTm;
        private String endTm;

        public int getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public int getSex() {
            return sex;
        }

        public String getPortraitImgUrl() {
            return portraitImgUrl;
        }

        public String getLevelImgUrl() {
            return levelImgUrl;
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

        public String getRankPoint() {
            return rankPoint;
        }

        public String getRankSort() {
            return rankSort;
        }

        public String getStartTm() {
            return startTm;
        }

        public String getEndTm() {
            return endTm;
        }
    }
}
