/*
 * Handles Retrofit callbacks much like CallbackAdapters.ResultCallback, but a success also passes
 * the server time taken from the response's date header. Failures report text, and a null listener
 * ignores every outcome.
 */
package network.callback;

import java.io.IOException;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimedCallback<T> implements Callback<T> {

    public final TimedListener<T> listener;

    public TimedCallback(TimedListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (listener == null) {
            return;
        }
        listener.fail(t.getMessage());
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (listener == null) {
            return;
        }
        if (response.isSuccessful()) {
            String date = response.headers().get("date");
            long timestamp = 0;
            try {
                // Parses the HTTP date text into epoch milliseconds. A missing or unparseable
                // header leaves 0.
                timestamp = Date.parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }

            listener.onSuccess(response.body(), timestamp);
        } else {
            ResponseBody body = response.errorBody();
            try {
                listener.fail(body.string());
            } catch (IOException e) {
                listener.fail("IOException");
            }
        }
    }
}
