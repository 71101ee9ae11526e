/*
 * Has no fields; it only types the data of the bind-school reply.
 */
package com.norvefen.arts.study.ui.mine.bean;

public class BindingSchoolBean {
}
