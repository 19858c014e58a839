/*
 * Creates and binds rows for a quick-video list: onNewCreateViewHolder first asks the overridable
 * createBaseVHStyle hook, then falls back to a fixed view-type switch, and gives every holder the
 * adapter's fromTag. Binding passes the item at each position to the holder's setData.
 */
package com.lu.news.quickvideo.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.ads.adapter.quickvideoitem.AdQuickVideoVHStyleBigPic;
import com.lu.news.ads.adapter.quickvideoitem.AdQuickVideoVHStyleSmallPic;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;

public class SimpleQuickVideoNewsAdapter extends AbstractAdapter<ItemType, BaseVHStyle> {
    protected Activity activity;
    protected String appName;
    private boolean isShortCutStart;
    //该变量用于得到adapter的来源（用于区别adapter来源是哪个fragment）
    private String fromTag;

    @Override
    protected BaseVHStyle onNewCreateViewHolder(ViewGroup parent, int viewType) {
        BaseVHStyle baseVHStyle = createBaseVHStyle(parent, viewType);
        // Subclasses can return a holder for their own view types; null means the defaults below
        // are used.
        if (baseVHStyle == null) {
            baseVHStyle = getBaseVHStyle(parent, viewType);
        }
        baseVHStyle.setFromTag(fromTag);
        return baseVHStyle;
    }

    private BaseVHStyle getBaseVHStyle(ViewGroup parent, int viewType) {
        // Types 0 and unlisted give QuickVideoVHStyle, 101 gives QuickVideoVHStyle1, and 2 and 1
        // give the two ad holders. The ad holders take activity, appName and the shortcut flag
        // when created, so set those first.
        switch (viewType) {
            case 0:
                return new QuickVideoVHStyle(parent);
            case 101:
                return new QuickVideoVHStyle1(parent);
            case 2:
                return new AdQuickVideoVHStyleSmallPic(parent, activity, appName, isShortCutStart);
            case 1:
                return new AdQuickVideoVHStyleBigPic(parent, activity, appName, isShortCutStart);
            default:
                return new QuickVideoVHStyle(parent);
        }
    }

    protected BaseVHStyle createBaseVHStyle(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onNewBindViewHolder(BaseVHStyle holder, int position) {
        // A failing bind, such as a cast error in a holder, is logged with its position and
        // swallowed, and that row keeps what it showed before.
        try {
            holder.setData(get(position));
        } catch (Exception e) {
            Log.e("SimpleQuickVideoNews", "bind failed at position " + position, e);
        }

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setShortCutStart(boolean shortCutStart) {
        isShortCutStart = shortCutStart;
    }
}
