package com.norvefen.arts.study.ui.event;

/**
 * EventBus event for the teacher lists: refreshRequest true reloads them, false removes the
 * teacher with teacherId (just unbound).
 */
public class TeacherRefreshEvent {
    private boolean refreshRequest;
    private long teacherId;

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
