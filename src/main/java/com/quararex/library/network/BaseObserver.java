/*
 * Turns an RxJava Observer into two callbacks: onSuccess for each emitted item, and onFailure for
 * errors after converting them to ExceptionHandle.ResponseThrowable. onSubscribe and onComplete do
 * nothing, so nothing here keeps the Disposable.
 */
package com.quararex.library.network;

import com.quararex.library.network.errorhandler.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//网络请求的观察者，把结果分成成功和失败两种回调
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // An error that is already a ResponseThrowable, such as one produced by HttpErrorHandler,
        // passes through unchanged, so its code and message are not replaced by UNKNOWN.
        ExceptionHandle.ResponseThrowable throwable = e instanceof ExceptionHandle.ResponseThrowable
                ? (ExceptionHandle.ResponseThrowable) e
                : ExceptionHandle.handleException(e);
        // errorMsg is the converted message, the same text that throwable.getMessage() returns.
        onFailure(throwable, throwable.message);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, String errorMsg);
}
