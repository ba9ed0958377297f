package com.welrorio.mall.base;

import android.content.Context;

/**
 * Description:所有View的顶级接口
 */

public interface MvpBaseView<T> {

    /**
     * 设置对应的Presenter
     * @param presenter
     */
    void setPresenter(T presenter);

    /**
     * 显示错误toast信息
     * @param error
     */
    void showError(String error);

    /**
     * 显示loading
     */
    void showLoading();

    /**
     * 隐藏loading
     */
    void hideLoading();

    /**
     * Fragment判断、防止异常
     * @return
     */
    boolean isActive();

    /**
     * 获取MvpView绑定上的上下文
     * @return
     */
    Context getContext();

    /**
     * 显示提示信息toast
     * @param content 内容
     */
    void showTip(String content);
}
