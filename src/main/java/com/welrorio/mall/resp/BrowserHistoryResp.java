/*
 * Gson target for one page of browsing history. biz.goods lists the viewed items, each with id,
 * name, min_price and an image object whose img field holds the picture. Field names copy the JSON
 * keys.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class BrowserHistoryResp extends BaseResp {
    private BrowserHistoryBean biz;

    public BrowserHistoryBean getBiz() {
        return biz;
    }

    public static class BrowserHistoryBean implements Serializable {
        private List<BrowserHistoryGoodsBean> goods;

        public List<BrowserHistoryGoodsBean> getGoods() {
            return goods;
        }
    }

    public static class BrowserHistoryGoodsBean implements Serializable {
        private int goods_id;
        private String goods_name;
        /**
         * Kept as a String, so the price is shown as the server wrote it, with no number parsing.
         */
        private String min_price;
        /**
         * Expects a JSON object here; an array or plain string in this key would make Gson parsing
         * fail.
         */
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

    public static class ImageBean implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
