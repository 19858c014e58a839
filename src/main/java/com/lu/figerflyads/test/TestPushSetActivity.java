/*
 * Saves push tags typed into two fields, each with its own button routed through onClick. Both
 * paths refuse empty input with a toast and store nothing. The first path hands the tag to
 * PushTagManager. The second syncs the tag through UmengPushManager and then removes the tags held
 * by PushTagManager.
 */
package com.lu.figerflyads.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lu.figerflyads.R;

import app.push.PushTagManager;
import app.push.umeng.UmengPushManager;
import app.util.ToastWrapper;

/**
 * 推送的标签
 */
public class TestPushSetActivity extends TestBaseActivity {
    public EditText pushTagInput;
    public EditText umPushTagInput;

    public final void savePushTag(){
        String tag = pushTagInput.getText().toString();

        if(!TextUtils.isEmpty(tag)){
            // PushTagManager is reached through its shared getInstance() instance, the same one
            // saveUmPushTag clears.
            PushTagManager.getInstance().setTag(tag);

            ToastWrapper.makeText(this, "保存标签", Toast.LENGTH_SHORT).show();
        }else{
            ToastWrapper.makeText(this, "标签不可以为空", Toast.LENGTH_SHORT).show();
        }

    }

    public final void saveUmPushTag(){
        String tag = umPushTagInput.getText().toString();

        if(!TextUtils.isEmpty(tag)){
            // The tag is synced first, and the PushTagManager tags are removed only afterwards,
            // and only when the input is non-empty.
            UmengPushManager.syncTag(tag);
            PushTagManager.getInstance().removeTags();
            ToastWrapper.makeText(this, "保存标签", Toast.LENGTH_SHORT).show();
        }else{
            ToastWrapper.makeText(this, "标签不可以为空", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_push;
    }

    @Override
    public void onClick(View v) {
        // The base handler runs for every click before the two button ids are checked.
        super.onClick(v);

        if (R.id.bt_push_tag == v.getId()) {
            savePushTag();
        }else if(R.id.bt_um_push_tag == v.getId()){
            saveUmPushTag();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.bt_push_tag).setOnClickListener(this);
        findViewById(R.id.bt_um_push_tag).setOnClickListener(this);
        pushTagInput = (EditText) findViewById(R.id.et_push_tag);
        umPushTagInput = (EditText) findViewById(R.id.et_um_push_tag);
    }

    @Override
    public String getTitleText() {
        return "推送标签设置界面";
    }
}
