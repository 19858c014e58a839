/*
 * Lazily created process-wide singleton holding the audio-tab visibility flag;
 * BottomAudioControllerHelper reads it before adding its controller, and it is false until set.
 */
package com.lu.ashionweather.utils;

public class BottomTabUtils {

    private static BottomTabUtils instance;

    /**默认不展示音乐tab*/
    private boolean showAudioTab;

    private BottomTabUtils(){}

    public static BottomTabUtils getInstance(){

        // Double-checked creation, so the lock is taken only while the instance is still null.
        if (instance == null){
            synchronized (BottomTabUtils.class){
               if (instance == null){
                   instance = new BottomTabUtils();
               }
            }
        }
        return instance;
    }

    public boolean isShowAudioTab() {
        return showAudioTab;
    }

    public void setShowAudioTab(boolean showAudioTab) {
        this.showAudioTab = showAudioTab;
    }
}
