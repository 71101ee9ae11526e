package com.norvefen.arts.study.ui.event;

/**
 * refreshRequest true reloads the teacher lists, false removes the teacher with teacherId.
 */
public class TeacherRefreshEvent {
    private final boolean refreshRequest;
    private final long teacherId;

    public TeacherRefreshEvent(boolean refreshRequest, long teacherId) {
        this.refreshRequest = refreshRequest;
        this.teacherId = teacherId;
    }

    public boolean isRefreshRequest() {
        return refreshRequest;
    }

    public long getTeacherId() {
        return teacherId;
    }
}
