/*
 * Runs the top banner carousel section: createView inflates the layout, wires the pager adapter
 * and asks the presenter for banners, which answers through getBannerList or onFailed. Once
 * banners arrive, ads are loaded one at a time at configured positions and added both to the local
 * banners list and to the adapter, keeping the two aligned index for index. The dot indicator is
 * rebuilt whenever the count changes. Page changes record album enter and exit through
 * RecordPresenter, and clicks open the album detail, fetching the album by id when it is not
 * cached. The context is cast to LifecycleOwner and to Activity, so it must be both.
 */
package com.lu.ashionweather.audio.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.ad.AlbumAd;
import com.lu.ashionweather.view.IndicateView;
import com.lu.ashionweather.xima.activity.AlbumDetailActivity;
import com.lu.ashionweather.xima.listener.IXiMaBannerView;
import com.lu.ashionweather.xima.net.Callback;
import com.lu.ashionweather.xima.net.XiMaNetwork;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.Banner;
import com.lu.ashionweather.xima.net.bean.SimpleAlbum;
import com.lu.ashionweather.xima.net.parameter.BatchTrackParameter;
import com.lu.ashionweather.xima.presenter.RecordPresenter;
import com.lu.ashionweather.xima.presenter.XiMaFocusBannerPresenter;
import com.lu.ashionweather.xima.utils.XiMaUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.SharedPreferenceUtils_Pref;
import com.lu.view.practicalRecyclerview.SectionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 顶部轮播Banner，实现IXiMaBannerView, SectionItem
 */
public class AnnounceHeaderView implements IXiMaBannerView, SectionItem {
    private XiMaFocusBannerPresenter mXiMaFocusBannerPresenter;
    private AnnounceHeaderAdapter announceHeaderAdapter;
    private AnnounceHeaderViewpager viewPager;
    /**
     * Holds the presenter's list itself, not a copy, and ad insertion and removal change it in
     * place; its order must match the adapter's list, because indexes from one are used on the
     * other.
     */
    private List<Banner> banners;
    private LinearLayout point_group;
    private IndicateView mIndicateView;
    private Context mContext;
    /**
     * An index into banners, not a pager position.
     */
    private int currentIndex = 0;
    private RecordPresenter recordPresenter;

    /**
     * Zero-based, sorted ascending, and consumed from the front by toLoadAd.
     */
    private List<Integer> adIndex; //配置的广告插入位置
    private boolean isLoadFirstAd; //第一次加载广告的标识，加载到广告时需要跳转到广告的位置
    private ViewShowListener mViewShowListener;

    public AnnounceHeaderView(Context context){
        mContext = context;
    }
    @Override
    public View createView(ViewGroup parent) {
        // With no parent nothing is set up, so the pager, adapter and presenters stay null.
        if (parent == null) {
            return null;
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.announce_header_view, parent, false);
        initView(layout);
        initListener();
        return layout;
    }

    private void initView(View v){
        viewPager =  v.findViewById(R.id.viewpager);
        point_group = v.findViewById(R.id.ll_hottest_indicator);
        mIndicateView = new IndicateView(mContext);
        announceHeaderAdapter = new AnnounceHeaderAdapter(mContext);
        viewPager.setAdapter(announceHeaderAdapter);
        // The presenter is bound to the context's lifecycle, and getListBanner starts the request
        // whose result arrives in getBannerList or onFailed.
        mXiMaFocusBannerPresenter = new XiMaFocusBannerPresenter(AnnounceHeaderView.this, (LifecycleOwner) mContext);
        mXiMaFocusBannerPresenter.getListBanner();
        recordPresenter = new RecordPresenter(1, (LifecycleOwner) mContext, 4);
    }

    private void initListener(){
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            @Override
            public void onPageSelected(int position) {
                // Reduces the pager position to a list index: with 4 banners, position 9 gives
                // index 1.
                int index = position % banners.size();
                // Reselecting the same index records no exit and does not restart auto play, but
                // an enter is still recorded below.
                if (currentIndex != index) {
                    recordExit();
                    mIndicateView.setSelectedIndex(index);
                    currentIndex = index;
                    viewPager.startAutoPlay();
                }
                recordEnter(index);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        announceHeaderAdapter.setViewPagerListener(new AnnounceHeaderAdapter.ViewPagerListener() {
            @Override
            public void onViewPagerItemClick(Banner banner) {
                if(banner != null) {
                    UmengUtils.onEvent(BaseApplication.getContext(), "Voice_Recommend_FocusMap_Click", "Album", banner.getBannerContentTitle());
                    albumTitleClick(banner.getBannerContentId());
                }
            }
        });

        // A VIP change reruns insertAd, which either strips the ads or loads them again.
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe((LifecycleOwner) mContext, new Observer<String>() {
            @Override
            public void onChanged(String vipStatu) {
                if("VIP_CHANGE".equals(vipStatu)){
                    insertAd();
                }
            }
        });

        // The adapter drops the ad's map entry and returns its banner; that banner is then removed
        // from banners, and update rebuilds the pages from the shorter list.
        LiveEventBus.get("REMOVE_ANNOUNCER_HEADER_AD", AnnounceHeaderAdViewStyle.class).observe((LifecycleOwner) mContext, new Observer<AnnounceHeaderAdViewStyle>() {
            @Override
            public void onChanged(AnnounceHeaderAdViewStyle adViewStyle) {
                Banner banner = announceHeaderAdapter.removeBannerAd(adViewStyle);
                banners.remove(banner);
                setIndicateView(banners.size());
                announceHeaderAdapter.update(banners);
            }
        });
    }
    /**
     * Only non-ad banners with content type 2 are recorded, and indexes outside banners are
     * ignored.
     */
    private void recordEnter(int index) {
        if(recordPresenter != null && index >= 0 && index < banners.size()){
            Banner banner = banners.get(index);
            if(!banner.isInsertAd() && banner.getBannerContentType() == 2){
                recordPresenter.addEnterAlbum(banner.getBannerContentId());
            }

        }
    }

    private void recordExit(){
        if(recordPresenter != null && currentIndex >= 0 && currentIndex < banners.size()){
            Banner banner = banners.get(currentIndex);
            if(!banner.isInsertAd() && banner.getBannerContentType() == 2){
                recordPresenter.addExitAlbum(banner.getBannerContentId());
            }

        }
    }

    /**
     * Albums fetched by id are kept here, so a later click on the same banner opens the detail
     * page without another request.
     */
    ArrayList<SimpleAlbum> simpleAlbums = new ArrayList<>();
    private void albumTitleClick(long id) {
        SimpleAlbum simpleAlbum =  getData(id);
        if(simpleAlbum != null){
            AlbumDetailActivity.launchActivity(mContext,simpleAlbum);
        }else {
            BatchTrackParameter parameter = new BatchTrackParameter(XiMaUtils.getDeviceId(mContext),System.currentTimeMillis(),id+"");
            XiMaNetwork.get().getAlbumsByIds(parameter, new Callback<List<Album>>() {
                @Override
                public void success(List<Album> albums) {
                    // Only the first album returned is used; on failure or an empty result the
                    // click does nothing.
                    if(albums != null && albums.size() > 0){
                        simpleAlbums.add(albums.get(0).getSimpleAlbum());
                        AlbumDetailActivity.launchActivity(mContext,albums.get(0).getSimpleAlbum());
                    }
                }

                @Override
                public void fail(String error) {

                }
            });
        }
    }

    /**
     * Linear search by id that returns null when no cached album matches.
     */
    private SimpleAlbum getData(long id){
        SimpleAlbum simpleAlbum = null;
        if(simpleAlbums != null){
            for (int i = 0; i <  simpleAlbums.size(); i++) {
                if(simpleAlbums.get(i).getId() == id){
                    simpleAlbum =  simpleAlbums.get(i);
                    break;
                }
            }
        }
        return simpleAlbum;
    }

    @Override
    public void onBind() {
    }

    @Override
    public void getBannerList(List<Banner> banners) {
        // Stored even when null or empty, so later callbacks act on this value.
        AnnounceHeaderView.this.banners = banners;
        if(banners != null && banners.size() > 0){
            announceHeaderAdapter.update(AnnounceHeaderView.this.banners);
            setIndicateView(AnnounceHeaderView.this.banners.size());
            // The adapter already holds the plain banners here, so the ad indexes count against
            // that list.
            insertAd();
            if(mViewShowListener != null){
                mViewShowListener.onViewShowOrHide(true);
            }
        }else {
            if(mViewShowListener != null){
                mViewShowListener.onViewShowOrHide(false);
            }
        }
    }

    private void insertAd() {
        // With all native ads hidden, every ad placeholder is stripped and the pager refreshed.
        // currentIndex is reset to 0 when it now lies past the end.
        if (AdHideUtils.getInstance().isHideAllNativeAd()) {
            boolean removed = removeBannerAd();
            if (removed) {
                announceHeaderAdapter.update(banners);
                if (currentIndex >= banners.size()) {
                    currentIndex = 0;
                }
                setIndicateView(banners.size());
            }
        } else {
            // Lets the first finished load of this round move the pager onto its ad.
            isLoadFirstAd = true;
            adIndex = getInsertAdIndex();
            toLoadAd();
        }
    }

    private void toLoadAd() {
        if(adIndex != null && adIndex.size() > 0){
            // Each call consumes one index, and insertAdByIndex calls back in after every success
            // or failure, so ads load one after another. If an index is past the end, no load
            // starts and the chain stops. Because the indexes are sorted, each one after it is out
            // of range too.
            Integer index  = adIndex.remove(0);
            if(index < banners.size()) {
                AnnounceHeaderAdViewStyle adViewStyle = new AnnounceHeaderAdViewStyle(
                        viewPager, (Activity) mContext);
                AlbumAd ad = new AlbumAd();
                adViewStyle.setData(ad);
                adViewStyle.setOnLoadAdListener(new OnLoadAdListener() {

                    @Override
                    public void loadSuccess(Object object) {
                        // Detaches the listener once the ad is in, so this callback drives no
                        // further insertions.
                        adViewStyle.setOnLoadAdListener(null);
                        insertAdByIndex(index, adViewStyle);
                    }

                    @Override
                    public void loadFailed() {
                        // On failure nothing is inserted, but the chain still moves on to the next
                        // index.
                        insertAdByIndex(index, null);

                    }
                });
            }
        }
    }

    /**
     * Indexes count ads already inserted: config "2;4" on 5 banners puts the first ad at index 1,
     * giving 6 items, then the second at index 3 of the grown list.
     */
    private void insertAdByIndex(Integer index, AnnounceHeaderAdViewStyle adViewStyle) {
        if(adViewStyle != null) {
            // The placeholder carries no content and is flagged so that the adapter and the
            // recorders treat it as an ad.
            Banner banner = new Banner();
            banner.setInsertAd(true);
            banners.add(index, banner);
            setIndicateView(banners.size());
            announceHeaderAdapter.insertAdData(index, banner, adViewStyle);
            // Only the first load attempt of a round may jump, since the flag is cleared afterward
            // whether or not the load succeeded. The jump happens when the current item is at or
            // past the insert point: with currentIndex 2 and an ad at 1, the pager moves to item
            // 1, the ad.
            if (isLoadFirstAd) {
                if (currentIndex > index || currentIndex == index) {
                    viewPager.setCurrentItem(index);
                    viewPager.startAutoPlay();
                }
            }
        }
        isLoadFirstAd = false;
        toLoadAd();
    }

    /**
     * 更新指示器
     */
    private void setIndicateView(int mCount) {
        mIndicateView.setIndicateSize(mCount);
        // Width in dp is 4 per dot, 10 padding and 10 per gap: 3 dots give 3*4+10+2*10 = 42dp, and
        // 1 dot gives 14dp.
        int width = DeviceUtil.dip2px(mCount * 4 + 10 + (mCount - 1) * 10);
        int height = DeviceUtil.dip2px(15);
        ViewGroup.LayoutParams layout =
                new RelativeLayout.LayoutParams(width, height);
        // The indicator is removed before being added back with the new size, since a view that
        // still has a parent cannot be added again.
        point_group.removeView(mIndicateView);
        point_group.addView(mIndicateView, layout);
        mIndicateView.invalidate();
        mIndicateView.setSelectedIndex(currentIndex);
    }

    @Override
    public void onFailed() {
        if(mViewShowListener != null){
            mViewShowListener.onViewShowOrHide(false);
        }
    }

    /**
     * Flushes everything RecordPresenter has collected, if it was created.
     */
    public void recordData(){
        if(recordPresenter != null){
            recordPresenter.recordAllData();
        }
    }

    public interface ViewShowListener{
        /**
         * 显示或隐藏
         */
        void onViewShowOrHide(boolean isShow);
    }

    public void setViewShowListener(ViewShowListener listener){
        mViewShowListener = listener;
    }

    /**
     * Removes every ad placeholder from banners and returns true if at least one was removed.
     */
    private boolean removeBannerAd(){
        boolean removed = false;
        if(banners != null && banners.size() > 0) {
            Iterator<Banner> it = banners.iterator();
            while (it.hasNext()) {
                if (it.next().isInsertAd()) {
                    it.remove();
                    removed = true;
                }
            }
        }
        return removed;
    }

    /** *
     * 需要插入广告的索引
     */
    public List<Integer> getInsertAdIndex() {
        // Reads semicolon-separated 1-based positions, defaulting to "2". For example, "5;2"
        // becomes [1, 4] after the shift and the sort.
        String logic = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(),"AUDIO_BANNER_AD_LOGIC","2");
        if (!TextUtils.isEmpty(logic)) {
            String[] logicArr = logic.split(";");
            if (logicArr != null && logicArr.length > 0) {
                List<Integer> listConfig = new ArrayList<>(logicArr.length);
                for (int i = 0; i < logicArr.length; i++) {
                    int pos = Integer.parseInt(logicArr[i]) - 1;
                    listConfig.add(pos);
                }
                Collections.sort(listConfig);
                return listConfig;
            }
        }

        return null;
    }
    /**
     * Releases the pager and drops the reference; a second call finds it null and does nothing.
     */
    public void onDestroy() {
        if(viewPager != null){
            viewPager.onDestroy();
            viewPager = null;
        }
    }
}
