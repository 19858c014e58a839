/*
 * Lists the saved cities and lets the user enter a delete mode, open a city, or add one up to a
 * limit of nine. Edit mode is shared state between the two button layouts and the adapter's
 * deleting flag, and every path that leaves the list resets all three. Opening a city or pressing
 * back starts MainTabActivity again, passing on whether this screen was reached from the settings
 * tab.
 */
package com.lu.weather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdView;
import com.lu.ashionweather.R;
import com.lu.figerflyads.utils.ProduceAdUtils;
import com.lu.ashionweather.AppConstant;
import com.lu.weather.adpater.ManageCityListAdapter;
import com.lu.weather.ads.BannerAd;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.view.SlideItemManager;

public class ManageCityActivity extends BaseListActivity {

    private ManageCityListAdapter adapter;

    private View editBtnLayout;

    private View okBtnLayout;

    private View listLinearLayout;

    private View addBtnLayout;

    /**
     * Forwarded to MainTabActivity on back so it reopens on the "我" tab.
     */
    private boolean isFromSetFragment;

    private RelativeLayout adWrapAdLayout;
    private LinearLayout adLayout;
    private ProduceAdUtils produceAdUtils;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_manage_city);

        SlideItemManager.getInstance().setIsShouldSlideByOut(true);

        Intent intent = getIntent();

        if (intent != null) {
            isFromSetFragment = intent.getBooleanExtra("isFromSetFragment", false);
        }

        View backLayout = findViewById(R.id.backLayout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The edit and done layouts are always toggled as a pair with the adapter's deleting flag,
        // followed by a refresh so rows redraw in the new mode.
        editBtnLayout = findViewById(R.id.editBtnLayout);
        editBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.addUmCountListener("cityedit");
                editBtnLayout.setVisibility(View.GONE);
                okBtnLayout.setVisibility(View.VISIBLE);
                adapter.setDeleting(true);
                adapter.notifyDataSetChanged();
            }
        });

        okBtnLayout = findViewById(R.id.okBtnLayout);
        okBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editBtnLayout.setVisibility(View.VISIBLE);
                okBtnLayout.setVisibility(View.GONE);
                adapter.setDeleting(false);
                adapter.notifyDataSetChanged();
            }
        });

        // With only one city saved, the default index is pinned to 0, the only valid position.
        if (Utils.getCityList().size() == 1) {
            AppConstant.StaticVariable.defaultCityIndex = 0;
        }

        adapter = new ManageCityListAdapter(this, editBtnLayout, okBtnLayout);
        setListAdapter(adapter);

        initAd();
    }

    /**
     * Opens the add-city screen only while the list holds fewer than size cities. With a limit of
     * 9, eight cities still allow an add and nine show the limit toast. Edit mode is left first.
     */
    public void addCityLimit(int size) {
        if (Utils.getCityList().size() < size) {
            editBtnLayout.setVisibility(View.VISIBLE);
            okBtnLayout.setVisibility(View.GONE);
            adapter.setDeleting(false);
            adapter.notifyDataSetChanged();
            Intent intent = new Intent(ManageCityActivity.this, AddCityActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(this, getString(R.string.add_city_limit), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // With no cities left, back goes to the add-city flow instead of back to the main tabs.
        if (Utils.getCityList().size() == 0) {
            addCityLimit(9);
        } else {
            editBtnLayout.setVisibility(View.VISIBLE);
            okBtnLayout.setVisibility(View.GONE);
            adapter.setDeleting(false);
            Intent intent = new Intent(ManageCityActivity.this, MainTabActivity.class);
            intent.putExtra("isFromSetFragment", isFromSetFragment);
            startActivity(intent);
        }
        // Finishes this screen on both paths, so it is not kept under the activity just started.
        super.onBackPressed();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The position equal to the city count is one past the last city, the trailing add row.
        // Any smaller position selects that city and makes it current before the main tabs open.
        if (Utils.getCityList().size() == position) {
            Utils.addUmCountListener("cityAddto");
            addCityLimit(9);
        } else {
            editBtnLayout.setVisibility(View.VISIBLE);
            okBtnLayout.setVisibility(View.GONE);
            adapter.setDeleting(false);
            AppConstant.StaticVariable.currentCityIndex = position;
            Intent intent = new Intent(ManageCityActivity.this, MainTabActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 获取添加城市的按钮的父视图
     */
    public View getListLinearLayout() {
        // Looked up once on first use and cached afterwards.
        if (listLinearLayout == null) {
            listLinearLayout = findViewById(com.lu.news.R.id.listLinearLayout);
        }
        return listLinearLayout;
    }

    /**
     * 获取“添加城市”的按钮
     */
    public View getAddBtnLayout() {
        return addBtnLayout;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the list on every return, since cities may have been added in AddCityActivity.
        // Any failure is only printed so the screen stays open.
        try {
            getListLinearLayout().setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAd() {

        adWrapAdLayout = (RelativeLayout) findViewById(com.lu.news.R.id.adWrapAdLayout);
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
        ImageView closeAdTextView = (ImageView) findViewById(com.lu.news.R.id.tv_close_ad);
        // The banner loads into adLayout, and the close icon is wired to hide the wrapper around
        // it.
        BannerAd bannerAd = new BannerAd();
        bannerAd.load(this, R.id.adLayout);
        bannerAd.closeAds(adWrapAdLayout, adLayout, closeAdTextView);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "城市管理页面";
    }
}
