/*
 * Turns an RxJava Consumer of Retrofit Result values into onSuccess/onError calls. A transport
 * error passes its throwable, a non-2xx response calls onError(null), and an exception thrown
 * during dispatch, including one from onSuccess, goes to onError.
 */
package app.net;

import io.reactivex.functions.Consumer;

import retrofit2.adapter.rxjava2.Result;

public abstract class ResultConsumer<T> implements Consumer<Result<T>> {

    public abstract void onSuccess(T result);

    public abstract void onError(Throwable t);

    @Override
    public void accept(Result<T> result) throws Exception {
        try {
            if (result.isError()){
                onError(result.error());
                return;
            }
            if (result.response().isSuccessful()){
                onSuccess(result.response().body());
            } else {
                onError(null);
            }
        } catch (Exception e){
            onError(e);
        }
    }
}
