package com.welrorio.mall.base;

/**
 * Description:所有Presenter的顶级接口，没有任何方法
 */

public interface MvpBasePresenter {

}
