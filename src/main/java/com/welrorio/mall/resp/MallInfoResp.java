/*
 * Typed holder for the mall home payload: getBiz yields head banners, category tiles and body
 * banners, and each body banner nests its own goods list whose entries reach a picture through
 * ImageBean. Any level can be null and ints read 0 when unset, so walking from biz down to an
 * image needs a null check at each step.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class MallInfoResp extends BaseResp {
    private MallInfoBean biz;

    public MallInfoBean getBiz() {
        return biz;
    }

    public static class MallInfoBean implements Serializable {
        private List<MallBannerBean> head_banners;
        private List<MallCategoryBean> category_data;
        private List<MallBodyBean> body_banners;

        public List<MallBannerBean> getHead_banners() {
            return head_banners;
        }

        public List<MallCategoryBean> getCategory_data() {
            return category_data;
        }

        public List<MallBodyBean> getBody_banners() {
            return body_banners;
        }
    }

    public static class MallBannerBean implements Serializable {
        private int id;
        private String banner_address;
        private String banner_link;

        public int getId() {
            return id;
        }

        public String getBanner_address() {
            return banner_address;
        }

        public String getBanner_link() {
            return banner_link;
        }
    }

    public static class MallCategoryBean implements Serializable {
        private int category_id;
        private String category_img;
        private String category_name;

        public int getCategory_id() {
            return category_id;
        }

        public String getCategory_img() {
            return category_img;
        }

        public String getCategory_name() {
            return category_name;
        }
    }

    public static class MallBodyBean implements Serializable {
        private String banner_address;
        private String banner_link;
        /**
         * Goods for this body banner, returned as held and not copied; Java serialization of this
         * bean succeeds only if the concrete list object is itself serializable.
         */
        private List<MallBodySingleBean> banner_goods;

        public String getBanner_address() {
            return banner_address;
        }

        public String getBanner_link() {
            return banner_link;
        }

        public List<MallBodySingleBean> getBanner_goods() {
            return banner_goods;
        }
    }

    public static class MallBodySingleBean implements Serializable {
        private int goods_id;
        private String goods_name;
        /**
         * Text, not a number, so callers convert it and must handle null.
         */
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
     * A separate type from the ImageBean classes in RecommendResp and WriteOrderResp, even though
     * all three hold one img string, so values cannot be assigned across them.
     */
    public static class ImageBean implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
