/*
 * Splits each RxJava Retrofit Result into onSuccessData with the response body, or onFailed for a
 * transport error, a non-2xx status, or any exception, including one thrown by onSuccessData.
 */
package com.lu.net;

import io.reactivex.functions.Consumer;

import retrofit2.adapter.rxjava2.Result;

public abstract class BaseConsumer<T> implements Consumer<Result<T>> {


    @Override
    public void accept(Result<T> objectResult) throws Exception {

        try {

            if(objectResult.isError()){
                onFailed(objectResult.error());
            }else {
                if(objectResult.response().isSuccessful()){

                    T t = objectResult.response().body();

                    onSuccessData(t);
                }else{
                    // A non-2xx response reports a null Throwable, so onFailed must handle null.
                    onFailed(null);
                }
            }
        } catch (Exception e) {
            onFailed(e);
        }
    }

    protected abstract void onSuccessData(T data);

    protected abstract void onFailed(Throwable e);
}
