/*
 * An empty type with no fields or methods; its instances carry no data.
 */
package com.norvefen.arts.study.ui.login.bean;

public class ServiceAgreementBean {
}
