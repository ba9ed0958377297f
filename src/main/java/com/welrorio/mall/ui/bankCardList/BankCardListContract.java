/*
 * Pairs the bank card screen's view and presenter interfaces. The presenter fetches the list and
 * hands the response to the view's getBankList.
 */
package com.welrorio.mall.ui.bankCardList;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.BankListResp;

public class BankCardListContract {

    public interface BankCardListView extends MvpBaseView<BankCardListPresenter> {

        void getBankList(BankListResp bankListResp);

    }

    public interface BankCardListPresenter extends MvpBasePresenter {

        void getBankList();

        /**
         * Declared for adding a card; the activity opens a web page instead.
         */
        void addBankCard();
    }
}
