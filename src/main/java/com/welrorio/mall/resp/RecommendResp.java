/*
 * Typed holder for a recommended goods list. Each entry reaches its picture through this file's
 * ImageBean, so reading an image means getGoods_images().getImg(), with a null check on the middle
 * bean.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class RecommendResp extends BaseResp {
    private RecommendBean biz;

    public RecommendBean getBiz() {
        return biz;
    }

    public static class RecommendBean implements Serializable {
        private List<RecommendGoodsBean> goods;

        public List<RecommendGoodsBean> getGoods() {
            return goods;
        }
    }

    public static class RecommendGoodsBean implements Serializable {
        private int goods_id;
        private String goods_name;
        private String min_price;
        private ImageBean goods_images;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getMin_price() {
            return min_price;
        }

        public ImageBean getGoods_images() {
            return goods_images;
        }
    }

    /**
     * Same shape as MallInfoResp.ImageBean yet a different type, so neither can be passed for the
     * other.
     */
    public static class ImageBean implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
