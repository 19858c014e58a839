/*
 * Starts an Alipay PayTask on a thread-pool thread, because payV2 blocks until the user finishes.
 * The result map is mapped onto PayCallback: resultStatus "9000" calls onSuccess, and anything
 * else passes the "result" entry to onResult. Both callbacks run on the pool thread, not the UI
 * thread.
 */
package app.pay.alipay;

import android.app.Activity;
import android.text.TextUtils;

import app.stat.ThreadPoolHelper;
import app.pay.callback.PayCallback;

import com.alipay.sdk.app.PayTask;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 调用支付宝支付接口
 *
 */
public class AlipaySdkPayer {

    public void pay(final Activity activity,final String orderInfo,final PayCallback callback){

        Runnable payRunnable = new Runnable() {  //定义了 一个 Runnable
            @Override
            public void run() {
                PayTask aliPay = new PayTask(activity);
                // Blocks this pool thread until the Alipay flow returns; true asks the SDK to show
                // its loading view.
                Map<String,String> result = aliPay.payV2(orderInfo,true);

                // Sent to onResult as an empty string if the map has no "result" entry.
                String value = "";

                // Map order is not fixed, but a "9000" status returns at once whenever it is seen,
                // so onResult is never called for a success.
                for(String key : result.keySet()) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        String resultValue = result.get(key);
                        if("9000".equals(resultValue)) {
                            callback.onSuccess();
                            return;
                        }
                    }else if(TextUtils.equals(key,"result")){
                        value = result.get(key);
                    }
                }
                callback.onResult(value);
            }
        };

        Executor executor = ThreadPoolHelper.getExecutor();  //获取线程池
        executor.execute(payRunnable);  //作用让payRunnable 在线程池中运行

    }

}
