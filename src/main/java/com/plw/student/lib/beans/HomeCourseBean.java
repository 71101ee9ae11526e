package com.plw.student.lib.beans;

/**
 * Course type ids behind three home tiles (师生风采, 节拍器, 优质课件).
 */
public class HomeCourseBean {

    private int shishengfengcai;
    private int jiepaiqi;
    private int youzhikejian;

    public int getShishengfengcai() {
        return shishengfengcai;
    }

    public int getJiepaiqi() {
        return jiepaiqi;
    }

    public int getYouzhikejian() {
        return youzhikejian;
    }
}
