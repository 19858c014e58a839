/*
 * Feeds a ViewPager with looping banner pages: getCount reports 100 times the list size, and every
 * position is mapped back into the list with modulo. Plain banners become rounded ImageViews taken
 * from a pool that destroyItem refills. Inserted ad entries keep one TopAdViewHolder per banner,
 * and its view is moved into a new FrameLayout for each page. addInsertAd registers a holder in
 * adHolders, and findBannerByHolder removes that entry and returns it. Because getItemPosition
 * returns POSITION_NONE, every notifyDataSetChanged rebuilds all live pages.
 */
package app.audio.announce;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.xima.net.bean.Banner;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.stat.AnalyticsUtil;
import app.util.DeviceUtils;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * setBanners copies entries into this list and never stores the caller's list.
     */
    public List<Banner> banners = new ArrayList<>(0);
    public Context context;
    public OnBannerClickListener listener;
    /**
     * One holder per inserted ad banner. instantiateItem looks up a holder here whenever a banner
     * reports isInsertAd.
     */
    public Map<Banner, TopAdViewHolder> adHolders = new HashMap<>();
    /**
     * Pool of plain banner ImageViews handed back by destroyItem.
     */
    public List<ImageView> recycledViews = new ArrayList<>();

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    public final ImageView obtainImageView() {
        if (recycledViews.size() > 0) {
            ImageView imageView = recycledViews.remove(0);
            // A reused view is detached from any old parent first, because a View can have only
            // one parent.
            ViewGroup parent = (ViewGroup) imageView.getParent();
            if (parent != null) {
                parent.removeView(imageView);
            }
            return imageView;
        }

        ImageView imageView = new ImageView(context);

        return imageView;
    }

    public void addInsertAd(int position, Banner banner, TopAdViewHolder holder) {
        // Uses List.add(index, element), so position must lie between 0 and the current size.
        banners.add(position, banner);
        adHolders.put(banner, holder);
        notifyDataSetChanged();
    }

    public boolean isInsertAdAt(int position) {
        if (banners.size() != 0) {
            // Example: with 3 banners, pager position 7 maps to 7 % 3 = 1.
            position = position % banners.size();
            if (banners.get(position).isInsertAd()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

        // Only plain banner ImageViews are pooled. Ad holder views stay with their holder and are
        // moved into a new ad page in instantiateItem.
        if (object instanceof ImageView) {
            recycledViews.add((ImageView) object);
        }
    }

    /**
     * Matches the holder by identity and removes the entry. It returns right after the removal, so
     * iteration does not continue over the changed map. It returns null for a holder that is not
     * registered.
     */
    public Banner findBannerByHolder(TopAdViewHolder holder) {
        for (Map.Entry<Banner, TopAdViewHolder> entry : adHolders.entrySet()) {
            if (entry.getValue() == holder) {
                adHolders.entrySet().remove(entry);
                return entry.getKey();
            }
        }

        return null;
    }

    public final View createBannerView(final Banner banner) {
        ImageView imageView = obtainImageView();
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        RequestOptions coverOptions = RequestOptions.bitmapTransform(
                new RoundedCorners(DeviceUtils.dpToPx(8)));
        Glide.with(imageView).load(banner.getBannerCoverUrl())
                .apply(coverOptions)
                .into(imageView);

        // Logged each time a page is created, so swiping back to a banner logs it again.
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                "Voice_Recommend_FocusMap_Show",
                "Album",
                banner.getBannerContentTitle());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that FastClickUtil reports as a fast double click are ignored.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }

                if (listener != null) {
                    listener.onBannerClick(banner);
                }
            }
        });

        return imageView;
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Example: 3 banners report 300 pages, and an empty list reports 0.
        return banners.isEmpty() ? 0 : banners.size() * 100;
    }

    public void setBanners(List<Banner> banners) {
        // Passing null clears the list.
        this.banners.clear();
        if (banners != null) {
            this.banners.addAll(banners);
        }
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (banners.size() > 0) {
            position = position % banners.size();
            Banner banner = banners.get(position);

            if (banner.isInsertAd()) {
                TopAdViewHolder holder = adHolders.get(banner);
                // The ad reloads each time its page is instantiated. Each page gets its own frame,
                // so removing one page never takes the shared ad view away from another page.
                holder.refresh();

                // A new frame is built each time, and the tag lets setPrimaryItem find the holder
                // for this page later.
                FrameLayout page = new FrameLayout(context);
                page.setTag(holder);
                attachAdView(page, holder);

                container.addView(page);
                return page;
            }

            View view = createBannerView(banner);
            container.addView(view);
            return view;
        }

        // Only reached when the list is empty.
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Short lists put the same ad on two live pages; the page shown takes the ad view.
        if (object instanceof FrameLayout && ((View) object).getTag() instanceof TopAdViewHolder) {
            attachAdView((FrameLayout) object, (TopAdViewHolder) ((View) object).getTag());
        }
    }

    public final void attachAdView(FrameLayout page, TopAdViewHolder holder) {
        // If the view is already in this page, nothing is done, which avoids removing and
        // re-adding it.
        if (holder.itemView.getParent() == page) {
            return;
        }
        ViewParent parent = holder.itemView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(holder.itemView);
        }
        page.addView(holder.itemView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as gone, so each data change recreates all live pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves: an ImageView for a banner or a FrameLayout for an ad.
        return view == object;
    }

    public interface OnBannerClickListener {
        void onBannerClick(Banner banner);
    }
}
