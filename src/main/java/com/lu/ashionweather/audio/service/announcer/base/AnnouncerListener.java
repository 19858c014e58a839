package com.lu.ashionweather.audio.service.announcer.base;

public interface AnnouncerListener {
     void onStart(AnnouncerItem item);
     void onPause(AnnouncerItem item);
     /**
      * needContinue tells the listener whether playback should go on after this item.
      */
     void onCompleted(AnnouncerItem item , boolean needContinue);
     void onSeekComplete(AnnouncerItem item);
     void onError(AnnouncerItem item);
}
