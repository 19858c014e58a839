/*
 * Turns a failure report into a splash skip. onFail logs a show failure for the stored position id
 * and then calls onAdSkip, while onSuccess does nothing.
 */
package ad.callback;

import app.bidding.BiddingLogger;
import app.ads.callback.SplashAdListener;

/**
 * 监听跳过点击事件
 */
public class SkipCallback<T> implements ResultCallback<T> {
    //上层定义的开屏广告回调
    private SplashAdListener skipListener;
    private String positionId;

    public SkipCallback(SplashAdListener skipListener, String positionId) {
        this.skipListener = skipListener;
        this.positionId = positionId;
    }

    @Override
    public void onFail(String posId) {
        BiddingLogger.logShowFail(positionId);

        // With a null listener only the log entry is made.
        if (skipListener != null)
            skipListener.onAdSkip();
    }

    @Override
    public void onSuccess(T t,String posId) {

    }

}
