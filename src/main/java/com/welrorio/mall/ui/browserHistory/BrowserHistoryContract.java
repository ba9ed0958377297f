/*
 * Pairs the browsing-history screen's view and presenter interfaces. The presenter fetches one
 * page by number and size and hands a successful response to getBrowserHistorySuccess.
 */
package com.welrorio.mall.ui.browserHistory;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.BrowserHistoryResp;

public class BrowserHistoryContract {

    public interface BrowserHistoryView extends MvpBaseView<BrowserHistoryPresenter> {

        void getBrowserHistorySuccess(BrowserHistoryResp browserHistoryResp);

    }

    public interface BrowserHistoryPresenter extends MvpBasePresenter {

        void getBrowserHistory(int pageNum, int pageSize);

    }
}
