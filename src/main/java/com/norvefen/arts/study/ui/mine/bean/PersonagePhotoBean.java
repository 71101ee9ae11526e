/*
 * Carries a single url string, read through getUrl.
 */
package com.norvefen.arts.study.ui.mine.bean;

public class PersonagePhotoBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
