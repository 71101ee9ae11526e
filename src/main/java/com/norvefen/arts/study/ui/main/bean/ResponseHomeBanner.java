package com.norvefen.arts.study.ui.main.bean;

import java.util.List;

public class ResponseHomeBanner {

    private List<ListAllBean> listAll;

    public List<ListAllBean> getListAll() {
        return listAll;
    }

    /**
     * urlState 2 opens url as a web page; urlState 1 reads url as a module number and params as a
     * BannerParamsBean JSON text.
     */
    public static class ListAllBean {

        private int campusId;
        private String img;
        private int urlState;
        private boolean hasPermission;
        private String url;
        private String params;

        public int getCampusId() {
            return campusId;
        }

        public String getImg() {
            return img;
        }

        public int getUrlState() {
            return urlState;
        }

        public boolean isHasPermission() {
            return hasPermission;
        }

        public String getUrl() {
            return url;
        }

        public String getParams() {
            return params;
        }
    }
}
