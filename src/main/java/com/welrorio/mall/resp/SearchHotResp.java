/*
 * Wraps a hot category list reached through getBiz().getHot_category(); each entry holds an id and
 * a name.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class SearchHotResp extends BaseResp {
    private SearchHotBean biz;

    public SearchHotBean getBiz() {
        return biz;
    }

    public static class SearchHotBean implements Serializable {
        private List<CategorySingle> hot_category;

        public List<CategorySingle> getHot_category() {
            return hot_category;
        }
    }

    public static class CategorySingle implements Serializable {
        private int category_id;
        private String category_name;

        public int getCategory_id() {
            return category_id;
        }

        /**
         * CategorySingle is the only bean in this file with setters, so its entries can be edited
         * in place; because the list is shared rather than copied, an edit shows up for every
         * holder of the same response.
         */
        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }
}
