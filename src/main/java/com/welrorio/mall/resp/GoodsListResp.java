/*
 * Typed holder for a goods list response. getBiz leads to a category bean with its own category
 * list and to the goods list, where each goods entry reaches its picture through a nested bean.
 * Nothing here assigns fields, so absent values read as null or 0.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class GoodsListResp extends BaseResp {
    private GoodsListBean biz;

    public GoodsListBean getBiz() {
        return biz;
    }

    public static class GoodsListBean implements Serializable {
        private CategoryBean category;
        private List<GoodsBean> goods;

        public CategoryBean getCategory() {
            return category;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }
    }

    public static class CategoryBean implements Serializable {
        private List<CategoryListBean> category_list;

        public List<CategoryListBean> getCategory_list() {
            return category_list;
        }
    }

    public static class CategoryListBean implements Serializable {
        private int category_id;
        private int elect;
        private String category_name;

        public int getCategory_id() {
            return category_id;
        }

        public int getElect() {
            return elect;
        }

        public String getCategory_name() {
            return category_name;
        }
    }

    public static class GoodsBean implements Serializable {
        private int goods_id;
        private String goods_name;
        /**
         * Price is kept as text, so callers parse it themselves and must allow for null.
         */
        private String min_price;
        /**
         * The image string sits one level deeper and is read as
         * getGoods_images().getGoods_images(); a null outer bean makes that chain throw
         * NullPointerException.
         */
        private GoodsImagesBean goods_images;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getMin_price() {
            return min_price;
        }

        public GoodsImagesBean getGoods_images() {
            return goods_images;
        }
    }

    public static class GoodsImagesBean implements Serializable {
        private String goods_images;

        public String getGoods_images() {
            return goods_images;
        }
    }
}
