/*
 * Typed holder for an order confirmation payload: getBiz gives the user's address, three price
 * strings and a list of goods groups, where each group wraps its own list of goods lines that
 * reach a picture through ImageBean. The totals arrive as text, and nothing here checks that the
 * total equals the goods total plus freight. No field is assigned in this file, so unset values
 * are null or 0.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class WriteOrderResp extends BaseResp {
    private WriteOrderBean biz;

    public WriteOrderBean getBiz() {
        return biz;
    }

    public static class WriteOrderBean implements Serializable {
        private UserAddressBean user_address;
        private String total_price;
        private String goods_total_price;
        private String freight;
        /**
         * A two-level list: each ShoppingGoods holds a list of ShoppingGoodsSingle, so counting
         * every line needs a loop over getShopping_goods() with an inner loop over getList().
         */
        private List<ShoppingGoods> shopping_goods;

        public UserAddressBean getUser_address() {
            return user_address;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getGoods_total_price() {
            return goods_total_price;
        }

        public String getFreight() {
            return freight;
        }

        public List<ShoppingGoods> getShopping_goods() {
            return shopping_goods;
        }
    }

    public static class UserAddressBean implements Serializable {
        private int address_id;
        private String address_name;
        private String address_phone;
        private String address_province;
        private String address_city;
        private String address_county;
        /**
         * Province, city, county and this street part are separate strings; joining them for
         * display is up to the caller.
         */
        private String address;

        public int getAddress_id() {
            return address_id;
        }

        public String getAddress_name() {
            return address_name;
        }

        public String getAddress_phone() {
            return address_phone;
        }

        public String getAddress_province() {
            return address_province;
        }

        public String getAddress_city() {
            return address_city;
        }

        public String getAddress_county() {
            return address_county;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class ShoppingGoods implements Serializable {
        private List<ShoppingGoodsSingle> list;

        public List<ShoppingGoodsSingle> getList() {
            return list;
        }
    }

    public static class ShoppingGoodsSingle implements Serializable {
        private int goods_id;
        private String goods_name;
        private String detail_name;
        /**
         * Unit price as text; nothing here multiplies it by number to get a line total.
         */
        private String detail_sale_price;
        private int number;
        private ImageBean detail_images;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getDetail_name() {
            return detail_name;
        }

        public String getDetail_sale_price() {
            return detail_sale_price;
        }

        public int getNumber() {
            return number;
        }

        public ImageBean getDetail_images() {
            return detail_images;
        }
    }

    /**
     * Separate from the like-named types in MallInfoResp and RecommendResp.
     */
    public static class ImageBean implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
