/*
 * Lists recommended goods: biz is a List of BizBean, and each BizBean is a flat record of a URL,
 * title, description, two price strings, a oneStage string and an int stage.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class RecommendGoodsResp extends BaseResp {

    /**
     * biz is null until set, so callers must tell null apart from an empty list before iterating.
     */
    private List<BizBean> biz;

    public List<BizBean> getBiz() {
        return biz;
    }

    public void setBiz(List<BizBean> biz) {
        this.biz = biz;
    }

    public static class BizBean implements Serializable {

        private String url;
        private String title;
        /**
         * Prices and oneStage are Strings, so their formatting is kept exactly as received, while
         * stage is int and defaults to 0. Nothing here relates oneStage to stage or to realPrice.
         */
        private String realPrice;
        private String oldPrice;
        private String oneStage;
        private int stage;
        private String desc;

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getOneStage() {
            return oneStage;
        }

        public void setOneStage(String oneStage) {
            this.oneStage = oneStage;
        }

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

    }
}
