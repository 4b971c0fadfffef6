/*
 * Serves as an RxJava error-resume function: apply turns any upstream Throwable into an error
 * Observable carrying ExceptionHandle's ResponseThrowable, so downstream observers such as
 * BaseObserver receive a coded error.
 */
package com.quararex.library.network.errorhandler;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

//网络错误处理，转换成ResponseThrowable后继续交给观察者
public class HttpErrorHandler<T> implements Function<Throwable, Observable<T>> {
    private final Context context;

    public HttpErrorHandler(Context context) {
        this.context = context;
    }

    @Override
    public Observable<T> apply(Throwable throwable) {
        // The stream still ends in an error; only the error's type and message change.
        return Observable.error(ExceptionHandle.handleException(throwable));
    }
}
