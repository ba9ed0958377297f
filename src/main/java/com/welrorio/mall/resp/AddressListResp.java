/*
 * Gson target for the address list reply. biz.user_address holds the entries, each with id,
 * recipient name and phone, province, city, county, street address and status. Field names copy
 * the JSON keys, which is why they keep underscores.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class AddressListResp extends BaseResp {
    private AddressListBean biz;

    public AddressListBean getBiz() {
        return biz;
    }

    /**
     * Java serialization of the outer response also writes biz and its entries, so these nested
     * classes must be Serializable too.
     */
    public static class AddressListBean implements Serializable {
        private List<AddressBean> user_address;

        public List<AddressBean> getUser_address() {
            return user_address;
        }
    }

    public static class AddressBean implements Serializable {
        /**
         * The id that deleteAddress and updateAddress send as address_id.
         */
        private int address_id;
        private String address_name;
        private String address_phone;
        private String address_province;
        private String address_city;
        private String address_county;
        private String address;
        /**
         * Read back from the same status field that addAddress and updateAddress fill with
         * isDefault.
         */
        private int status;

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

        public int getStatus() {
            return status;
        }
    }
}
