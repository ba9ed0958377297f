/*
 * Declares the view and presenter interfaces for the password change: the view is told of success,
 * the presenter receives mobile, old and new password.
 */
package com.welrorio.mall.ui.modifyLoginPsd;

import com.welrorio.mall.base.MvpBasePresenter;
import com.welrorio.mall.base.MvpBaseView;

public class ModifyLoginPsdContract {
  public interface ModifyLoginPsdView extends MvpBaseView<ModifyLoginPsdPresenter>{
    void commitModifySuccess();
  }

  public interface ModifyLoginPsdPresenter extends MvpBasePresenter {
    void commitModify(String mobile, String oldPsd, String newPsd);
  }
}
