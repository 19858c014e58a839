/*
 * Works like BaseApiServiceHelper, except that success also receives the server clock, taken from
 * the response's date header and given in epoch milliseconds.
 */
package com.lu.base;

import java.io.IOException;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseApiServiceHelperWithTime {

  public static class RetrofitCallback<T> implements Callback<T> {
    private final NetCallback<T> netCallback;

    public RetrofitCallback(NetCallback<T> netCallback) {
      this.netCallback = netCallback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
      if (netCallback == null) {
        return;
      }

      if (response.isSuccessful()) {
        // OkHttp header lookup ignores letter case, so a header sent as Date is found.
        String dateStr = response.headers().get("date");
        long timestampMillis = 0;
        try {
          // Date.parse reads the HTTP-date text. A missing or unparsable header throws, is caught,
          // and leaves timestampMillis at 0, so success still gets the body and 0 stands for an
          // unknown server time.
          Date date = new Date(Date.parse(dateStr));
          timestampMillis = date.getTime();
        } catch (Exception e) {
          e.printStackTrace();
        }
        netCallback.success(response.body(), timestampMillis);
      } else {
        ResponseBody responsebody = response.errorBody();
        try {
          // Non-2xx replies pass the error body text; if reading it fails, the literal message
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

      netCallback.fail(t.getMessage());
    }
  }

  public interface NetCallback<T> {
    void success(T content, long serverTime);

    void fail(String message);
  }
}
