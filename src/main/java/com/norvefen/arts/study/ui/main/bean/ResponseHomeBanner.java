package com.norvefen.arts.study.ui.main.bean;

import java.util.List;

/**
 * Data of advertising/Banner_findAll: the home banners.
 */
public class ResponseHomeBanner {

    private List<ListAllBean> listAll;

    public List<ListAllBean> getListAll() {
        return listAll;
    }

    public void setListAll(List<ListAllBean> listAll) {
        this.listAll = listAll;
    }

    /**
     * One banner. urlState 2 opens url as a web page; urlState 1 reads url as a module number and params as a BannerParamsBean JSON text.
     */
    public static class ListAllBean {

        private int id;
        private int campusId;
        private String img;
        private int urlState;
        private boolean hasPermission;
        private String url;
        private String params;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCampusId() {
            return campusId;
        }

        public void setCampusId(int campusId) {
            this.campusId = campusId;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getUrlState() {
            return urlState;
        }

        public void setUrlState(int urlState) {
            this.urlState = urlState;
        }

        public boolean isHasPermission() {
            return hasPermission;
        }

        public void setHasPermission(boolean hasPermission) {
            this.hasPermission = hasPermission;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }
    }
}
