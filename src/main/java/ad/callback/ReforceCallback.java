/*
 * Relays a show result to an upper-layer ResultCallback<Void>, and can first drop the shown ad
 * object from the AdParameter. Both paths log against the posId given at construction, then run
 * the clear step, then notify the listener, so the listener already sees objectAd nulled when
 * clearing is on.
 */
package ad.callback;

import app.bidding.BiddingLogger;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.ReforceAdBean;

/**
 *  监听展示结果并回调到外界
 */
public class ReforceCallback<T> implements ResultCallback<T>{
    //上层定义的展示广告回调
    private app.ads.callback.ResultCallback<Void> listener;
    //广告参数
    private AdParameter adParam;
    //boolean 清除广告本身
    private boolean clearReforce;
    private String posId;


    public ReforceCallback(app.ads.callback.ResultCallback<Void> listener, AdParameter adParam, boolean clearReforce, String posId) {
        this.listener = listener;
        this.adParam = adParam;
        this.clearReforce = clearReforce;
        this.posId = posId;
    }


    @Override
    public void onSuccess(T t,String posId) {
        // The posId argument is ignored here. Logging uses the field, which is named as this.posId
        // because the parameter shadows it.
        BiddingLogger.logShowSuccess(this.posId);
        clearReforceAd();
        if (listener != null)
            listener.onSuccess(null);
    }

    @Override
    public void onFail(String posId) {
        BiddingLogger.logShowFail(this.posId);
        clearReforceAd();

        if (listener != null) {
            // The loaders likewise turn onFailure into onFail.
            listener.onFailure();
        }
    }

    /**
     * 清除广告本身
     */
    private void clearReforceAd() {
        // objectAd is nulled only when clearReforce was set and both adParam and its reforceAdBean
        // are present; otherwise nothing changes.
        if (clearReforce && adParam != null) {
            ReforceAdBean reforceAdBean = adParam.reforceAdBean;
            if (reforceAdBean != null)
                reforceAdBean.objectAd = null;
        }
    }

}
