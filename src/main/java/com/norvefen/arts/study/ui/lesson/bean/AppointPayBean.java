package com.norvefen.arts.study.ui.lesson.bean;

/**
 * Payload of a successful booking (error 0 of appoint). The first commit reads none of its fields;
 * AppointOrderPresenter only parses it and hands it on.
 */
public class AppointPayBean {
}
