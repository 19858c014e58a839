package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: one loaded content item (the stand-in loads
 * none). */
public interface IBasicCPUData {
    String getTitle();

    String getAuthor();

    String getUpdateTime();

    int getDuration();

    int getCommentCounts();

    String getThumbUrl();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    void handleClick(View view);

    void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, Object listener);
}
