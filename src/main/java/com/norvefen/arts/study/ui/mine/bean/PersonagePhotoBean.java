package com.norvefen.arts.study.ui.mine.bean;

/**
 * Data payload of the file and head upload responses: the address of the uploaded file.
 */
public class PersonagePhotoBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
