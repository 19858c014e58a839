/*
 * Feeds a ViewPager with banner pages and repeats the list 100 times so the pager can seem to
 * loop, mapping each pager position back to a banner by position modulo the list size. Regular
 * banners become rounded-corner images loaded with Glide; a click goes to the listener and each
 * bind logs a show event. An ad banner maps to an ad view style, and that style's single itemView
 * is moved into a per-page FrameLayout. Image views released by destroyItem are pooled for reuse,
 * and every notifyDataSetChanged rebuilds all pages.
 */
package com.lu.ashionweather.audio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.xima.net.bean.Banner;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/***
 *
 * --------------------------------------------------
 * ViewPager Adapter
 *
 * */
public class AnnounceHeaderAdapter extends PagerAdapter {



    /**
     * Holds its own copy of the banners: update clears it and adds the caller's items, so later
     * changes to the caller's list are not seen until update runs again.
     */
    private List<Banner> bannerList = new ArrayList<>(0);
    private Context context;
    /**
     * Maps each inserted ad banner to the style that renders it, and instantiateItem reads it for
     * every banner flagged as an ad.
     */
    private Map<Banner, AnnounceHeaderAdViewStyle> adMap = new HashMap<>();

    /**
     * Image views detached by destroyItem, handed out again by getImageView before any new one is
     * built.
     */
    private List<ImageView> imageViewCache = new ArrayList<>();
    private ViewPagerListener viewPagerListener;

    public AnnounceHeaderAdapter(Context context) {
        this.context = context;
    }

    public void update(List<Banner> banners) {
        bannerList.clear();
        if(banners != null){
            bannerList.addAll(banners);
        }
        notifyDataSetChanged();
    }

    /**
     * The position indexes bannerList directly, so it must lie between 0 and the current size or
     * List.add throws.
     */
    public void insertAdData(int position, Banner banner, AnnounceHeaderAdViewStyle architectureNativeAdViewStyle) {
        bannerList.add(position, banner);
        adMap.put(banner, architectureNativeAdViewStyle);
        notifyDataSetChanged();
    }

    /**
     * Matches the style by reference and removes only the map entry, not the banner from
     * bannerList. The banner is returned so the caller can drop it from its own list and call
     * update, or null comes back if no entry holds this style.
     */
    public Banner removeBannerAd(AnnounceHeaderAdViewStyle adViewStyle){
        Iterator<Map.Entry<Banner, AnnounceHeaderAdViewStyle>> it = adMap.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<Banner, AnnounceHeaderAdViewStyle> entry = it.next();
            if(entry.getValue() == adViewStyle){
                it.remove();
                return entry.getKey();
            }
        }
        return null;
    }

    public void setViewPagerListener(ViewPagerListener listener) {
        this.viewPagerListener = listener;
    }

    /**
     * Takes a pager position, not a list index: with 5 banners, position 237 maps to banner 2.
     */
    public boolean isAd(int position){
        if(bannerList.size() != 0){
            position = position%bannerList.size();
            Banner banner = bannerList.get(position);
            boolean isAd = banner.isInsertAd();
            return isAd;
        }
        return false;
    }


    @Override
    public int getCount() {
        // Three banners give 300 pages.
        return bannerList.isEmpty() ? 0 : bannerList.size() * 100;
    }




    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Only image pages are pooled; ad holder FrameLayouts are dropped.
        if(object instanceof ImageView) {
            imageViewCache.add((ImageView) object);
        }
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With an empty list there is no banner to map to, so the base PagerAdapter implementation
        // is used.
        if(bannerList.size() > 0) {
            position %= bannerList.size();
            Banner banner = bannerList.get(position);
            if (banner.isInsertAd()) {
                AnnounceHeaderAdViewStyle adViewStyle = adMap.get(banner);
                adViewStyle.setAdToView();
                // Each page gets its own holder, so removing one page never takes the shared ad
                // view away from another page.
                FrameLayout page = new FrameLayout(context);
                page.setTag(adViewStyle);
                attachAdView(page, adViewStyle);
                container.addView(page);

                return page;
            } else {
                View view = setBannerToImageView(banner);
                container.addView(view);
                return view;
            }
        }
        return super.instantiateItem(container, position);
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // One ad banner repeats every list-size positions, so several live pages can share one
        // itemView. Re-attaching it here moves the ad into whichever holder is now the primary
        // page.
        if(object instanceof FrameLayout && ((View) object).getTag() instanceof AnnounceHeaderAdViewStyle){
            attachAdView((FrameLayout) object, (AnnounceHeaderAdViewStyle) ((View) object).getTag());
        }
    }

    private void attachAdView(FrameLayout page, AnnounceHeaderAdViewStyle adViewStyle) {
        View itemView = adViewStyle.itemView;
        // The view is already in this holder, so nothing needs to move.
        if(itemView.getParent() == page){
            return;
        }
        // A view can have only one parent, and addView on a view that still has one throws, so it
        // is detached first.
        if(itemView.getParent() != null){
            ((ViewGroup) itemView.getParent()).removeView(itemView);
        }
        page.addView(itemView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private View setBannerToImageView(Banner banner) {
        ImageView imageView = getImageView();
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Corners are rounded by 8dp, converted to pixels.
        RequestOptions option = RequestOptions.bitmapTransform(new RoundedCorners(DeviceUtil.dip2px(8)));
        Glide.with(imageView).load(banner.getBannerCoverUrl()).apply(option).into(imageView);
        //外接广告显示
        UmengUtils.onEvent(BaseApplication.getContext(),"Voice_Recommend_FocusMap_Show","Album",banner.getBannerContentTitle());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the FastClickUtil window are ignored.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (viewPagerListener != null) {
                    viewPagerListener.onViewPagerItemClick(banner);
                }
            }
        });
        return imageView;
    }

    private ImageView getImageView() {
        if(imageViewCache.size() > 0){
            // A pooled view is detached again in case it still has a parent before it is reused.
            ImageView imageView = imageViewCache.remove(0);
            ViewGroup viewGroup = (ViewGroup) imageView.getParent();
            if(viewGroup != null){
                viewGroup.removeView(imageView);
            }
            return imageView;
        }
        return new ImageView(context);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and re-create every page on notifyDataSetChanged,
        // so inserted or removed ads show at once.
        return AnnounceHeaderAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public interface ViewPagerListener {
        void onViewPagerItemClick(Banner data);
    }
}
