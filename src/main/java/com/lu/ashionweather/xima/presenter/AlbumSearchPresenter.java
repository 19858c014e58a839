/*
 * Drives an album search screen: recommended albums, paged keyword search, and two separate search
 * histories. Each history is a JSON list of strings in preferences, under XIMA_SEARCH when
 * isFromNet is true and LOCAL_SEARCH when it is false. Network results reach the AlbumListener
 * view through XiMaClient callbacks that are added to activeCalls. Each callback checks that view
 * is not null before using it. The last search response is kept in searchResult and is used to
 * refuse pages past its total page count.
 */
package com.lu.ashionweather.xima.presenter;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.SearchListAlbum;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;

import app.callback.AlbumListener;
import com.lu.ashionweather.xima.net.parameter.RecommendAlbumParameter;
import com.lu.ashionweather.xima.net.parameter.SearchAlbumListParameter;
import app.request.DataCallback;
import app.request.XiMaClient;
import app.stat.JsonUtil;
import app.stat.PrefsUtil;
import app.util.DeviceUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

public class AlbumSearchPresenter extends BasePresenter<AlbumListener> {
    /**
     * The most recent successful search response. It stays null until a search succeeds, and
     * searchAlbums reads it to bound the page number.
     */
    public SearchListAlbum searchResult;

    public AlbumSearchPresenter(LifecycleOwner owner, AlbumListener view) {
        super(view, owner);
    }

    public void clearHistory(boolean isFromNet) {
        // Writes an empty string instead of removing the key, then passes an empty list to the
        // view directly rather than reloading.
        String val = "";
        if (isFromNet) {
            PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "XIMA_SEARCH", val);
        } else {
            PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "LOCAL_SEARCH", val);
        }
        if (view != null) {
            view.onTagsLoaded(new ArrayList<String>());
        }
    }

    public void loadAlbumList() {
        RecommendAlbumParameter request = new RecommendAlbumParameter(XiMaUtils.getDeviceId(BaseApplication.getAppContext()), System.currentTimeMillis());
        activeCalls.add(XiMaClient.getInstance().fetchGuessLikeAlbums(request, new DataCallback<List<Album>>() {

            @Override
            public void success(List<Album> albums) {
                if (view != null) {
                    view.onAlbumsLoaded(albums);
                }
            }

            @Override
            public void fail(String reason) {
                // A failed request still calls onAlbumsLoaded, with an empty list, so the view
                // gets one callback either way.
                if (view != null) {
                    view.onAlbumsLoaded(new ArrayList<>());
                }
            }
        }));
    }

    public void loadSearchHistory(boolean isFromNet) {
        if (isFromNet) {
            String val = PrefsUtil.getString(BaseApplication.getAppContext(), "XIMA_SEARCH", "");
            List<String> tags = JsonUtil.getGson().fromJson(val, new TypeToken<List<String>>() {
            }.getType());
            // Gson returns null for an empty or cleared value, and in that case the view is not
            // notified.
            if (tags != null && view != null) {
                view.onTagsLoaded(tags);
            }
        } else {
            String val = PrefsUtil.getString(BaseApplication.getAppContext(), "LOCAL_SEARCH", "");
            List<String> tags = JsonUtil.getGson().fromJson(val, new TypeToken<List<String>>() {
            }.getType());
            if (tags != null && view != null) {
                view.onTagsLoaded(tags);
            }
        }

    }

    /**
     * 创建历史标签
     */
    public TextView createHistoryTextView(String tag, float textSize) {
        if (view != null) {
            // The view is cast to Context, so the AlbumListener must itself be a Context. With no
            // view the method returns null.
            TextView textView = new TextView((Context) view);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            textView.setText(tag);
            textView.setPadding(DeviceUtils.dpToPx(8), 0, DeviceUtils.dpToPx(8), 0);
            textView.setHeight(DeviceUtils.dpToPx(30));
            // The max width is half of the screen width minus 65dp. On a 1080px screen at density
            // 3 this is (1080 - 195) >> 1 = 442px.
            textView.setMaxWidth((DeviceUtils.getScreenWidth(BaseApplication.getAppContext()) - DeviceUtils.dpToPx(65)) >> 1);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(1);
            textView.setTextColor(BaseApplication.getAppContext().getResources().getColorStateList(ReadModeTheme.pressTextColorSelector));
            ThemeHelper.applyBackground(ReadModeTheme.roundBtnBg, textView);
            return textView;
        }
        return null;
    }

    public void saveSearchHistory(final boolean isFromNet, String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        String key = "XIMA_SEARCH";
        String val = "";
        if (isFromNet) {
            val = PrefsUtil.getString(BaseApplication.getAppContext(), "XIMA_SEARCH", val);
        } else {
            key = "LOCAL_SEARCH";
            val = PrefsUtil.getString(BaseApplication.getAppContext(), "LOCAL_SEARCH", val);
        }
        List<String> tags = JsonUtil.getGson().fromJson(val, new TypeToken<List<String>>() {
        }.getType());
        if (tags != null) {
            // A word already in the history is left where it is and is not moved to the front.
            if (tags.contains(word)) {
                return;
            }
            // Keeps the first 9 entries before the new word goes in front, so at most 10 are
            // stored. With 12 stored, entries 0 to 8 survive and the word becomes entry 0.
            if (tags.size() > 9) {
                tags = tags.subList(0, 9);
            }
        } else {
            tags = new ArrayList<>();
        }
        tags.add(0, word);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), key, JsonUtil.toJson(tags));
    }

    public void searchAlbums(String keyword, int page) {

        // A page past the last known total fails through onError without a request, for example
        // page 4 when totalPage is 3. No earlier result, or a totalPage of 0, lets any page
        // through.
        if (searchResult != null && searchResult.getTotalPage() > 0 && searchResult.getTotalPage() < page) {
            if (view != null) {
                view.onError();
            }
        } else {
            SearchAlbumListParameter request = new SearchAlbumListParameter(XiMaUtils.getDeviceId(BaseApplication.getAppContext())
                    , System.currentTimeMillis()
                    , keyword
                    , 1
                    , page
                    , 20
                    , false);
            activeCalls.add(XiMaClient.getInstance().searchAlbums(request, new DataCallback<SearchListAlbum>() {
                @Override
                public void success(SearchListAlbum searchListAlbum) {
                    // The response is stored before the view is notified, so the next page is
                    // checked against this result's total.
                    searchResult = searchListAlbum;
                    if (view != null) {
                        view.onAlbumsAppended(searchListAlbum.getAlbums());
                    }
                }

                @Override
                public void fail(String reason) {
                    if (view != null) {
                        view.onEmpty();
                    }
                }

            }));
        }

    }
}
