/*
 * Models a home page response as a tree: biz holds one HomePageBean, which groups three banner
 * lists and one UserQuta. HeadBean and CategoryBean carry the same four fields, while
 * PromotionBean adds a list of GoodsBean, each pointing to one ImgBean. A caller walks biz, then a
 * list, then each bean's getters. Any level may be null if it was never set, so each step needs
 * its own null check.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class HomePageResp extends BaseResp {

    private HomePageBean biz;

    public HomePageBean getBiz() {
        return biz;
    }

    public void setBiz(HomePageBean biz) {
        this.biz = biz;
    }

    /**
     * Each list field stays null until set, and a null list and an empty one are different cases
     * for a caller that loops over them. Like the other nested beans here, it declares no
     * serialVersionUID, so changing its fields alters the computed one and breaks reading older
     * serialized copies.
     */
    public static class HomePageBean implements Serializable {

        private List<PromotionBean> promotion_da;
        private List<HeadBean> head_ad;
        private List<CategoryBean> category_ad;
        private UserQuta user_quota;

        public UserQuta getUser_quota() {
            return user_quota;
        }

        public void setUser_quota(UserQuta user_quota) {
            this.user_quota = user_quota;
        }

        public List<HeadBean> getHead_ad() {
            return head_ad;
        }

        public void setHead_ad(List<HeadBean> head_ad) {
            this.head_ad = head_ad;
        }

        public List<CategoryBean> getCategory_ad() {
            return category_ad;
        }

        public void setCategory_ad(List<CategoryBean> category_ad) {
            this.category_ad = category_ad;
        }

        public List<PromotionBean> getPromotion_da() {
            return promotion_da;
        }

        public void setPromotion_da(List<PromotionBean> promotion_da) {
            this.promotion_da = promotion_da;
        }
    }

    public static class UserQuta implements Serializable {
        /**
         * Both quotas are int: they hold whole numbers only, and a quota never set reads 0, the
         * same as a real zero.
         */
        private int loan_quota;
        private int shop_quota;

        public int getLoan_quota() {
            return loan_quota;
        }

        public void setLoan_quota(int loan_quota) {
            this.loan_quota = loan_quota;
        }

        public int getShop_quota() {
            return shop_quota;
        }

        public void setShop_quota(int shop_quota) {
            this.shop_quota = shop_quota;
        }
    }

    /**
     * HeadBean has the same four fields as CategoryBean, yet the two are distinct classes. A list
     * of one cannot be assigned to a field of the other, so copying between them needs
     * field-by-field setters. category_id is an int and reads 0 when unset.
     */
    public static class HeadBean implements Serializable {
        private String banner_address;
        private String banner_describe;
        private String banner_link;
        private int category_id;

        public String getBanner_link() {
            return banner_link;
        }

        public void setBanner_link(String banner_link) {
            this.banner_link = banner_link;
        }

        public String getBanner_address() {
            return banner_address;
        }

        public void setBanner_address(String banner_address) {
            this.banner_address = banner_address;
        }

        public String getBanner_describe() {
            return banner_describe;
        }

        public void setBanner_describe(String banner_describe) {
            this.banner_describe = banner_describe;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }
    }

    public static class CategoryBean implements Serializable {
        private String banner_address;
        private String banner_describe;
        private String banner_link;
        private int category_id;

        public String getBanner_link() {
            return banner_link;
        }

        public void setBanner_link(String banner_link) {
            this.banner_link = banner_link;
        }

        public String getBanner_address() {
            return banner_address;
        }

        public void setBanner_address(String banner_address) {
            this.banner_address = banner_address;
        }

        public String getBanner_describe() {
            return banner_describe;
        }

        public void setBanner_describe(String banner_describe) {
            this.banner_describe = banner_describe;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }
    }

    /**
     * PromotionBean is the only banner type that also carries goods. banner_goods nests GoodsBean
     * entries, each with its own ImgBean, so a promotion with three goods holds three GoodsBean
     * objects and up to three ImgBean objects.
     */
    public static class PromotionBean implements Serializable {
        private String banner_address;
        private String banner_describe;
        private int category_id;
        private String banner_link;
        private List<GoodsBean> banner_goods;

        public String getBanner_link() {
            return banner_link;
        }

        public void setBanner_link(String banner_link) {
            this.banner_link = banner_link;
        }

        public String getBanner_address() {
            return banner_address;
        }

        public void setBanner_address(String banner_address) {
            this.banner_address = banner_address;
        }

        public String getBanner_describe() {
            return banner_describe;
        }

        public void setBanner_describe(String banner_describe) {
            this.banner_describe = banner_describe;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public List<GoodsBean> getBanner_goods() {
            return banner_goods;
        }

        public void setBanner_goods(List<GoodsBean> banner_goods) {
            this.banner_goods = banner_goods;
        }
    }

    /**
     * GoodsBean keys goods by an int id, while min_price stays a String. Prices therefore come
     * through as text and must be parsed before any arithmetic or ordering; compared as strings,
     * "10.00" sorts before "9.00".
     */
    public static class GoodsBean implements Serializable {
        private int id;
        private String goods_name;
        /**
         * goods_images holds one ImgBean object, not a list.
         */
        private ImgBean goods_images;
        private String min_price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public ImgBean getGoods_images() {
            return goods_images;
        }

        public void setGoods_images(ImgBean goods_images) {
            this.goods_images = goods_images;
        }
    }

    /**
     * ImgBean holds one img string and no size fields, unlike ImageBean in SearchDetailResp, which
     * adds height and width as strings.
     */
    public static class ImgBean implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
