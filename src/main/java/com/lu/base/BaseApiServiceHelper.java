/*
 * Adapts Retrofit's Callback to the smaller NetCallback. A successful response passes its body to
 * success, and an HTTP error or a transport failure goes to fail as one message string.
 */
package com.lu.base;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseApiServiceHelper {

  public static class RetrofitCallback<T> implements Callback<T> {
    private final NetCallback<T> netCallback;

    public RetrofitCallback(NetCallback<T> netCallback) {
      this.netCallback = netCallback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
      // With no NetCallback, the response is ignored.
      if (netCallback == null) {
        return;
      }

      if (response.isSuccessful()) {
        netCallback.success(response.body());
      } else {
        ResponseBody responsebody = response.errorBody();
        try {
          // Non-2xx replies pass the raw error body text; if reading it fails, the literal message
          // IOException is sent instead.
          netCallback.fail(responsebody.string());
        } catch (IOException e) {
          netCallback.fail("IOException");
        }
      }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
      if (netCallback == null) {
        return;
      }

      // The message may be null when the Throwable carries none.
      netCallback.fail(t.getMessage());
    }
  }

  public interface NetCallback<T> {
    void success(T data);

    void fail(String message);
  }
}
