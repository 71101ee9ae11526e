package com.norvefen.arts.study.ui.main.bean;

/**
 * Data of rank/RankList_findRankInfo: one entry of the hero ranking.
 */
public class HeroesDetailsBean {

    private RankStudentBean rankStudent;

    public RankStudentBean getRankStudent() {
        return rankStudent;
    }

    public void setRankStudent(RankStudentBean rankStudent) {
        this.rankStudent = rankStudent;
    }

    /**
     * The ranked student. width, leftOffset and topOffset place the photo inside the headwear image; rankPoint and rankSort are shown as they are.
     */
    public static class RankStudentBean {

        private int studentId;
        private String studentName;
        private int sex;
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

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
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

        public String getLevelImgUrl() {
            return levelImgUrl;
        }

        public void setLevelImgUrl(String levelImgUrl) {
            this.levelImgUrl = levelImgUrl;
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

        public String getRankPoint() {
            return rankPoint;
        }

        public void setRankPoint(String rankPoint) {
            this.rankPoint = rankPoint;
        }

        public String getRankSort() {
            return rankSort;
        }

        public void setRankSort(String rankSort) {
            this.rankSort = rankSort;
        }

        public String getStartTm() {
            return startTm;
        }

        public void setStartTm(String startTm) {
            this.startTm = startTm;
        }

        public String getEndTm() {
            return endTm;
        }

        public void setEndTm(String endTm) {
            this.endTm = endTm;
        }
    }
}
