/*
 * A base presenter that fills a caller's tracks with playback details from one batch request. It
 * joins the track ids into a comma-separated string and sends it with the device id and the
 * current time. It then copies the URL, size and duration from each returned entry onto the track
 * with the same id. The call is added to the base presenter's activeCalls, and the caller learns
 * the outcome only through the optional DataCallback.
 */
package com.lu.ashionweather.xima.presenter;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.ashionweather.xima.net.bean.TrackPlay;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;

import com.lu.ashionweather.xima.net.parameter.BatchTrackParameter;
import app.request.DataCallback;
import app.request.XiMaClient;

public abstract class AbstractGetPlayTrackPresenter<T> extends BasePresenter<T> {

    public AbstractGetPlayTrackPresenter(T view, LifecycleOwner owner) {
        super(view, owner);
    }

    public void fillTrackPlayInfo( List<Track> tracks, DataCallback callback) {
        if (null != tracks) {
            StringBuffer idsBuffer = new StringBuffer();
            for (int index = 0; index < tracks.size(); index++) {
                // Commas go only between ids, so for ids 5, 7 and 9 the string is "5,7,9".
                if (index == 0)
                    idsBuffer.append(tracks.get(index).getId());
                else {
                    idsBuffer.append(",");
                    idsBuffer.append(tracks.get(index).getId());
                }
            }
            BatchTrackParameter idListRequest = new BatchTrackParameter(XiMaUtils.getDeviceId(BaseApplication.getAppContext()), System.currentTimeMillis(), idsBuffer.toString());
            activeCalls.add(XiMaClient.getInstance().fetchTrackPlayList(idListRequest, new DataCallback<List<TrackPlay>>() {
                @Override
                public void success(List<TrackPlay> trackPlays) {
                    if (null == trackPlays) {
                        if (null != callback) {
                            callback.fail("数据为空");
                        }
                        return;
                    }
                    // Each matched play entry is removed from the response list, so later tracks
                    // search a shorter list. A repeated track id gets the next entry with that id,
                    // if there is one.
                    for (int i = 0; i < tracks.size(); i++) {
                        for (int j = 0; j < trackPlays.size(); j++) {
                            if (tracks.get(i).getId() == trackPlays.get(j).getTrack_id()) {
                                tracks.get(i).setPlayUrl64(trackPlays.get(j).getPlay_url_64());
                                tracks.get(i).setPlaySize64(trackPlays.get(j).getPlay_size_64());
                                tracks.get(i).setDuration(trackPlays.get(j).getDuration());
                                trackPlays.remove(j);
                                break;
                            }
                        }
                    }
                    if (null != callback) {
                        // Success reports 0 rather than the tracks, because the new data has been
                        // written into the caller's own list.
                        callback.success(0);
                    }
                }

                @Override
                public void fail(String reason) {
                    if (null != callback) {
                        callback.fail(reason);
                    }
                }
            }));
        } else {
            if (null != callback) {
                // Null tracks send no request and fail with an empty reason.
                callback.fail("");
            }
        }
    }

}
