/*
 * Has the same shape as OnAnnouncerClick but is a separate type, so follow clicks get their own
 * listener.
 */
package com.lu.ashionweather.xima.listener;

import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;

public interface OnAnnouncerFollowClick {
    void onAnnouncerClick(int position, AnnouncerWholeBean announcer);
}
