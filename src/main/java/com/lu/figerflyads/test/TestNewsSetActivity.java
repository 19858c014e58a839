/*
 * Maps the three news-source radio buttons to the integer codes 0, 1 and 2, stored through
 * NewsDebugConfig. The code is written on every selection change and read back in onCreate to
 * restore the checked button.
 */
package com.lu.figerflyads.test;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.lu.figerflyads.R;

import ad.testconfig.NewsDebugConfig;

/**
 * 设置新闻加载类型
 */
public class TestNewsSetActivity extends TestBaseActivity implements RadioGroup.OnCheckedChangeListener {
    public RadioGroup newsSourceGroup;

    /**
     * An id outside the three known buttons writes nothing.
     */
    public final void setNewsSource(int checkId) {
        if (checkId == R.id.rb_news_online) {
            NewsDebugConfig.setDebugConfig(0);
        } else if (checkId == R.id.rb_news_baidu) {
            NewsDebugConfig.setDebugConfig(1);
        } else if (checkId == R.id.rb_news_uc) {
            NewsDebugConfig.setDebugConfig(2);
        }
    }
    public final void loadNewsSource(){
        // A stored code other than 0, 1 or 2 leaves no button checked.
        int debugConfig = NewsDebugConfig.getDebugConfig();
        if(debugConfig == 0){
            newsSourceGroup.check(R.id.rb_news_online);
        }else if (1 == debugConfig){
            newsSourceGroup.check(R.id.rb_news_baidu);
        }else if(2 == debugConfig){
            newsSourceGroup.check(R.id.rb_news_uc);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_news_source;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        setNewsSource(checkedId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        newsSourceGroup = findViewById(R.id.news_rg);
        // The listener is attached before loading, so the restoring check() also fires it and
        // stores the same code again.
        newsSourceGroup.setOnCheckedChangeListener(this);
        loadNewsSource();
    }

    @Override
    public String getTitleText() {
        return "设置展示新闻源类型界面";
    }
}
