/*
 * Adapts Retrofit callbacks to a two-method listener. A 2xx response passes its body to success.
 * Any other response, or a failed call, passes text to fail, and a null listener makes every
 * outcome a no-op.
 */
package network.callback;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 回调工具类
 */
public abstract class CallbackAdapters {
    /**
     * 结果回调
     */
    public static class ResultCallback<T> implements Callback<T> {

        public final ResultListener<T> listener;

        public ResultCallback(ResultListener<T> listener) {
            this.listener = listener;
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            if (listener == null) {
                return;
            }
            // The message comes straight from the throwable, so it can be null.
            listener.fail(t.getMessage());
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (listener == null) {
                return;
            }

            if (response.isSuccessful()) {
                listener.success(response.body());
            } else {
                // The error body is read in full as the failure message. If reading it fails, the
                // fixed text "IOException" is sent instead.
                ResponseBody body = response.errorBody();
                try {
                    listener.fail(body.string());
                } catch (IOException e) {
                    listener.fail("IOException");
                }
            }
        }
    }

    /**
     * 结果回调
     */
    public interface ResultListener<T> {
        void success(T response);

        void fail(String errorMessage);
    }

    /**
     * 结果回调 (the name some callers use)
     */
    public interface ResultListenerAdapter<T> extends ResultListener<T> {
    }
}
