/*
 * Holds one shared flag and URL that tell callers whether a weather video should be inserted.
 * requestBeiye loads an ad-service entry and takes the first MediaInfo's screen ad title as the
 * video URL. check then marks insertion as needed only for http or https URLs. Callers read the
 * result through isNeedInsert and getVideoUrl after the asynchronous load has finished. Until
 * then, and after a failed or empty load, the earlier values stay in place.
 */
package com.lu.news.utils;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.MediaInfoAdUtils;

import java.util.ArrayList;

public class InsertWeatherVideoControl {
    private boolean needInsert = false;
    private String videoUrl;

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same needInsert and videoUrl.
     */
    private static InsertWeatherVideoControl insertWeatherVideoControl = new InsertWeatherVideoControl();
    private InsertWeatherVideoControl(){

    }

    public static InsertWeatherVideoControl getInstance() {
        return insertWeatherVideoControl;
    }
    /**
     * Starts an asynchronous load. Results arrive later in loadSuccess, so isNeedInsert still
     * reports the previous state right after this call returns.
     */
    public void requestBeiye() {
        AdService adService = new AdService(BaseApplication.getContext());
        adService.setTargetName("\u63d2\u5165\u4e2d\u592e\u5929\u6c14\u89c6\u9891");
        adService.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override
            public void loadSuccess(ArrayList<MediaInfo> mediaInfos) {
                // An empty or null list leaves both fields unchanged. Only the first item is used
                // even when several arrive.
                if (mediaInfos!=null && mediaInfos.size()>0) {
                    String url = MediaInfoAdUtils.getScreenAdTitle(mediaInfos.get(0));
                    check(url);
                }
            }
            @Override
            public void loadFailed() {
            }
        });
        String mediaManagerId = AdParameterUtils.getAdValue("MEDIA_MANAGER_ID");
        String mediaManagerKey = AdParameterUtils.getAdValue("MEDIA_MANAGER_KEY");
        adService.loadAd(AdParameterUtils.getAdValue("BEIYE_WEATHER_VIDEO"), mediaManagerId, mediaManagerKey);
    }

    private void check(String str) {
        this.videoUrl = str;
        if (TextUtils.isEmpty(videoUrl)) {
            needInsert = false;
            return;
        }
        if (videoUrl.startsWith("http://") || videoUrl.startsWith("https://")) {
            needInsert = true;
        }else{
            needInsert = false;
        }
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isNeedInsert(){
        return needInsert;
    }
}
