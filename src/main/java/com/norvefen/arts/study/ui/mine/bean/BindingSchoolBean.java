package com.norvefen.arts.study.ui.mine.bean;

/**
 * Data payload of the bind-new-campus response. BindingSchoolActivity only reads the envelope's
 * state, so no field is read yet.
 */
public class BindingSchoolBean {
}
