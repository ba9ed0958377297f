/*
 * Wraps search results in three levels: biz holds a SearchDetailBean, whose goods list holds
 * SearchGoods, and each SearchGoods points to one ImageBean. Reading a picture therefore means
 * calling getBiz, then getGoods, then taking an item, then getGoods_images. Every reference starts
 * out null, so each step needs a null check.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class SearchDetailResp extends BaseResp {
    private SearchDetailBean biz;

    public SearchDetailBean getBiz() {
        return biz;
    }

    public void setBiz(SearchDetailBean biz) {
        this.biz = biz;
    }

    public static class SearchDetailBean implements Serializable {
        /**
         * goods is null until set, which a caller must tell apart from an empty result list.
         */
        private List<SearchGoods> goods;

        public List<SearchGoods> getGoods() {
            return goods;
        }

        public void setGoods(List<SearchGoods> goods) {
            this.goods = goods;
        }
    }

    public static class SearchGoods implements Serializable {
        /**
         * goods_id is int, so an unset id reads 0; min_price is a String and needs parsing before
         * any numeric use.
         */
        private int goods_id;
        private String goods_name;//商品名
        private ImageBean goods_images;

        private String min_price;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public ImageBean getGoods_images() {
            return goods_images;
        }

        public void setGoods_images(ImageBean goods_images) {
            this.goods_images = goods_images;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }
    }

    public static class ImageBean implements Serializable {
        private String img;
        /**
         * Height and width are Strings, so a layout that uses them must parse them first. A value
         * like "120px" would make Integer.parseInt throw NumberFormatException.
         */
        private String size_height;
        private String size_width;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSize_height() {
            return size_height;
        }

        public void setSize_height(String size_height) {
            this.size_height = size_height;
        }

        public String getSize_width() {
            return size_width;
        }

        public void setSize_width(String size_width) {
            this.size_width = size_width;
        }
    }
}
