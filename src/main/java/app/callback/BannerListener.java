package app.callback;

import com.lu.ashionweather.xima.net.bean.Banner;

import java.util.List;

/**
 * onFailure reports a failed load; banners are delivered as a list.
 */
public interface BannerListener {
    void onFailure();

    void onBannersLoaded(List<Banner> banners);
}
