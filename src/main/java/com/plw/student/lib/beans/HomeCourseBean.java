package com.plw.student.lib.beans;

/**
 * Course type ids behind three home tiles. HomeFragment opens the video list of each id; an id
 * the server leaves out stays -1 there.
 */
public class HomeCourseBean {

    /**
     * 师生风采
     */
    private int shishengfengcai;
    /**
     * 节拍器
     */
    private int jiepaiqi;
    /**
     * 优质课件
     */
    private int youzhikejian;

    public int getShishengfengcai() {
        return shishengfengcai;
    }

    public void setShishengfengcai(int shishengfengcai) {
        this.shishengfengcai = shishengfengcai;
    }

    public int getJiepaiqi() {
        return jiepaiqi;
    }

    public void setJiepaiqi(int jiepaiqi) {
        this.jiepaiqi = jiepaiqi;
    }

    public int getYouzhikejian() {
        return youzhikejian;
    }

    public void setYouzhikejian(int youzhikejian) {
        this.youzhikejian = youzhikejian;
    }
}
