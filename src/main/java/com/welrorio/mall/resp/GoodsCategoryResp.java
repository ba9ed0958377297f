/*
 * Typed holder for one category response: getBiz returns a bean that carries two category lists,
 * one of which adds an image string to each entry, plus a single banner bean. No class here
 * assigns any field, so every value stays at its Java default (null, or 0 for ints) unless it is
 * set by reflection or deserialization.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class GoodsCategoryResp extends BaseResp {
    /**
     * Null until set, so callers must check it before reaching the nested getters.
     */
    private GoodsCategoryBean biz;

    public GoodsCategoryBean getBiz() {
        return biz;
    }

    public static class GoodsCategoryBean implements Serializable {
        /**
         * Getters return the held list itself, not a copy, so a change one caller makes is seen by
         * every other holder of this bean.
         */
        private List<CategoryItemBean> category;
        private List<CategorySingleBean> category_list;
        private BrowsCategoryBean brows_category;

        public List<CategoryItemBean> getCategory() {
            return category;
        }

        public List<CategorySingleBean> getCategory_list() {
            return category_list;
        }

        public BrowsCategoryBean getBrows_category() {
            return brows_category;
        }
    }

    public static class CategoryItemBean implements Serializable {
        private int category_id;
        private String name;

        public int getCategory_id() {
            return category_id;
        }

        public String getName() {
            return name;
        }
    }

    public static class CategorySingleBean implements Serializable {
        private int category_id;
        private String name;
        private String category_img;

        public int getCategory_id() {
            return category_id;
        }

        public String getName() {
            return name;
        }

        public String getCategory_img() {
            return category_img;
        }
    }

    public static class BrowsCategoryBean implements Serializable {
        private String banner_address;
        private String banner_link;

        public String getBanner_address() {
            return banner_address;
        }

        public String getBanner_link() {
            return banner_link;
        }
    }
}
