/*
 * Declares both sides of the add/edit address screen: the presenter sends new or changed
 * addresses, and the view is told which of the two succeeded.
 */
package com.welrorio.mall.ui.addAddress;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;

public class AddAddressContract {
    public interface AddAddressView extends MvpBaseView<AddAddressPresenter> {
        void addAddressSuccess();

        void updateAddressSuccess();
    }

    public interface AddAddressPresenter extends MvpBasePresenter {
        void addAddress(String receiver, String mobile, String fullName, String province, String city, String area, int isDefault);

        void updateAddress(int addressId, String name, String mobile, String fullName, String province, String city, String area, int isDefault);

    }
}
