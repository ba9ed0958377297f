/*
 * Sends a password change request and reports the result to the view. Each commit shows loading,
 * subscribes to the decorated modifyPassword call with the saved token, then, while the view is
 * still active, hides loading and either reports success or shows the description or error.
 */
package com.welrorio.mall.ui.modifyLoginPsd;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.ObservableDecorator;
import com.welrorio.mall.resp.BaseResp;
import com.welrorio.mall.tools.SpUtils;

public class ModifyLoginPsdPresenterImpl implements ModifyLoginPsdContract.ModifyLoginPsdPresenter {
    private ModifyLoginPsdContract.ModifyLoginPsdView modifyLoginPsdView;
    private APIService apiService;
    private Context context;

    public ModifyLoginPsdPresenterImpl(ModifyLoginPsdContract.ModifyLoginPsdView modifyLoginPsdView, APIService apiService) {
        this.modifyLoginPsdView = modifyLoginPsdView;
        this.apiService = apiService;
        // The context is captured once here, so the view must be able to return it at construction
        // time.
        context = modifyLoginPsdView.getContext();
    }

    @Override
    public void commitModify(String mobile, String oldPsd, String newPsd) {
        // Skips the request entirely when the view is inactive, so no dialog is shown on a closing
        // screen.
        if(modifyLoginPsdView.isActive()){
            modifyLoginPsdView.showLoading();
            // The token is read from preferences under "key_user_token" with a "" default and sent
            // alongside the three values passed in.
            ObservableDecorator.decorate(apiService.modifyPassword(SpUtils.getString("key_user_token",""), mobile,oldPsd,newPsd))
            .subscribe(new Observer<BaseResp>() {
              @Override
              public void onSubscribe(@NonNull Disposable d) {
              }

              @Override
              public void onNext(@NonNull BaseResp baseResp) {
                  // Checked again because the response can arrive after the screen has gone; an
                  // inactive view gets no callbacks.
                  if(modifyLoginPsdView.isActive()){
                      modifyLoginPsdView.hideLoading();
                      if(baseResp!=null && baseResp.isSuccess()){
                          modifyLoginPsdView.commitModifySuccess();
                      }else{
                          modifyLoginPsdView.showTip(baseResp.getDescription());
                      }
                  }
              }

              @Override
              public void onError(@NonNull Throwable e) {
                  // Network and decoding failures land here; the view chooses between this message
                  // and its disconnect text.
                  if(modifyLoginPsdView.isActive()){
                      modifyLoginPsdView.hideLoading();
                      modifyLoginPsdView.showError(e.getMessage());
                  }
              }

              @Override
              public void onComplete() {

              }
            });
        }
    }
}
