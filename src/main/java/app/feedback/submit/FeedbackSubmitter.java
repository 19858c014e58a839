/*
 * Gathers the user's feedback text and device and app details into a FeedBackBean, serializes it
 * with Gson and posts it as one form field from a background thread. submitWithDetails runs on the
 * calling thread, shows the shared progress dialog, then starts a thread that reaches
 * postFeedbackJson through submitJson. A 200 response is read into a string and handed to the UI
 * thread, which parses it, calls the listener and optionally shows a result dialog. Any exception
 * on the background thread becomes onFailure on the UI thread. The thread's finally block then
 * posts a dismissal of the progress dialog.
 */
package app.feedback.submit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lu.autoupdate.R;
import com.lu.feedback.bean.FeedBackBean;
import com.lu.feedback.bean.MessageBean;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import app.feedback.FeedbackListener;
import device.oaid.OaidHelper;
import app.stat.PackageUtil;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;
import app.util.ToastWrapper;
import app.util.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackSubmitter {
    /**
     * When false, submitWithDetails never shows the progress dialog; the dismiss calls still check
     * isShowing, so they do nothing.
     */
    public boolean showProgress = true;
    /**
     * 是否显示反馈结果对话框
     */
    public boolean showResultDialog = true;
    public FeedbackListener listener;
    /**
     * Created once per submitter and reused by every submission. It is shown on the calling thread
     * and only dismissed from runnables posted to the UI thread.
     */
    public ProgressDialog progressDialog;
    public Activity activity;

    public FeedbackSubmitter(Activity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
    }

    /**
     * 设置是否显示反馈结果对话框
     */
    public void setResultDialogEnabled(boolean enabled) {
        this.showResultDialog = enabled;
    }


    public void setProgressEnabled(boolean enabled) {
        this.showProgress = enabled;
    }

    /**
     * Blocking network call, so it must run off the main thread. Only an HTTP 200 response is
     * handled here. Other statuses are thrown as an IOException; thrown exceptions reach no
     * listener and show no dialog here.
     */
    public final void postFeedbackJson(String json) throws Exception {
        String url = UrlConfig.buildBaseUrl("/page_feedback/insertFeedBack.jsp?");

        // The whole payload travels as a single form field named json, matching the form
        // Content-Type set below; for example {"a":1} becomes json=%7B%22a%22%3A1%7D.
        String postData =
                "json=" + URLEncoder.encode(json, "UTF-8");
        URL httpUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty(
                "Content-Type", "application/x-www-form-urlencoded");
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Charset", "UTF-8");
        try {
            conn.connect();
            DataOutputStream os = new DataOutputStream(conn.getOutputStream());
            // writeBytes keeps only the low byte of each char, which is enough because URLEncoder
            // output is plain ASCII.
            os.writeBytes(postData);
            os.flush();
            os.close();

            int resultCode = conn.getResponseCode();
            if (HttpURLConnection.HTTP_OK == resultCode) {
                final StringBuffer sb = new StringBuffer();
                String readLine = new String();
                BufferedReader responseReader =
                        new BufferedReader(
                                new InputStreamReader(conn.getInputStream(), "UTF-8"));
                // readLine strips line breaks, so a multi-line body is joined without them; JSON
                // whitespace between tokens is not needed for parsing.
                while ((readLine = responseReader.readLine()) != null) {
                    sb.append(readLine);
                }
                responseReader.close();

                // Parsing, listener calls and dialogs are moved to the UI thread, and only the
                // finished string is captured. This method then returns normally, and the caller's
                // finally posts its own dismiss after this runnable.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Guarded because the dialog may never have been shown (showProgress
                        // false) or may already be gone.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        try {
                            // Parsing with JSONObject first means a non-JSON body ends in the
                            // JSONException branch below: onFailure, with no result dialog.
                            JSONObject jsonObject = new JSONObject(sb.toString());
                            String msg = "";
                            Gson gson = new Gson();
                            MessageBean messageBean = gson.fromJson(jsonObject.toString(), MessageBean.class);
                            int code = messageBean.getCode();
                            // This is the code field inside the response body, not the HTTP
                            // status. Only 200 counts as success, and any other value gives
                            // onFailure plus the failure message.
                            if (code == 200) {
                                if (getListener() != null)
                                    getListener().onSuccess(messageBean.getReply());
                                msg = activity.getResources().getString(R.string.feed_support);
                            } else {
                                if (getListener() != null)
                                    getListener().onFailure();
                                msg = activity.getResources().getString(R.string.feedback_faild_msg);
                            }
                            // Skipped while the activity is finishing, because the dialog needs
                            // that activity's window.
                            if (isResultDialogEnabled() && !activity.isFinishing())
                                new AlertDialog.Builder(activity)
                                        .setTitle(
                                                activity.getResources().getString(R.string.feedBack))
                                        .setMessage(msg)
                                        .setPositiveButton(
                                                activity.getResources().getString(R.string.ok),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                        .show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (getListener() != null)
                                getListener().onFailure();
                        }

                    }
                });
            } else {
                // The caller's catch turns this into onFailure on the UI thread.
                throw new IOException("HTTP " + resultCode);
            }
        } finally {
            // Runs on both the success and throw paths; the posted runnable uses only the buffered
            // string, never the connection.
            conn.disconnect();
        }
    }

    private boolean isResultDialogEnabled() {
        return showResultDialog;
    }

    public void setListener(FeedbackListener listener) {
        this.listener = listener;
    }

    private FeedbackListener getListener() {
        return this.listener;
    }

    /**
     * Sends empty phone and tag. The empty phone is then left unset by the isEmpty check, while
     * the tag is stored as "".
     */
    public void submit(String feedbackContext,
                       String contact) {
        submitWithDetails(feedbackContext, contact, "", "");
    }

    /**
     * 提交一些额外的反馈参数
     */
    public void submitWithDetails(final String feedbackContext, final String contact,
                                  String phoneNum, String feed_back_tag) {
        // Null or empty text only shows a toast; no dialog, thread or request is started.
        if (TextUtils.isEmpty(feedbackContext)) {
            ToastWrapper.makeTextRes(this.activity, R.string.input_feedback_value, Toast.LENGTH_SHORT).show();
            return;
        }

        FeedBackBean bean = new FeedBackBean();

        String versionName = PackageUtil.getVersionName(activity);
        bean.setApp_version(versionName);

        String appType = DeviceUtils.getMetaData(activity, "FINGERFLY_APP_TYPE");
        bean.setApp_type(appType);

        bean.setContact(contact);
        bean.setFeedback_content(feedbackContext);

        String mobileName = DeviceInfoCache.getInstance().getBrand();
        bean.setMobile_name(mobileName);

        String versions = DeviceInfoCache.getInstance().getDeviceName();
        bean.setMobile_versions(versions);

        // The Android ID is sent in the feedback_channel field.
        String androidId = DeviceInfoCache.getInstance().getAndroidId(activity);
        bean.setFeedback_channel(androidId);

        String packageName = activity.getPackageName();
        bean.setPackageName(packageName);

        bean.setFeed_back_tag(feed_back_tag);

        if (!TextUtils.isEmpty(phoneNum))
            bean.setPhoneNum(phoneNum);

        String imei;
        // On Android 9 and later, the cached OAID goes into mobile_imei when it is valid and no
        // IMEI is stored; in every other case DeviceUtils.getDeviceId supplies the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                (OaidHelper.isValidOaid(OaidHelper.getCachedOaid())) && !DeviceUtils.hasStoredImei()) {
            imei = OaidHelper.getCachedOaid();
        } else {
            imei = DeviceUtils.getDeviceId(activity);
        }

        bean.setMobile_imei(imei);

        // Serialized on the calling thread, so the worker only receives an immutable string.
        final String json = new Gson().toJson(bean);
        // Any exception from showing the dialog is swallowed, so the submission still proceeds.
        try {
            if (showProgress)
                progressDialog.show();
        } catch (Exception e) {
        }
        // Each call starts its own thread; all of them share this submitter's dialog and listener.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    submitJson(FeedbackSubmitter.this, json);
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (getListener() != null)
                                getListener().onFailure();
                        }
                    });
                } finally {
                    // Posted for every outcome. On success it queues behind the parsing runnable,
                    // which already dismissed the dialog, so the isShowing check makes it a no-op.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                }
            }

        }).start();
    }

    /**
     * These static helpers take the submitter explicitly and only delegate to its instance
     * members.
     */
    public static void submitJson(FeedbackSubmitter s, String json) throws Exception {
        s.postFeedbackJson(json);
    }

    public static Activity getActivity(FeedbackSubmitter s) {
        return s.activity;
    }

    public static FeedbackListener getListener(FeedbackSubmitter s) {
        return s.getListener();
    }

    public static boolean isResultDialogEnabled(FeedbackSubmitter s) {
        return s.isResultDialogEnabled();
    }
}
