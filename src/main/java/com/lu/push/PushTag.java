/*
 * Entry point for tagging this device for push, choosing between the Umeng channel and the vendor
 * channel and clearing tags on the other one. setTag drops the request when there is no network.
 * When Umeng push is active it only removes the vendor tags. Otherwise it sets the tag through the
 * manufacturer's helper, using the same Huawei, vivo, OPPO, Xiaomi order as ManufacturerPush, and
 * then clears every Umeng tag. removeUmTag works asynchronously through a query callback.
 */
package com.lu.push;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import app.util.NetworkUtils;
import com.lu.push.huawei.HuaweiPushTag;
import com.lu.push.oppo.OppoPushTag;
import com.lu.push.umeng.UMPushHelpr;
import com.lu.push.vivo.VivoPushTag;
import com.lu.push.xiaomi.XiaomiPushTag;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;
import com.umeng.message.api.UPushTagCallback;

import java.util.List;

/**
 * 推送标签入口类
 */
public class PushTag {
    private static PushTag instance = new PushTag();

    public static PushTag getInstance() {
        return instance;
    }

    public void setTag(String tag) {
        if (BaseApplication.isDebug()) {
            LogUtil.i("推送设置标签 " + tag);
        }
        // The network check runs before any channel is touched, so an offline call changes neither
        // vendor nor Umeng tags.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            LogUtil.i("推送设置标签 当前网络不可用，不设置");
            return;
        }
        // The two channels are kept exclusive: whichever one is not in use has its tags removed.
        if (UMPushHelpr.isUmpush()) {
            removeTag();
        } else {
            if (DeviceUtil.isPhone("huawei", "honor")) {
                HuaweiPushTag.getInstance().setTag(tag);
            } else if (DeviceUtil.isPhone("vivo")) {
                VivoPushTag.getInstance().setTag(tag);
            } else if (DeviceUtil.isPhone("oppo")) {
                OppoPushTag.getInstance().setTag(tag);
            } else if (DeviceUtil.isPhone("xiaomi", "redmi")) {
                XiaomiPushTag.getInstance().setTag(tag);
            }
            // Runs even when no manufacturer matched, so Umeng tags are cleared although no vendor
            // tag was set.
            removeUmTag();
        }
    }

    /**
     * 移除推送标签
     */
    public void removeTag() {
        LogUtil.i("删除厂商推送标签");
        if (DeviceUtil.isPhone("huawei", "honor")) {
            HuaweiPushTag.getInstance().unSubScribeTag();
        } else if (DeviceUtil.isPhone("vivo")) {
            VivoPushTag.getInstance().unSubScribeTag();
        } else if (DeviceUtil.isPhone("oppo")) {
            OppoPushTag.getInstance().unSubScribeTag();
        } else if (DeviceUtil.isPhone("xiaomi", "redmi")) {
            XiaomiPushTag.getInstance().unSubScribeTag();
        }
    }

    /**
     * Fetches all Umeng tags, reports the query result to analytics, and deletes whatever tags
     * came back.
     */
    public void removeUmTag() {
        //查询标签是否存在，存在就删除
        UMPushHelpr.getAllTags(new UPushTagCallback<List<String>>() {
            @Override
            public void onMessage(boolean isSuccess, List<String> list) {
                if (BaseApplication.isDebug()) {
                    LogUtil.i("友盟推送标签查询：" + (isSuccess ? "成功 有" : "失败 ") + (list == null ? "null" : list.size() + "个"));
                }
                if (isSuccess) {
                    // The success event also records whether any tags were found.
                    UmengUtils.onEvent(BaseApplication.getContext(), "Push_Umeng_QueryLabels_Success", "tag", list != null && list.size() > 0 ? "有" : "无");
                } else {
                    UmengUtils.onEvent(BaseApplication.getContext(), "Push_Umeng_QueryLabels_Failed");
                }
                // Deletion depends only on a non-empty list, not on isSuccess; a null or empty
                // list means there is nothing to delete.
                if (list != null && list.size() > 0) {
                    // deleteTags is called with an array, so the list is copied element by
                    // element.
                    String tagArr[] = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        tagArr[i] = list.get(i);
                    }
                    UMPushHelpr.deleteTags(tagArr);
                }
            }
        });
    }
}
