/*
 * Pairs the presenter's paged requests, each taking a page number and page size, with view
 * callbacks that receive the response for the order and system message lists.
 */
package com.welrorio.mall.ui.message;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;
import com.welrorio.mall.resp.SystemMsgResp;
import com.welrorio.mall.resp.UserMsgResp;

public class MessageContract {

    public interface MessagePresenter extends MvpBasePresenter {
        void getUserMessage(int pageNum, int pageSize);
        void getSystemMessage(int pageNum, int pageSize);
    }

    public interface MessageView extends MvpBaseView<MessagePresenter> {
        void getUserMessage(UserMsgResp resp);
        void getSystemMessage(SystemMsgResp resp);
    }
}
