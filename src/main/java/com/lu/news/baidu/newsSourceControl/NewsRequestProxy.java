/*
 * Chooses one concrete news source from a platform code when constructed and forwards both
 * INewsRequest calls to it unchanged, so callers never touch the UC or Baidu classes directly.
 */
package com.lu.news.baidu.newsSourceControl;

import android.app.Activity;

import com.lu.base.BaseApplication;
import com.lu.news.baidu.bdUtils.BaiDuNewsRequestUtils;
import com.lu.news.listener.MultiItemDataListener;
import com.lu.news.uc.api.UcNewsRequestUtils;

import java.util.Map;

public class NewsRequestProxy implements INewsRequest {


    /**
     * The chosen delegate; assigned only in the constructor.
     */
    private INewsRequest iNewsRequest;

    /**
     * Code 2 builds the UC source on the application context and code 4 builds the Baidu source on
     * the given activity; any other code leaves the delegate null, so loadData and clearResource
     * need a supported code.
     */
    public NewsRequestProxy(int platform, Activity activity) {
        switch (platform) {
            // UC
            case 2:
                iNewsRequest = new UcNewsRequestUtils(BaseApplication.getContext());
                break;
            // Baidu
            case 4:
                iNewsRequest = new BaiDuNewsRequestUtils(activity);
                break;

            default:
                break;
        }
    }

    @Override
    public void loadData(boolean isMore, Map<String, Object> map, MultiItemDataListener cmsAdDataListener) {
        iNewsRequest.loadData(isMore, map, cmsAdDataListener);
    }

    @Override
    public void clearResource() {
        iNewsRequest.clearResource();
    }
}
