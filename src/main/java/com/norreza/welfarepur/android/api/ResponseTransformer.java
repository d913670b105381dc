/*
 * Rx transformer that runs the upstream on the IO scheduler, delivers results on the Android main
 * thread and turns any response whose status is not 1 into an ApiException error.
 */
package com.norreza.welfarepur.android.api;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.norreza.welfarepur.android.entity.BaseEntity;

public class ResponseTransformer<T> implements Observable.Transformer<T, T> {

    @Override
    public Observable<T> call(Observable<T> observable) {
        // The map sits after observeOn, so the status check runs on the main thread. T must be a
        // BaseEntity subtype, or the cast throws ClassCastException, which Rx routes to onError.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<T, T>() {
                    @Override
                    public T call(T t) {
                        // For example, status 10003 first posts BusEvent(10003) on the event bus
                        // and then fails like any other status that is not 1.
                        if (((BaseEntity) t).getStatus() != 1) {
                            if (((BaseEntity) t).getStatus() == 10003) {
                                EventBusHelper.post(new BusEvent(10003));
                            }
                            throw new ApiException(((BaseEntity) t).getStatus(), ((BaseEntity) t).getMessage());
                        }
                        return t;
                    }
                });
    }

    public static <T> ResponseTransformer<T> create() {
        return new ResponseTransformer<>();
    }

}
