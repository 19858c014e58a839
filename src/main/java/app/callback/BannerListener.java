package app.callback;

import com.lu.ashionweather.xima.net.bean.Banner;

import java.util.List;

/**
 * onStart comes before banners are delivered as a list.
 */
public interface BannerListener {
    void onStart();

    void onBannersLoaded(List<Banner> banners);
}
