/*
 * Pairs the address screen's view and presenter interfaces. The presenter performs the list,
 * delete and update requests, and the view receives each success as a separate callback, with
 * failures reported through showTip or showError.
 */
package com.welrorio.mall.ui.addressManager;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.AddressListResp;

public class AddressManagerContract {

    public interface AddressManagerView extends MvpBaseView<AddressManagerPresenter> {
        void getAddressListSuccess(AddressListResp resp);

        void deleteAddressSuccess();

        void setDefaultAddressSuccess();
    }

    public interface AddressManagerPresenter extends MvpBasePresenter {
        void getAddressList();

        void deleteAddress(int addressId);

        void setDefaultAddress(
                int addressId,
                String name,
                String phone,
                String linkedAddress,
                String province,
                String city,
                String county,
                int isDefault);
    }
}
