/*
 * Builds the focus-banner header: createView inflates the layout, sets up the pager, adapter and
 * presenters, and starts a banner load whose answer arrives in onBannersLoaded or onFailure. A
 * non-empty load goes to the adapter and resizes the dot indicator. Then refreshAds either strips
 * inserted ad banners or parses the configured slots and loads one ad at a time, each result
 * passing through insertAdAt to the next slot. The banners list is shared by the pager callbacks,
 * the ad chain and two bus observers, which edit it in place and push it back to the adapter.
 * Exposure is recorded per selected page, only for non-ad banners of content type 2.
 */
package app.audio.announce;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.lu.ashionweather.audio.ad.AlbumAd;
import com.lu.ashionweather.audio.adapter.AnnounceHeaderViewpager;
import com.lu.ashionweather.view.IndicateView;
import com.lu.ashionweather.xima.activity.AlbumDetailActivity;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.Banner;
import com.lu.ashionweather.xima.net.bean.SimpleAlbum;
import com.lu.ashionweather.xima.presenter.RecordPresenter;
import com.lu.ashionweather.xima.presenter.XiMaFocusBannerPresenter;
import com.lu.base.BaseApplication;
import com.lu.ashionweather.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.ads.callback.ResultCallback;
import ads.control.VpnAdState;
import app.callback.BannerListener;
import app.request.DataCallback;
import app.request.XiMaClient;
import com.lu.ashionweather.xima.net.parameter.BatchTrackParameter;
import app.stat.AnalyticsUtil;
import app.util.DeviceUtils;
import app.util.PrefsUtils;
import com.lu.view.practicalRecyclerview.SectionItem;

/**
 * Header with a focus-banner pager and dot indicator. Ad banners are inserted into the same list
 * at configured slots. The context must be a LifecycleOwner, because views and bus observers
 * cast it to one.
 */
public class AnnounceHeader implements BannerListener, SectionItem {

    /**
     * Used as a plain Context, cast to LifecycleOwner for the presenters and bus observers, and
     * cast to Activity for ad holders, so it must be all three.
     */
    private Context context;

    /**
     * Set in initViews and cleared by release; the other uses expect createView to have run first.
     */
    private AnnounceHeaderViewpager viewPager;
    /**
     * Parent that the indicator is removed from and re-added to on each resize.
     */
    private LinearLayout container;
    private IndicateView indicator;

    private BannerPagerAdapter adapter;

    private XiMaFocusBannerPresenter bannerPresenter;
    private RecordPresenter recordPresenter;

    /**
     * Null until the first banner answer arrives; after each in-place change it is passed to the
     * adapter again.
     */
    private List<Banner> banners;
    /**
     * Zero-based ad slots still waiting to be filled, consumed from the front by loadNextAd.
     */
    private List<Integer> adPositions;

    /**
     * Index into banners of the page the indicator shows; used to end the exposure of the page
     * being left.
     */
    private int currentIndex = 0;

    private ContentListener listener;
    /**
     * Albums fetched by id on earlier clicks, so a repeat click opens the detail screen without a
     * new request.
     */
    private ArrayList<SimpleAlbum> albums = new ArrayList<>();

    /**
     * True from refreshAds until the first insertAdAt call, so only the first ad result of a round
     * may move the pager.
     */
    private boolean loadingAd;

    public AnnounceHeader(Context context) {
        this.context = context;
    }

    /**
     * Starts an exposure record for the banner at index. Out-of-range indexes, ad banners and
     * banners whose content type is not 2 are skipped.
     */
    private void reportBannerAt(int index) {
        if (recordPresenter == null
                || index < 0 || index >= banners.size()) {
            return;
        }
        Banner banner = banners.get(index);
        if (banner.isInsertAd()
                || banner.getBannerContentType() != 2) {
            return;
        }
        recordPresenter.recordExposure(banner.getBannerContentId());
    }

    /**
     * Ends the exposure of the banner being left, with the same filters as reportBannerAt. It must
     * run before currentIndex moves on.
     */
    private void reportCurrentBanner() {
        if (recordPresenter == null
                || currentIndex < 0 || currentIndex >= banners.size()) {
            return;
        }

        Banner banner = banners.get(currentIndex);
        if (banner.isInsertAd()
                || banner.getBannerContentType() != 2) {
            return;
        }
        recordPresenter.recordEndExposure(banner.getBannerContentId());
    }

    /**
     * Removes every inserted ad banner through the iterator, since a plain list remove inside a
     * for-each loop would throw ConcurrentModificationException. It reports whether anything was
     * removed, so the caller refreshes the adapter only on change.
     */
    private boolean removeInsertAds() {
        boolean hasAds = false;
        if (banners != null && banners.size() > 0) {
            Iterator<Banner> bannerIterator = banners.iterator();
            while (bannerIterator.hasNext()) {
                Banner oldBanner = bannerIterator.next();
                if (oldBanner.isInsertAd()) {
                    hasAds = true;
                    bannerIterator.remove();
                }
            }
        }
        return hasAds;
    }

    private void updateIndicator(int size) {
        indicator.setIndicateSize(size);

        // width in dp: 4 per dot, 10 padding, 10 between dots
        int width = size * 4 + 10 + (size - 1) * 10;
        // For 3 dots: 3*4 + 10 + 2*10 = 42 dp before the conversion to pixels.
        int realWidth = DeviceUtils.dpToPx(width);

        int realHeight = DeviceUtils.dpToPx(15.0F);

        RelativeLayout.LayoutParams indicatorLayoutParams =
                new RelativeLayout.LayoutParams(realWidth, realHeight);

        // Removing and re-adding with new params resizes the indicator. removeView does nothing
        // when the view is not yet a child, as on the first call.
        container.removeView(indicator);
        container.addView(indicator, indicatorLayoutParams);
        indicator.invalidate();
        // Re-applies the selection after the size change.
        indicator.setSelectedIndex(currentIndex);
    }

    public void setListener(ContentListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the lowest pending slot and, if it lies inside the current list, builds an ad holder
     * and waits for its result. Either result goes to insertAdAt, which calls back here, so slots
     * are filled one after another. A slot at or beyond banners.size() is dropped, and the chain
     * stops there.
     */
    private void loadNextAd() {
        if (adPositions == null || adPositions.size() <= 0 || banners == null) {
            return;
        }

        int adIndex = adPositions.remove(0);
        if (adIndex < banners.size()) {
            // The context is cast to Activity here, so the header must be built with an Activity.
            TopAdViewHolder holder = new TopAdViewHolder(viewPager
                    , (Activity) context);

            holder.setData(new AlbumAd());
            holder.setListener(new ResultCallback() {
                @Override
                public void onFailure() {
                    insertAdAt(adIndex, null);
                }

                @Override
                public void onSuccess(Object obj) {
                    // Detaches the callback so the holder no longer calls back into the header
                    // once its ad is placed.
                    holder.setListener(null);
                    insertAdAt(adIndex, holder);
                }
            });
        }
    }

    /**
     * A failed banner load is reported to the listener as no content.
     */
    @Override
    public void onFailure() {
        if (listener != null) {
            listener.onContentChanged(false);
        }
    }

    /**
     * Stores the new list even when it is null or empty. On a non-empty list it updates the
     * adapter, sizes the indicator and starts the ad round before telling the listener there is
     * content.
     */
    @Override
    public void onBannersLoaded(List<Banner> list) {
        banners = list;

        if (list != null && list.size() > 0) {
            adapter.setBanners(banners);

            updateIndicator(banners.size());
            refreshAds();

            if (listener != null) {
                listener.onContentChanged(true);
            }
        } else {
            if (listener != null) {
                listener.onContentChanged(false);
            }
        }
    }

    /**
     * Returns null for a null parent. Inflating also starts the banner load through initViews, and
     * bindListeners must follow initViews because it uses the pager and adapter created there.
     */
    @Override
    public View createView(ViewGroup container) {
        if (container == null) {
            return null;
        }

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View layout = inflater.inflate(2131493058, container, false);

        initViews(layout);
        bindListeners();
        return layout;
    }

    /**
     * Opens the album behind a clicked banner. It uses the cache when an earlier lookup found the
     * album; otherwise it sends a by-id request whose first result is cached and opened. An empty
     * result or a failure opens nothing.
     */
    private void openAlbum(long id) {
        SimpleAlbum albumObj = findAlbum(id);
        if (albumObj != null) {
            AlbumDetailActivity.launchActivity(context
                    , albumObj);
        } else {
            // The request carries a single id turned into a string.
            BatchTrackParameter idListRequest = new BatchTrackParameter(
                    XiMaUtils.getDeviceId(context)
                    , System.currentTimeMillis()
                    , "" + id);
            XiMaClient.getInstance().fetchAlbumsByIds(idListRequest, new DataCallback<List<Album>>() {
                @Override
                public void success(List<Album> data) {
                    if (data != null && data.size() > 0) {
                        albums.add(data.get(0).getSimpleAlbum());
                        AlbumDetailActivity.launchActivity(context, data.get(0).getSimpleAlbum());
                    }
                }

                @Override
                public void fail(String error) {

                }
            });
        }
    }

    /**
     * Linear search by id; returns null when nothing matches.
     */
    private SimpleAlbum findAlbum(long albumId) {
        if (albums != null) {
            for (int i = 0; i < albums.size(); i++) {
                if (albums.get(i).getId() == albumId) {
                    return albums.get(i);
                }
            }
        }

        return null;
    }

    // The setting holds 1-based slots separated by ';'; they are returned 0-based and sorted.
    public List<Integer> parseAdPositions() {
        List<Integer> positions = null;

        // The default "2" yields [1], one ad on the second page; a value such as "3;1" yields [0,
        // 2].
        String positionsAsString = PrefsUtils.getString(BaseApplication.getAppContext(), "AUDIO_BANNER_AD_LOGIC", "2");
        if (!TextUtils.isEmpty(positionsAsString)) {
            String[] positionsSplits = positionsAsString.split(";");
            if (positionsSplits != null && positionsSplits.length > 0) {
                positions = new ArrayList<>(positionsSplits.length);
                for (int i = 0; i < positionsSplits.length; i++) {
                    // Each piece must be an integer; an empty or non-numeric piece makes parseInt
                    // throw NumberFormatException.
                    positions.add(Integer.parseInt(positionsSplits[i]) - 1);
                }

                // Ascending order inserts ads from the lowest slot up, so each slot ends at its
                // own final position: ads at 0 and then 2 land exactly at pages 0 and 2.
                Collections.sort(positions);
            }
        }

        return positions;
    }

    private void bindListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int selectedPosition) {
                // Pager positions are folded onto the banners with modulo: position 7 with 3
                // banners gives index 1.
                int realIndex = selectedPosition % banners.size();

                // On a real change, ends the old banner's exposure before currentIndex moves, then
                // updates the dots and calls resume on the pager.
                if (currentIndex != realIndex) {
                    reportCurrentBanner();
                    indicator.setSelectedIndex(realIndex);
                    currentIndex = realIndex;
                    viewPager.resume();
                }

                // An exposure start is recorded on every selection, even when the index did not
                // change.
                reportBannerAt(realIndex);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Logs the click with the banner title, then opens the album by the banner's content id.
        adapter.setListener(new BannerPagerAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(Banner banner) {
                if (banner != null) {
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_Recommend_FocusMap_Click", "Album", banner.getBannerContentTitle());
                    openAlbum(banner.getBannerContentId());
                }
            }
        });

        // Both observers are bound to the context's lifecycle and stop when the owner is
        // destroyed. A VIP change re-runs refreshAds, which either strips ads or starts a new ad
        // round.
        LiveEventBus.get("KEY_VIP_STATSU", String.class)
                .observe((LifecycleOwner) context, new Observer<String>() {
                    @Override
                    public void onChanged(String param) {
                        if ("VIP_CHANGE".equals(param)) {
                            refreshAds();
                        }
                    }
                });
        // Drops the banner that belongs to the given ad holder, then resizes the indicator and
        // resets the adapter.
        LiveEventBus.get("REMOVE_ANNOUNCER_HEADER_AD", TopAdViewHolder.class)
                .observe((LifecycleOwner) context, new Observer<TopAdViewHolder>() {
                    @Override
                    public void onChanged(TopAdViewHolder adHolder) {
                        Banner b = adapter.findBannerByHolder(adHolder);
                        banners.remove(b);
                        updateIndicator(banners.size());

                        adapter.setBanners(banners);
                    }
                });
    }

    /**
     * The indicator is created here, but only updateIndicator adds it to the container. The banner
     * load starts before recordPresenter is set, and the report methods return early while it is
     * null.
     */
    private void initViews(View root) {
        viewPager = root.findViewById(R.id.banner_pager);
        container = root.findViewById(R.id.container_all_voice);
        indicator = new IndicateView(context);

        adapter = new BannerPagerAdapter(context);
        viewPager.setAdapter(adapter);

        bannerPresenter = new XiMaFocusBannerPresenter(this, (LifecycleOwner) context);
        bannerPresenter.loadBanners();
        recordPresenter = new RecordPresenter(1, (LifecycleOwner) context, 4);
    }

    /**
     * When ads are blocked, strips inserted ads and updates the adapter only if something was
     * removed. Otherwise it starts a fresh ad round from the configured slots.
     */
    private void refreshAds() {
        if (VpnAdState.getInstance().shouldBlockAds()) {
            if (removeInsertAds()) {
                adapter.setBanners(banners);
            }
        } else {
            loadingAd = true;
            adPositions = parseAdPositions();
            loadNextAd();
        }
    }

    /**
     * A null holder means the ad failed, so nothing is inserted. Either way loadingAd is cleared
     * and the next slot is tried. Only the first result of a round can move the pager, and only
     * when the shown page is at or after index: with currentIndex 2 and an ad at 1, the pager goes
     * to page 1.
     */
    private void insertAdAt(Integer index, TopAdViewHolder holder) {
        if (holder != null) {
            Banner adBanner = new Banner();
            adBanner.setInsertAd(true);

            banners.add(index, adBanner);
            updateIndicator(banners.size());

            adapter.addInsertAd(index, adBanner, holder);

            if (loadingAd && (currentIndex > index || currentIndex == index)) {
                viewPager.setCurrentItem(index);
                viewPager.resume();
            }
        }

        loadingAd = false;

        loadNextAd();
    }

    public void release() {
        // A released header reports no more content changes (a later banner answer finds it gone).
        listener = null;
        if (viewPager != null) {
            // Only the pager is torn down; stopRecord still works because it uses only
            // recordPresenter.
            viewPager.destroy();
            viewPager = null;
        }
    }

    /**
     * Flushes the gathered exposure records; does nothing before createView.
     */
    public void stopRecord() {
        if (recordPresenter != null) {
            recordPresenter.flushRecords();
        }
    }

    @Override
    public void onBind() {

    }

    /**
     * Told true when a non-empty banner list arrives, and false on a failure or an empty list.
     */
    public interface ContentListener {
        void onContentChanged(boolean hasContent);
    }
}
