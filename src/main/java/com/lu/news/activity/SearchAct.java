/*
 * Runs the search screen, with search history, a grid of hot words, live suggestions and hand-off
 * of the chosen keyword to NewsDetailActivity. Typing passes the trimmed text to OptionSearch,
 * whose listener callback getKeyword sends a suggestion request; requestCallBack parses the reply
 * and showSearchContent copies it into the suggestion list. Selecting a suggestion or history
 * item, pressing the search button or pressing the keyboard action builds a URL from the keyword
 * and searchUrl and opens the detail page. The shared isCanSearch flag decides whether text
 * changes fire suggestion requests, and it is cleared around setText calls made by the code.
 * initData must run before initView, because initHot and initAdapter read the lists and the
 * OptionSearch that initData sets up.
 */
package com.lu.news.activity;

import com.lu.utils.LanguageUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lu.autoupdate.AppConstant;
import com.lu.autoupdate.ApplicationType;
import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.autoupdate.utils.BaiduCountUtils;
import com.lu.autoupdate.utils.UmengUtils;
import app.util.NetworkUtils;
import com.lu.net.NetUtils;
import com.lu.news.NewsDetailActivity;
import com.lu.news.R;
import com.lu.news.cash.NewsSearchHistoryCash;
import com.lu.news.cash.NewsSearchHotCash;
import com.lu.news.utils.SearchUtils;
import com.lu.news.utils.NightDayUtils;
import com.lu.news.utils.Utils;
import com.lu.news.utils.WebviewUtils;
import com.lu.read.NewsLibReadModeResource;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.activity.base.BaseActivity;
import com.lu.recommendapp.utils.AdParameterUtils;
import com.lu.recommendapp.utils.OptionSearch;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.recommendapp.view.MyGridView;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.view.CustomWebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @des 搜索页面
 */
public class SearchAct extends BaseActivity implements View.OnClickListener, OptionSearch.IFinishListener {

    /**
     * Key passed to AdParameterUtils.getAdValue to look up the hot-word endpoint; when that lookup
     * gives an empty value, initAllHolidaysHttp uses its built-in URL.
     */
    public static final String URL_HOT_WORD = "URL_HOT_WORD";
    /**
     * Intent extra key for the base search URL. initData reads it into searchUrl, and
     * startSearchAct writes it.
     */
    public static final String SEARCH_URL = "SEARCH_URL";
    /**
     * Static, so one client is shared by every instance of this screen. It is created lazily on
     * the first hot-word fetch.
     */
    protected static OkHttpClient mOkHttpClient;
    /**
     * Hot words shown in the grid. initData seeds it from the cache, and the UI thread replaces
     * its contents after a successful fetch; the adapter shows at most 24 of them.
     */
    protected List<String> listSearchHotTxt;
    public SearchHotGridAdapter adpSearchHotGridTxt;
    private SearchHistoryGridAdapter adpSearchHistoryGridTxt;
    /**
     * Buffer for the latest suggestions. It is created in initAdapter, so suggestion replies can
     * only be handled once initView has run.
     */
    protected List<String> listTxt;
    protected ImageButton imgBtnBack;
    protected EditText edtSearch;
    protected TextView btnSearch;
    protected ListView lvSearchContent;
    protected ArrayAdapter<String> adpSearchTxt;
    protected String searchUrl;
    protected NewsSearchHotCash newsSearchHotCash;
    protected RelativeLayout rlEdtSearch;
    protected View hotLoadAnim;
    /**
     * While false, afterTextChanged sends no suggestion request. It is cleared around setText
     * calls made by the code and during an outstanding suggestion request, and set true again by
     * that request's callback.
     */
    protected boolean isCanSearch;
    protected View viewNightMode;
    private View flWebView;
    private MyGridView myGridViewHistory;
    private MyGridView myGridViewHot;
    private NewsSearchHistoryCash newsSearchHistoryCash;
    /**
     * Search history, newest first with no duplicates (see addToSearchHistory). Only onPause
     * writes it to storage.
     */
    private List<String> listSearchHistoryTxt;
    private Button noNetPicBtn;
    private OptionSearch mOptionSearch;
    private Context mContext;
    private WebviewUtils webviewUtils;
    /**
     * Starts a search on the keyboard's Send or Done action, or on an Enter key press
     * (ACTION_DOWN) from keyboards that report a plain key event. Returning false leaves the
     * default editor handling in place.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                startSearch();
            } else if (event != null) {
                if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    startSearch();
                }
            }
            return false;
        }
    };
    /**
     * 监听输入关键词
     */
    private TextWatcher txtWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Both gates must pass. If the network is down or a change came from code (isCanSearch
            // false), no panels change and no suggestion request goes out. Empty text brings back
            // the history and hot-word scroll view and hides the clear button, and the empty
            // string is still handed to OptionSearch.
            if (isCanSearch && NetworkUtils.isNetworkConnected(SearchAct.this)) {
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    sl_search.setVisibility(View.VISIBLE);
                    lvSearchContent.setVisibility(View.GONE);
                    adpSearchHistoryGridTxt.notifyDataSetChanged();
                    edtDeleteView.setVisibility(View.GONE);
                } else {
                    sl_search.setVisibility(View.GONE);
                    edtDeleteView.setVisibility(View.VISIBLE);
                }
                mOptionSearch.optionSearch(editable.toString().trim());
            }

            //只有浏览器才显示是访问URL
            if (AppConstant.applicationType == ApplicationType.BROWSER) {
                // The label is reset to "search" on every change, so deleting part of a URL turns
                // the button back from "into" to "search".
                btnSearch.setText(getResources().getString(R.string.label_search));
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    // Spaces are stripped before the URL test, so text typed with stray spaces is
                    // tested with those spaces removed.
                    String url = editable.toString().replaceAll(" ", "");
                    if (Utils.isHttpUrl(url)) {
                        btnSearch.setText(getResources().getString(R.string.label_into));
                    }
                }
            }
        }
    };
    private String searchKeyWordUrl = null;
    private String searchKeyWordTitle = null;
    private ImageView edtDeleteView;
    private boolean isOpenNightMode;
    /**
     * Handles the suggestion request started by startSearch(String). Both outcomes set isCanSearch
     * back to true, so typing triggers suggestions again once the request ends.
     */
    private Callback requestCallBack = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
            // On failure the suggestion list keeps whatever it showed before.
            isCanSearch = true;
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {

            // Runs on OkHttp's thread. Suggestions are parsed into a local list here; listTxt is
            // filled and copied into the adapter only on the UI thread.
            final String json = response.body().string();
            final List<String> items = new ArrayList<String>();
            isCanSearch = true;
            // For an empty body the visible suggestions are not refreshed.
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONArray jsonArr = new JSONArray(json);
                    // The reply must be a JSON array whose element at index 1 is the array of
                    // suggestions. For example, ["ab",["abc","","abd"]] yields abc and abd, with
                    // the empty entry skipped. If index 1 is missing or is not an array, a
                    // JSONException is thrown and handled below.
                    jsonArr = jsonArr.getJSONArray(1);
                    String desrInfo;
                    if (jsonArr != null) {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            desrInfo = jsonArr.getString(i);
                            if (!TextUtils.isEmpty(desrInfo)) {
                                items.add(desrInfo);
                            }
                        }
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listTxt.clear();
                            listTxt.addAll(items);
                            showSearchContent();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private View netInfoLayout;
    private TextView tvHistory;
    private LinearLayout llHistory;
    private ImageButton ivBtn_delete;
    private String newsUrl;
    private RelativeLayout ll_searchHot;
    private ScrollView sl_search;
    /**
     * Color resource id passed by the caller; 0 means none was given, and setStatusBarColor then
     * falls back to the day color.
     */
    private int statusBarColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        // Reads the launch extras. "url" later prefills the search box, and "title", when present,
        // is used in initListener as the first suggestion keyword.
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            isOpenNightMode = intent.getBooleanExtra("is_open_night_mode", false);
            searchUrl = intent.getStringExtra(SEARCH_URL);
            statusBarColor = intent.getIntExtra("statusBarColor", 0);
            String key = intent.getStringExtra("url");
            searchKeyWordUrl = key;
            searchKeyWordTitle = intent.getStringExtra("title");
        }

        listSearchHotTxt = new ArrayList<String>();
        newsSearchHotCash = new NewsSearchHotCash(this);
        // Cached hot words are shown at once, so the grid is not empty while the fresh list
        // downloads. A non-empty cache also keeps initHot from showing the loading animation.
        List<String> hotCache = newsSearchHotCash.getSearchHotList();
        if (hotCache != null && hotCache.size() > 0) {
            listSearchHotTxt.addAll(hotCache);
        }

        // OptionSearch is built on the main looper with this activity as its listener; the
        // getKeyword override below turns each keyword it delivers into a suggestion request.
        mOptionSearch = new OptionSearch(getMainLooper());
        mOptionSearch.setListener(this);

        isCanSearch = true;
        registerNet();
    }

    /**
     * Registers a receiver for connectivity changes on the activity context. onDestroy unregisters
     * it.
     */
    private void registerNet() {
        netConnectReceiver = new NetConnectReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netConnectReceiver, filter);
    }

    @Override
    public void initView() {
        imgBtnBack = (ImageButton) findView(R.id.imgBtnBack);
        btnSearch = (TextView) findView(R.id.btnSearch);
        edtSearch = (EditText) findView(R.id.edtSearch);
        viewNightMode = (View) findView(R.id.viewModeLayer);
        flWebView = (View) findView(R.id.flWebView);
        netInfoLayout = (View) findView(R.id.netInfoLayout);
        noNetPicBtn = (Button) findView(R.id.noNetButton);
        edtDeleteView = (ImageView) findView(R.id.edtDeleteButton);

        // The detail web view area starts hidden; results open in NewsDetailActivity instead.
        showDetailView(false);
        // The no-network layout and retry button must already be found, because WebviewUtils is
        // given them here.
        initWebView();
        initHistory();
        // The hot-word section is built and fetched only for users for whom
        // LanguageUtils.isChinaContainsTWUser is true. For other users ll_searchHot, tvHot and the
        // hot adapter stay unset.
        if (LanguageUtils.isChinaContainsTWUser()) {
            initHot();
            initAllHolidaysHttp();
        }
        initAdapter();
        // Styling runs last because updateReadMode and changeTextSize touch views found by
        // initHistory, initHot and initAdapter.
        updateReadMode();
        changeTextSize();
        registerReceiver();
    }

    private void changeTextSize() {
        // SMALL and MIDDLE share one set of sizes, and each step up adds 2 to every size. For
        // example, the search box is 15, 17 or 19, and the button is 16, 18 or 20.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_15(edtSearch);
                TextSizeUtils.setTextSize_16(btnSearch);
                TextSizeUtils.setTextSize_12(tvHistory, tvHot);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_17(edtSearch);
                TextSizeUtils.setTextSize_18(btnSearch);
                TextSizeUtils.setTextSize_14(tvHistory, tvHot);
                break;
            case MAX:
                TextSizeUtils.setTextSize_19(edtSearch);
                TextSizeUtils.setTextSize_20(btnSearch);
                TextSizeUtils.setTextSize_16(tvHistory, tvHot);
                break;
        }
    }

    private TextView tvHot;

    /**
     * Builds the hot-word grid. A tap fills the box and opens the result page for that word but
     * does not add it to history, unlike history and suggestion taps.
     */
    private void initHot() {
        ll_searchHot = (RelativeLayout) findView(R.id.ll_searchHot);
        tvHot = (TextView) findView(R.id.tvHot);
        hotLoadAnim = findView(R.id.hot_load_anim);

        ll_searchHot.setVisibility(View.VISIBLE);
        // The loading animation appears only when no cached words exist. The fetch callbacks in
        // initAllHolidaysHttp hide it.
        if (listSearchHotTxt.size() == 0) {
            hotLoadAnim.setVisibility(View.VISIBLE);
        }
        adpSearchHotGridTxt = new SearchHotGridAdapter(this, R.layout.item_search_history_girdview);
        myGridViewHot = (MyGridView) findView(R.id.myGridViewHot);
        myGridViewHot.setAdapter(adpSearchHotGridTxt);
        adpSearchHotGridTxt.notifyDataSetChanged();
        myGridViewHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                String content = (String) adapterView.getItemAtPosition(position);
                if (!TextUtils.isEmpty(content)) {
                    // isCanSearch is cleared before setText so the watcher does not send a
                    // suggestion request for the chosen word, and it is restored once the detail
                    // page has been launched.
                    isCanSearch = false;
                    edtSearch.setText(content);
                    edtSearch.setSelection(content.length());
                    UmengUtils.addUmengCountListener(SearchAct
                            .this, "SearchPage_HotSearch_Click");

                    toSearchContent(content);
                    edtSearch.clearFocus();
                    isCanSearch = true;
                }
            }
        });
    }

    /**
     * 调新闻详情页显示内容
     *
     * @param content
     */
    protected void toSearchContent(String content) {
        // Builds the result URL from the keyword and the base searchUrl from the intent, then
        // opens it in the detail page.
        newsUrl = SearchUtils.getSearchRelInfoUrl(content, searchUrl);
        showLoadView(newsUrl);
    }

    /**
     * Builds the history grid, showing it only for the same user group as the hot-word section.
     * The list is loaded from storage here and loaded again in onResume.
     */
    private void initHistory() {
        sl_search = (ScrollView) findView(R.id.scrollViewSearch);
        tvHistory = (TextView) findView(R.id.tvHistory);
        ivBtn_delete = (ImageButton) findView(R.id.ivBtn_delete);
        llHistory = (LinearLayout) findView(R.id.ll_searchHistory);
        if (LanguageUtils.isChinaContainsTWUser()) {
            llHistory.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
        }
        ivBtn_delete.setOnClickListener(this);

        newsSearchHistoryCash = new NewsSearchHistoryCash(this);
        listSearchHistoryTxt = new ArrayList<String>();
        listSearchHistoryTxt.addAll(newsSearchHistoryCash.getSearchHistoryList());


        adpSearchHistoryGridTxt = new SearchHistoryGridAdapter(this, R.layout.item_search_history_girdview);
        myGridViewHistory = (MyGridView) findView(R.id.myGridViewHistory);
        myGridViewHistory.setAdapter(adpSearchHistoryGridTxt);
        adpSearchHistoryGridTxt.notifyDataSetChanged();
        myGridViewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {


                // When the history count is odd, getCount adds one blank cell at index size. A tap
                // on that cell is ignored.
                if (position == listSearchHistoryTxt.size()) {
                    return;
                }
                String content = (String) adapterView.getItemAtPosition(position);
                if (!TextUtils.isEmpty(content)) {
                    // Selecting a history entry moves it to the front of the list.
                    addToSearchHistory(content);
                    isCanSearch = false;
                    edtSearch.setText(content);
                    edtSearch.setSelection(content.length());
                    UmengUtils.addUmengCountListener(SearchAct
                            .this, "SearchPage_HistoryRecord_Click");

                    BaiduCountUtils.addEventCountListener(SearchAct.this, "HistoryRecord_click", "搜索历史记录_点击");
                    toSearchContent(content);
                    edtSearch.clearFocus();
                    isCanSearch = true;
                }
            }
        });
    }

    /**
     * 控制显示详情WebView
     *
     * @param isVis
     */
    private void showDetailView(boolean isVis) {
        // Shows or hides the embedded web view container.
        if (isVis) {
            flWebView.setVisibility(View.VISIBLE);
        } else {
            flWebView.setVisibility(View.GONE);
        }
    }

    private void initWebView() {

        // WebviewUtils is given the no-network layout, the retry button and the loading view for
        // the embedded web view.
        webviewUtils = new WebviewUtils(this, (CustomWebView) findView(R.id.webkit));
        webviewUtils.setNetInfoLayout(netInfoLayout);
        webviewUtils.setNoNetButton(noNetPicBtn);
        webviewUtils.setViewLoading(findViewById(R.id.loadingAnim));
    }

    protected void initAdapter() {
        // Creates the suggestion buffer and the list that shows it. A tapped suggestion is added
        // to history, written into the box with the watcher silenced, and opened.
        listTxt = new ArrayList<String>();
        adpSearchTxt = new MyArrayAdapter(this, R.layout.layout_textview);
        lvSearchContent = (ListView) findView(R.id.lvSearchContent);
        lvSearchContent.setAdapter(adpSearchTxt);
        lvSearchContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String content = (String) adapterView.getItemAtPosition(position);
                if (!TextUtils.isEmpty(content)) {
                    addToSearchHistory(content);
                    isCanSearch = false;
                    edtSearch.setText(content);
                    edtSearch.setSelection(content.length());

                    toSearchContent(content);
                    edtSearch.clearFocus();
                    isCanSearch = true;
                }
            }
        });
    }

    @Override
    public void initListener() {
        imgBtnBack.setOnClickListener(this);
        noNetPicBtn.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        edtDeleteView.setOnClickListener(this);
        edtSearch.addTextChangedListener(txtWatcher);
        edtSearch.setOnEditorActionListener(editorActionListener);

        // Prefill mode is used when the caller passed a non-empty "url". The watcher is removed
        // while the text is set so the URL does not start a suggestion request, the button reads
        // "into", and the text is selected so typing replaces it.
        if (searchKeyWordUrl != null && !searchKeyWordUrl.isEmpty() && searchKeyWordUrl.length() > 0) {
            isCanSearch = true;
            edtSearch.removeTextChangedListener(txtWatcher);
            edtSearch.setText(searchKeyWordUrl);
            btnSearch.setText(getResources().getString(R.string.label_into));
            edtDeleteView.setVisibility(View.VISIBLE);
            edtSearch.setFocusable(true);
            edtSearch.setFocusableInTouchMode(true);
            edtSearch.requestFocus();
            edtSearch.selectAll();
            // The keyboard is requested 998 ms after focus is requested. The call runs on the
            // UI thread.
            edtSearch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) edtSearch.getContext().getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(edtSearch, 0);
                }
            }, 998);
            // With a non-empty title, suggestions are requested for the title rather than for the
            // prefilled URL text.
            if (!(searchKeyWordTitle == null || searchKeyWordTitle.isEmpty() || searchKeyWordTitle.length() <= 0))
                mOptionSearch.optionSearch(searchKeyWordTitle);
            edtSearch.addTextChangedListener(txtWatcher);
            // The method ends with isCanSearch false. The watcher then sends no suggestion
            // requests until the callback of a suggestion request sets the flag back to true.
            isCanSearch = false;
        }
    }

    @Override
    public void initAd() {
    }

    @Override
    public String getPageName() {
        return "搜索关键字页面";
    }

    @Override
    public void onClick(View view) {
        // One click handler covers back, search, retry, clearing history and clearing the search
        // box.
        int id = view.getId();
        if (id == R.id.imgBtnBack) {
            onBackPressed();
        } else if (id == R.id.btnSearch) {
            startSearch();
        } else if (id == R.id.noNetButton) {
            // Retry: if the network is back, the no-network layout is hidden and the current text
            // is searched again; otherwise the code hands off to
            // NetworkUtils.connectNetworkDirect.
            if (NetworkUtils.isNetworkConnected(this)) {
                netInfoLayout.setVisibility(View.GONE);

                startSearch();
            } else {
                NetworkUtils.connectNetworkDirect(SearchAct.this);
            }
        } else if (id == R.id.ivBtn_delete) {
            // Clearing empties both the in-memory list and storage and hides the panel. onPause
            // then saves the empty list.
            UmengUtils.addUmengCountListener(this, "SearchPage_DeleteHistory_Click");
            llHistory.setVisibility(View.GONE);
            listSearchHistoryTxt.clear();
            newsSearchHistoryCash.clearSearchHistory();
        } else if (id == R.id.edtDeleteButton) {
            // Clearing the box goes through the watcher, which shows the history and hot-word
            // panel again when searching is enabled and the network is up.
            edtSearch.setText("");
        }
    }

    /**
     * 自定义适配器
     */
    private class SearchHistoryGridAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private Context mContext;
        private int mResource;

        public SearchHistoryGridAdapter(Context context, int resource) {
            mInflater = LayoutInflater.from(context);
            mContext = context;
            mResource = resource;
        }

        @Override
        public int getCount() {
            // History grid adapter. An odd-sized list is padded with one blank cell, so the count
            // is always even: three entries give four cells, and the fourth shows an empty string.
            if (listSearchHistoryTxt.size() % 2 != 0) {
                return listSearchHistoryTxt.size() + 1;
            }
            return listSearchHistoryTxt.size();
        }

        @Override
        public Object getItem(int position) {
            return listSearchHistoryTxt.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(mResource, null);
                holder.textView = (TextView) convertView.findViewById(R.id.tv_item_search_history_gird);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Read-mode colors are applied on every bind, so notifyDataSetChanged after a
            // read-mode broadcast restyles the cells already on screen.
            ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND, holder.textView);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, holder.textView);
            if (position == listSearchHistoryTxt.size()) {
                holder.textView.setText("");
            } else {
                holder.textView.setText(listSearchHistoryTxt.get(position));
            }
            // Cell text is 14 for SMALL and MIDDLE, 16 for LARGE and 18 for MAX.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_14(holder.textView);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_16(holder.textView);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_18(holder.textView);
                    break;
            }
            return convertView;
        }

        private class ViewHolder {
            public TextView textView;
        }
    }

    /**
     * 自定义适配器
     */
    private class SearchHotGridAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private Context mContext;

        private int mResource;

        public SearchHotGridAdapter(Context context, int resource) {
            mInflater = LayoutInflater.from(context);
            mContext = context;
            mResource = resource;
        }

        /**
         * 热词只展示24个
         */
        private static final int MAX_HOT_COUNT = 24;

        @Override
        public int getCount() {
            // Hot grid adapter. The count is 0 for a null list and is capped at MAX_HOT_COUNT: 30
            // words give 24 cells, and 10 words give 10.
            return listSearchHotTxt == null ? 0 : listSearchHotTxt.size() > MAX_HOT_COUNT ? MAX_HOT_COUNT : listSearchHotTxt
                    .size();
        }

        @Override
        public Object getItem(int position) {
            return listSearchHotTxt.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(mResource, null);
                holder.textView = (TextView) convertView.findViewById(R.id.tv_item_search_history_gird);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND, holder.textView);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, holder.textView);
            // The bounds check gives an empty cell instead of an exception if the list shrinks
            // between the count being taken and the bind.
            if (listSearchHotTxt != null && listSearchHotTxt.size() > position) {
                holder.textView.setText(listSearchHotTxt.get(position));
            } else {
                holder.textView.setText("");
            }

            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_14(holder.textView);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_16(holder.textView);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_18(holder.textView);
                    break;
            }
            return convertView;
        }

        private class ViewHolder {

            public TextView textView;
        }
    }

    /**
     * Searches the trimmed box text; empty or all-blank text is ignored. The keyword is added to
     * history and then opened, and no suggestion request is made.
     */
    private void startSearch() {
        if (!TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
            addToSearchHistory(edtSearch.getText().toString().trim());
            toSearchContent(edtSearch.getText().toString().trim());
        }
    }

    /**
     * Moves the keyword to the front, removing any earlier copy: adding "a" to [b, a, c] gives [a,
     * b, c]. The grid is not notified here, and the list is written to storage only in onPause.
     */
    protected void addToSearchHistory(String Keyword) {
        if (listSearchHistoryTxt.contains(Keyword)) {
            listSearchHistoryTxt.remove(Keyword);
        }
        listSearchHistoryTxt.add(0, Keyword);
    }

    /**
     * Sends the suggestion request. isCanSearch stays false until requestCallBack runs, so text
     * changes in the meantime send no further requests.
     */
    private void startSearch(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            isCanSearch = false;
            NetUtils.httpGet(SearchUtils.getSearchRelInfo(keyword), requestCallBack);
            edtSearch.clearFocus();
        }
    }

    @Override
    public void getKeyword(String keyword) {
        startSearch(keyword);
    }

    /**
     * Acts only when no hot words are available. In that case the hot section is hidden and the
     * no-network layout is shown with a network-settings label; when cached words exist, the
     * screen is left unchanged.
     */
    protected void showNoNetView() {
        if (netInfoLayout == null) {
            return;
        }
        if(listSearchHotTxt == null || listSearchHotTxt.size() == 0){
            // the hot-word section only exists for users shown by initHot
            if (ll_searchHot != null) {
                ll_searchHot.setVisibility(View.GONE);
            }
            netInfoLayout.setVisibility(View.VISIBLE);
            noNetPicBtn.setText(R.string.network_setting);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the saved list, replacing the in-memory one. onPause always saves first, so
        // edits made before leaving survive. The panel is hidden when the list is empty and shown
        // again otherwise, for users who have it.
        listSearchHistoryTxt.clear();
        listSearchHistoryTxt.addAll(newsSearchHistoryCash.getSearchHistoryList());
        if (listSearchHistoryTxt.size() > 0) {
            if (LanguageUtils.isChinaContainsTWUser()) {
                llHistory.setVisibility(View.VISIBLE);
            }
            adpSearchHistoryGridTxt.notifyDataSetChanged();
        } else {
            llHistory.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        // Saves the history on every pause, including the empty list after a clear.
        super.onPause();
        newsSearchHistoryCash.saveSearchHistoryList(listSearchHistoryTxt);
    }

    private NetConnectReceiver netConnectReceiver;

    @Override
    protected void onDestroy() {
        // Both receivers are unregistered and set to null, so the null checks skip them if this
        // runs again.
        super.onDestroy();
        if (netConnectReceiver != null) {
            unregisterReceiver(netConnectReceiver);
            netConnectReceiver = null;
        }
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * On reconnect, hides the no-network layout, shows the hot section again for users who have
     * it, and fetches hot words only if none are loaded. On disconnect it calls showNoNetView.
     */
    public class NetConnectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
           boolean isNetConn = NetworkUtils.isNetworkConnected(context);
            if (isNetConn) {
                if (netInfoLayout != null) {
                    netInfoLayout.setVisibility(View.GONE);
                }
                if (LanguageUtils.isChinaContainsTWUser()) {
                    // ll_searchHot is assigned only in initHot, which runs under the same user
                    // check.
                    ll_searchHot.setVisibility(View.VISIBLE);
                }
                if (listSearchHotTxt != null && listSearchHotTxt.size() ==0){
                    initAllHolidaysHttp();
                }
            } else {
                showNoNetView();
            }
        }
    }

    /**
     * Switches to the suggestion list: the history and hot scroll view and the web view are
     * hidden, and listTxt is copied into the adapter. ArrayAdapter.addAll(Collection) exists from
     * API 11 (Honeycomb), so on older versions nothing changes.
     */
    private void showSearchContent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            sl_search.setVisibility(View.GONE);
            lvSearchContent.setVisibility(View.VISIBLE);
            webviewUtils.setVisibility(View.GONE);
            adpSearchTxt.clear();
            adpSearchTxt.addAll(listTxt);
            adpSearchTxt.notifyDataSetChanged();
        }
    }

    /**
     * 调新闻详情页显示内容
     *
     * @param newsUrl
     */
    protected void showLoadView(String newsUrl) {
        // Calls removeOptionSearch and hides the keyboard before leaving. The activity's own
        // launch intent is retargeted and reused, so every extra it arrived with, such as
        // SEARCH_URL and statusBarColor, also reaches NewsDetailActivity along with the new URL
        // and flags.
        if (mOptionSearch != null) {
            mOptionSearch.removeOptionSearch();
        }
        hideSoftInput();
        Intent intent = getIntent();
        intent.setClass(getApplicationContext(), NewsDetailActivity.class);
        intent.putExtra("URL", newsUrl);
        intent.putExtra("is_vis_title", false);
        intent.putExtra("isShare", true);
        startActivity(intent);
    }

    @Override
    public void updateReadMode() {
        // Applies the read-mode background to the root, the suggestion list and the history scroll
        // view. The overlay layer is made visible and given its read-mode resource, and the status
        // bar color is updated last.
        View[] viewbg = {(View) findView(R.id.rlAll), lvSearchContent, sl_search};
        viewNightMode.setVisibility(View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewNightMode);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND, viewbg);
        ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.SEARCH_ACTIVITY_TITLE_BACKGROUND, (View) findView(R
                .id.llyTitle));
        ReadModeUtils.setBackgroundResource(com.lu.news.NewsLibReadModeResource.LINE_E8_8A,
                myGridViewHistory, myGridViewHot, (View) findView(R.id.viewLiine));
        ReadModeUtils.setBackgroundResource(com.lu.news.NewsLibReadModeResource.LINE_EE_40, (View) findView(R.id.ll_line));

        ReadModeUtils.setBackgroundResource(com.lu.ashionweather.WeatherReadModeResource.ADD_CITY_EDIT_BACKGROUND, (View) findView(R.id.rl_edtSearch));
        ReadModeUtils.setImageResource(edtDeleteView, ReadModeResource.READ_MODE_EDIT_DELTE);
        ReadModeUtils.setImageResource(imgBtnBack, ReadModeResource.READ_MODE_BACK_IMAGEVIEW);
        ReadModeUtils.setEditColor(ReadModeResource.READ_MODE_TEXT_COLOR, edtSearch);
        ReadModeUtils.setHintTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_AA, edtSearch);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, btnSearch);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvHistory, tvHot);
        setStatusBarColor();
    }

    /**
     * Browser and weather apps always use the read-mode status bar color. Otherwise, night mode
     * uses the night title color; other modes use the caller's statusBarColor at alpha 0xFF, or
     * the day title color when none was passed.
     */
    protected void setStatusBarColor() {
        if (ApplicationUtils.isBrowser() || ApplicationUtils.isWeather()) {
            StatusBarUtil.setColor(this, getResources().getColor(ReadModeResource.READ_MODE_STATUS_BAR_COLOR));
            return;
        }
        switch (ReadModeManager.readMode) {
            case NIGHT:
                StatusBarUtil.setColor(SearchAct.this, NightDayUtils.getTitleNightColor(SearchAct.this));
                break;
            default:
                if (statusBarColor != 0) {
                    StatusBarUtil.setColor(SearchAct.this, getResources().getColor(statusBarColor), 0xFF);
                } else {
                    StatusBarUtil.setColor(SearchAct.this, NightDayUtils.getTitleDayColor(SearchAct.this));
                }
                break;
        }
    }

    /**
     * Value of the "is_open_night_mode" extra read in initData.
     */
    public boolean isOpenNightMode() {
        return isOpenNightMode;
    }


    /**
     * 获取热搜词接口数据
     */
    public void initAllHolidaysHttp() {

        // Fetches hot words. When offline, it shows the no-network state and returns without a
        // request. The endpoint comes from the ad parameter, or the built-in URL when that is
        // empty.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            showNoNetView();
            return;
        }

        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        }

        String urlHortWord = AdParameterUtils.getAdValue(getApplicationContext(), URL_HOT_WORD);
        if (TextUtils.isEmpty(urlHortWord)) {
            urlHortWord = "http://www.hotwords.example/weather/getNewsHotWords_realtime";
        }


        Request request = new Request.Builder().url(urlHortWord).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On request failure only the loading animation is hidden; the grid keeps its
                // cached words.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hotLoadAnim != null) {
                            hotLoadAnim.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                try {
                    // The reply must be a JSON array of objects with a "title" field:
                    // [{"title":"a"},{"title":"b"}] yields [a, b]. An empty array changes nothing
                    // and leaves the loading animation as it is.
                    final JSONArray jsonArray = new JSONArray(body);
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // Parsed on OkHttp's thread into a local list. Replacing the shared list,
                        // saving and redrawing are done on the UI thread below.
                        final List<String> hotWords = new ArrayList<String>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // One element without a "title" throws a JSONException, which drops
                            // the whole reply, so the old list and cache are kept.
                            hotWords.add(jsonArray.getJSONObject(i).getString("title"));
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (hotLoadAnim != null) {
                                    hotLoadAnim.setVisibility(View.GONE);
                                }
                                listSearchHotTxt.clear();
                                listSearchHotTxt.addAll(hotWords);
                                newsSearchHotCash.saveSearchHotList(listSearchHotTxt);
                                notifyDataHotGird();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // When the reply cannot be parsed, the loading animation is still hidden on
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (hotLoadAnim != null) {
                                hotLoadAnim.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The null check is needed because the hot adapter exists only after initHot, which is skipped
     * for some users.
     */
    protected void notifyDataHotGird() {
        if (adpSearchHotGridTxt != null) {
            adpSearchHotGridTxt.notifyDataSetChanged();
        }
    }

    /**
     * Static launcher that sets the extras this screen reads. FLAG_ACTIVITY_NEW_TASK lets a
     * context that is not an activity start it. The "appName" and "applogo" extras are not read in
     * this class.
     */
    public static void startSearchAct(Context context, String searchUrl, String
            appName, int appLogo, int statusBarColor) {
        Intent intent = new Intent(context, SearchAct.class);
        intent.putExtra(SearchAct.SEARCH_URL, searchUrl);
        intent.putExtra("appName", appName);
        intent.putExtra("applogo", appLogo);
        intent.putExtra("statusBarColor", statusBarColor);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Suggestion row adapter. It starts empty and is refilled by showSearchContent; each row shows
     * its text and a separator line.
     */
    private class MyArrayAdapter extends ArrayAdapter {
        private Context mContext;
        private int mResource;

        public MyArrayAdapter(Context context, int resource) {
            super(context, resource);
            mContext = context;
            mResource = resource;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHold viewHold;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(mResource, null);
                viewHold = new ViewHold(convertView.findViewById(R.id.text1), convertView.findViewById(R.id.view_line));
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }

            String desc = (String) getItem(position);
            viewHold.textView.setText(desc);
            // The separator is hidden on the last row only: with three suggestions, lines show
            // under rows 0 and 1.
            if (position == getCount() - 1) {
                viewHold.line.setVisibility(View.GONE);
            } else {
                viewHold.line.setVisibility(View.VISIBLE);
            }


            // Colors are set on every bind, so recycled rows take on the current read mode.
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, viewHold.textView);
            ReadModeUtils.setBackgroundResource(com.lu.news.NewsLibReadModeResource.LINE_E8_8A, viewHold.line);
            return convertView;
        }

        /**
         * Holder for a suggestion row. The text size is set once, when the row is first inflated:
         * 18 for SMALL and MIDDLE, 20 for LARGE and 22 for MAX.
         */
        class ViewHold {
            TextView textView;
            View line;

            public ViewHold(View view, View line) {
                textView = (TextView) view.findViewById(R.id.text1);
                this.line = line;
                switch (TextSizeManager.textSizeType) {
                    case SMALL:
                    case MIDDLE:
                        TextSizeUtils.setTextSize_18(textView);
                        break;
                    case LARGE:
                        TextSizeUtils.setTextSize_20(textView);
                        break;
                    case MAX:
                        TextSizeUtils.setTextSize_22(textView);
                        break;
                }
            }
        }
    }

    /**
     * Registers the local broadcast receiver for read-mode and text-size changes. onDestroy
     * unregisters it through the same LocalBroadcastManager.
     */
    private void registerReceiver() {
        //注册广播接收器
        mReceiver = new ConfigBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("IS_CHANCE_MODE");
        filter.addAction("IS_REFRESH_UI_CASE_READ_MODE");
        filter.addAction("IS_CHANCE_SIZE");
        filter.addAction("IS_REFRESH_UI_CASE_TEXT_SIZE");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    private ConfigBroadCast mReceiver;

    /**
     * Of the registered actions, this receiver acts on the two refresh actions: a read-mode
     * refresh restyles the screen and a text-size refresh resizes it, and both then rebind the hot
     * and history grids so their cells update.
     */
    private class ConfigBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("IS_REFRESH_UI_CASE_READ_MODE")) {
                updateReadMode();
                notifyDataHotGird();
                adpSearchHistoryGridTxt.notifyDataSetChanged();
            } else if (intent.getAction().equals("IS_REFRESH_UI_CASE_TEXT_SIZE")) {
                changeTextSize();
                notifyDataHotGird();
                adpSearchHistoryGridTxt.notifyDataSetChanged();
            }
        }
    }
}
