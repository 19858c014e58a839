/*
 * Base holder for a native ad row in a list. Each bind builds a fresh ad parameter, and builds the
 * view binding only once per holder. loadAd hands both to AdFactory.createAd; its callback shows
 * or hides the container and the ad root view, then tells the optional listener. Two event-bus
 * observers, tied to the activity's lifecycle, call the subclass's hideAd when an AD_HIDE status
 * arrives, or on a VIP change while ads are blocked. Subclasses supply the parameter, binding,
 * source and hide behaviour, and must set container before loadAd runs.
 */
package app.ads.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.news.R;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.ad.feed.AdFactory;
import app.ads.callback.ResultCallback;
import ads.control.VpnAdState;
import com.lu.view.practicalRecyclerview.ItemType;
import app.news.collect.ChannelHolder;

public abstract class BaseNativeAd extends ChannelHolder {

    public AdParameter adParameter;
    public NativeAdsInfo nativeAdsInfo;
    public ViewGroup container;
    public Activity activity;
    public String source;
    public ImageView closeButton;
    public ResultCallback listener;

    public BaseNativeAd(ViewGroup parent, int layout, Activity activity, String source) {
        super(parent, layout);
        // activity is assigned before registerVipObservers below, which returns at once when
        // activity is null or not a FragmentActivity.
        this.activity = activity;
        this.source = source;
        closeButton = (ImageView) findView(R.id.iv_close);
        registerVipObservers();
        // iv_close is optional in the layout, so a layout without it gets no close handling.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClose();
                }
            });
        }
    }

    @Override
    public void setData(ItemType listItem) {
        // The parameter is rebuilt on every bind, but the native info is created on the first bind
        // only and reused, so the views bound into it stay the same for the holder's life.
        adParameter = createParameter();
        if (nativeAdsInfo == null) nativeAdsInfo = createNativeInfo();
    }

    public abstract void onClose();
    public abstract AdParameter createParameter();
    public abstract NativeAdsInfo createNativeInfo();
    public abstract String getSource();

    public void loadAd() {
        // Both callbacks use container and nativeAdsInfo without null checks, so setData and the
        // subclass's container setup must come first. On success the listener gets null, not the
        // MediaInfo.
        AdFactory.createAd(activity, null, adParameter, nativeAdsInfo, new ResultCallback<MediaInfo>() {
            @Override
            public void onSuccess(MediaInfo t) {
                container.setVisibility(View.VISIBLE);
                nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
                if (listener != null) listener.onSuccess(null);
            }

            @Override
            public void onFailure() {
                // onFailure hides the row until onSuccess shows it again, and it flags the ad bean
                // as lowest eCPM.
                container.setVisibility(View.GONE);
                nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
                if (adParameter != null && adParameter.reforceAdBean != null) {
                    adParameter.reforceAdBean.isLowestEcpm = true;
                }
                if (listener != null) listener.onFailure();
            }
        }, getSource());
    }

    public abstract void hideAd();

    /**
     * The observers use the FragmentActivity as lifecycle owner, and every constructed holder adds
     * its own pair.
     */
    public final void registerVipObservers() {
        if (activity == null || !(activity instanceof FragmentActivity))
            return;
        LiveEventBus.get("KEY_AD_STATUS", String.class)
                .observe((FragmentActivity) activity, new Observer<String>() {
                    @Override
                    public void onChanged(String t) {
                        if ("AD_HIDE".equals(t)) {
                            hideAd();
                        }
                    }
                });
        LiveEventBus.get("KEY_VIP_STATSU", String.class)
                .observe((FragmentActivity) activity, new Observer<String>() {
                    @Override
                    public void onChanged(String t) {
                        if ("VIP_CHANGE".equals(t)) {
                            // A VIP change hides the ad only when shouldBlockAds() returns true.
                            if (VpnAdState.getInstance().shouldBlockAds()) {
                                hideAd();
                            }
                        }
                    }
                });
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
