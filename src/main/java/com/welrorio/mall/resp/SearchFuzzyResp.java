/*
 * Wraps a list of category id and name pairs reached through getBiz().getCategory(). The list is
 * returned as held, and an entry with no id reads 0, which this class cannot tell apart from a
 * real id of 0.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class SearchFuzzyResp extends BaseResp {
    private SearchFuzzyBiz biz;

    public SearchFuzzyBiz getBiz() {
        return biz;
    }

    public static class SearchFuzzyBiz implements Serializable {
        private List<SearchFuzzyBean> category;

        public List<SearchFuzzyBean> getCategory() {
            return category;
        }
    }

    public static class SearchFuzzyBean implements Serializable {
        private int category_id;
        private String category_name;

        public int getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }
    }
}
