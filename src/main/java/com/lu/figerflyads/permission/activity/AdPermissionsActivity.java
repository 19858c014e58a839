/*
 * Shows an app's permission list, or a plain text block, under a title taken from the launch
 * intent. The three start methods store the app name plus a URL, a text body, or neither. initData
 * picks the source in that order: a presenter request that answers through onPermissionsLoaded,
 * the text shown in place of the list, or a sticky bus event carrying a title-to-description map.
 * Both list sources end in adapter.setPermissions, so onCreate has to bind the views and the
 * adapter before it calls initData.
 */
package com.lu.figerflyads.permission.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.figerflyads.R;
import com.lu.figerflyads.permission.ben.PermissionBean;
import com.lu.figerflyads.permission.presenter.AdPermssionPresenter;

import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.permission.adapter.PermissionAdapter;
import app.permission.callback.PermissionCallback;
import androidx.lifecycle.Observer;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdPermissionsActivity extends FragmentActivity implements PermissionCallback, View.OnClickListener {

    public TextView titleView;
    public RecyclerView  recyclerView;
    public TextView      contentView;
    public PermissionAdapter adapter;

    /**
     * With no URL or text extra, initData falls through to the bus branch. FLAG_ACTIVITY_NEW_TASK
     * lets a non-activity context start this screen.
     */
    public static void startWithName(Context context, String appName) {
        Intent intent = new Intent(context, AdPermissionsActivity.class);
        intent.putExtra("APP_NAME", appName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithUrl(Context context, String appName, String url) {
        Intent intent = new Intent(context, AdPermissionsActivity.class);
        intent.putExtra("APP_NAME", appName);
        intent.putExtra("URL", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The text is shown only because no URL extra is set. initData checks the URL first.
     */
    public static void startWithText(Context context, String appName, String textContent) {
        Intent intent = new Intent(context, AdPermissionsActivity.class);
        intent.putExtra("APP_NAME", appName);
        intent.putExtra("TEXT_CONTENT", textContent);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Each key becomes a title and its value a description, in the map's iteration order. For
     * example, {"Camera":"Take photos"} gives one bean titled Camera. A null map gives null, not
     * an empty list.
     */
    public final List<PermissionBean> toPermissionBeans(Map<String, String> data) {
        if (data != null) {
            List<PermissionBean> result = new ArrayList<>(data.size());
            Set<Map.Entry<String, String>> entries = data.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                PermissionBean bean = new PermissionBean();
                bean.setTitle(entry.getKey());
                bean.setDesc(entry.getValue());
                result.add(bean);
            }
            return result;
        }
        return null;
    }

    /**
     * Map keys are ignored. A bean is kept only when it is non-null and has a non-empty title, so
     * {a: bean "Camera", b: null, c: bean ""} yields one bean. A null map gives null.
     */
    public final List<PermissionBean> filterValidBeans(Map<String, PermissionBean> maps) {
        if (maps != null) {
            List<PermissionBean> result = new ArrayList<>(maps.size());
            Set<Map.Entry<String, PermissionBean>> entries = maps.entrySet();
            for (Map.Entry<String, PermissionBean> entry : entries) {
                PermissionBean bean = entry.getValue();
                if (bean != null && !TextUtils.isEmpty(bean.getTitle())) {
                    result.add(bean);
                }
            }
            return result;
        }
        return null;
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Called back by the presenter started in initData. A null map reaches the adapter as a null
     * list.
     */
    @Override
    public void onPermissionsLoaded(Map<String, PermissionBean> maps) {

        List<PermissionBean> list = filterValidBeans(maps);
        adapter.setPermissions(list);
    }

    public final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String appName = intent.getStringExtra("APP_NAME");
            titleView.setText(appName);

            String url = intent.getStringExtra("URL");
            String textContent = intent.getStringExtra("TEXT_CONTENT");
            if (!TextUtils.isEmpty(url)) {

                //通过 Presenter 请求权限列表
                AdPermssionPresenter presenter = new AdPermssionPresenter(this, this);
                // The activity is passed as both context and callback, which is how the result
                // comes back into onPermissionsLoaded.
                presenter.requestPermission(url);
            } else if (!TextUtils.isEmpty(textContent)) {
                // The list is hidden so that only the text view occupies the page.
                recyclerView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(textContent);
            } else {

                //监听总线上 key 为 PERMISSION_MAPS 的权限数据
                LiveEventBus.get("PERMISSION_MAPS", Map.class).observeSticky(this, new Observer<Map>() {
                    @Override
                    public void onChanged(Map map) {
                        // observeSticky also delivers a value posted before this observer was
                        // registered, and it is tied to this activity's lifecycle. The raw Map's
                        // entries are treated as String title and String description.
                        if (map != null) {
                            List<PermissionBean> result = toPermissionBeans(map);
                            adapter.setPermissions(result);
                        }
                    }
                });
            }
        }
    }

    /**
     * The back button is the only view given this listener.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_permission);
        StatusBarUtil.setColor(this, Color.parseColor("#333333"));

        titleView = findViewById(R.id.tvNewsTitle);
        contentView = findViewById(R.id.tv_content);
        recyclerView = findViewById(R.id.rv);

        //初始化适配器
        adapter = new PermissionAdapter();
        // The adapter must exist before initData, because every data branch ends in
        // adapter.setPermissions.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //回退
        findViewById(R.id.backBtn).setOnClickListener(this);

        //加载数据
        initData();
    }
}
