/*
 * Wraps a request Observable so that subscribing and disposing run on the io scheduler and results
 * arrive on the Android main thread, where subscribers can update views directly.
 */
package com.welrorio.mall.net;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程执行，结果回到主线程
 */
public class ObservableDecorator {

    public static <T> Observable<T> decorate(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
