/*
 * Opens the H5 goods page for the goods id in the intent extra; a missing extra gives id 0.
 */
package com.welrorio.mall.ui.H5;

/**
 * 商品详情页：key_goods_detail_url 为商品 id
 */
public class GoodsDetailH5Activity extends CommonH5Activity {

    @Override
    protected String getUrl() {
        return h5Url("h5/goods?goods_id=" + getIntent().getIntExtra("key_goods_detail_url", 0));
    }
}
