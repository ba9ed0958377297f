/*
 * Fetches order and system messages for the activity through APIService and routes each outcome
 * back to the view. Each request sends the stored user token, a fixed type string and the page
 * arguments, then subscribes. Successful responses go to the view's matching callback,
 * unsuccessful ones to showTip, and errors to showError. isActive is checked before sending and
 * again in each callback, so results are delivered only while the view reports active.
 */
package com.welrorio.mall.ui.message;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.SystemMsgResp;
import com.welrorio.mall.resp.UserMsgResp;
import com.welrorio.mall.tools.SpUtils;

public class MessagePresenterImpl implements MessageContract.MessagePresenter {

    private MessageContract.MessageView messageView;
    private APIService apiService;
    private Context context;

    public MessagePresenterImpl(MessageContract.MessageView messageView, APIService apiService) {
        this.messageView = messageView;
        this.apiService = apiService;
        // The context is read once here from the view and kept for the presenter's lifetime.
        this.context = messageView.getContext();
    }

    @Override
    public void getUserMessage(final int pageNum, final int pageSize) {
        // Nothing is requested while the view is inactive, so no loading dialog appears in that
        // case.
        if (messageView.isActive()) {
            messageView.showLoading();
            // The token is read from shared storage under key_user_token, with an empty string
            // when the key is absent, and "users_message" is sent as the type argument along with
            // the page arguments.
            ObservableDecorator.decorate(apiService.getUserMessage(SpUtils.getString("key_user_token", ""), "users_message", pageNum, pageSize)).subscribe(new Observer<UserMsgResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull UserMsgResp resp) {
                    if (messageView.isActive()) {
                        // The loading dialog is hidden before the result is delivered, whether the
                        // response succeeded or not.
                        messageView.hideLoading();
                        if (resp != null && resp.isSuccess()) {
                            messageView.getUserMessage(resp);
                        } else {
                            messageView.showTip(resp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (messageView.isActive()) {
                        messageView.hideLoading();
                        // The throwable's message may be null; it is passed on as is, and
                        // showError replaces it with a disconnected notice when the device is
                        // offline.
                        messageView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void getSystemMessage(final int pageNum, final int pageSize) {
        // Unlike getUserMessage, this request neither shows nor hides a loading dialog.
        if (messageView.isActive()) {
            // Same token lookup as getUserMessage, with "sys_message" sent as the type argument.
            ObservableDecorator.decorate(apiService.getSystemMessage(SpUtils.getString("key_user_token", ""), "sys_message", pageNum, pageSize)).subscribe(new Observer<SystemMsgResp>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull SystemMsgResp resp) {
                    if (messageView.isActive()) {
                        if (resp != null && resp.isSuccess()) {
                            messageView.getSystemMessage(resp);
                        } else {
                            messageView.showTip(resp.getDescription());
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (messageView.isActive()) {
                        // No dialog is open for this request, so only the error is reported.
                        messageView.showError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
