/*
 * Contract binding an MvpBaseView to a presenter through attachView and releasing it through
 * detachView.
 */
package com.welrorio.mall.base;

public interface Presenter<V extends MvpBaseView> {

    /**
     * attachView，将View对象绑定到Presenter中
     * @param view mvpView
     */
    void attachView(V view);


    /**
     * detachView，解除View与Presenter的绑定
     */
    void detachView();


}
