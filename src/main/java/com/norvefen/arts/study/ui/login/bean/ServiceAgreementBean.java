package com.norvefen.arts.study.ui.login.bean;

/**
 * Data payload of the service agreement response. No screen reads its fields yet.
 */
public class ServiceAgreementBean {
}
