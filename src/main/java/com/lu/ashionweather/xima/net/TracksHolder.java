/*
 * Keeps one process-wide, paged window of an album's tracks and the index of the current track,
 * and grows the window one page at a time at either end. requestTrack moves prePage or lastPage
 * and asks XiMaGetTracksPresenter for that page, passing this holder in as the TrackListener.
 * onTracksLoaded then appends or prepends the returned tracks, and onError, onLoadFailed and
 * onFinish move the page counter back. getLastPlayTracks instead replaces the whole window with
 * the page around a given track and finds that track's index. Callers reach the shared state
 * through getInstance, and the page arithmetic assumes 20 tracks per page.
 */
package com.lu.ashionweather.xima.net;

import com.lu.ashionweather.audio.service.announcer.base.controller.AnnouncerController;
import app.callback.LastPlayListener;
import app.callback.TrackListener;
import com.lu.ashionweather.xima.listener.OnSumTimeCallBack;
import com.lu.ashionweather.xima.listener.RequestTracksCallBack;
import com.lu.ashionweather.xima.net.bean.AlbumPageAndCount;
import com.lu.ashionweather.xima.net.bean.LastPlayTracks;
import com.lu.ashionweather.xima.net.bean.ListTrack;
import com.lu.ashionweather.xima.net.bean.SimpleAlbum;
import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.ashionweather.xima.presenter.GetLastTracksPresenter;
import com.lu.ashionweather.xima.presenter.XiMaGetTracksPresenter;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class TracksHolder implements TrackListener {
    /**
     * First and last loaded page numbers of the window; -1 means no page has been recorded yet.
     */
    private int prePage = -1;
    private int lastPage = -1;
    /**
     * Index of the current track within trackList, not within the whole album.
     */
    private int position;
    private AlbumPageAndCount albumPageAndCount;
    /**
     * Direction of the latest requestTrack call: true appends a later page and false prepends an
     * earlier one; onTracksLoaded and reRightPage both read it.
     */
    private boolean requestEnd;
    /**
     * Set when a page request is sent and cleared by reRightPage, so a page step is undone at most
     * once per request.
     */
    private boolean requestBrowseByAlbumId;
    private List<Track> trackList = new ArrayList<>();
    private boolean isAsc;
    private int albumId;
    private static TracksHolder tracksHolder;
    private SimpleAlbum simpleAlbum;
    private RequestTracksCallBack requestTracksCallBack;

    private TracksHolder(){}

    public void setAlbumInfo(int albumId, AlbumPageAndCount apc,
                              List<Track> trackList, int prePage,
                              int lastPage, boolean isAsc, int position,
                              SimpleAlbum simpleAlbum){
        this.albumId = albumId;
        this.albumPageAndCount = apc;
        this.isAsc = isAsc;
        // Copies the given tracks into the holder's own list instead of keeping the caller's list
        // object.
        this.trackList.clear();
        this.trackList.addAll(trackList);
        this.prePage = prePage;
        this.lastPage = lastPage;
        this.position = position;
        this.simpleAlbum = simpleAlbum;
    }

    public void setIsAsc(boolean isAsc){
        // Only a real change of order does any work: the window is rebuilt around the current
        // track's id in the new order, and the player is told to refresh unless its status reads
        // STOP.
        if (this.isAsc != isAsc){
            this.isAsc  = isAsc;
            getLastPlayTracks(albumId,trackList.get(position).getId(), this.isAsc, simpleAlbum, new RequestTracksCallBack() {
                @Override
                public void onSuccess() {
                    AnnouncerController controller = AnnouncerController.get();
                    if (!"STOP".equals(controller.getServiceStatus())){
                        controller.notifyDataChanged(BaseApplication.getContext());
                    }
                }
            });
        }
    }

    public void setPosition(int currentPlayListAndPosition){
        this.position = currentPlayListAndPosition;
    }

    public int getPosition(){
        return position;
    }

    /**
     * 根据当前播放位置值获取播放页码
     * @return int[0]为当前播放页码，int[1]为当前播放音频在播放页码中对应所在的播放列表中的角标
     */
    public int[] getPlayPage(){
        // With no page recorded, the result is page 1, index 0. Otherwise each page holds 20
        // tracks starting at prePage; for example, prePage 3 and position 45 give {5, 5}.
        if (prePage == -1) return new int[]{1,0};
        return new int[]{prePage+position/20,position%20};
    }

    public int getPrePage() {
        return prePage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public AlbumPageAndCount getAlbumPageAndCount() {
        return albumPageAndCount;
    }

    public void requestTrack(boolean requestEnd, RequestTracksCallBack requestTracksCallBack){
        this.requestEnd = requestEnd;
        this.requestTracksCallBack = requestTracksCallBack;
        // Created on first use and given this holder, whose TrackListener methods receive the
        // results.
        if (xiMaGetTracksPresenter == null) xiMaGetTracksPresenter = new XiMaGetTracksPresenter(this);
        if (requestEnd){
            // The first forward request loads page 1 and also sets prePage to 1 if it was unset;
            // later forward requests load lastPage + 1, so 4 becomes 5.
            if (lastPage == -1){
                lastPage = 1;
                if (prePage == -1) prePage = 1;
            }else {
                lastPage = lastPage+1;
            }
            xiMaGetTracksPresenter.loadTracks(albumId,lastPage,isAsc);
        }else {
            // Backward requests load prePage - 1, or page 1 when prePage is unset. The counter
            // moves before the reply arrives, and reRightPage moves it back if the load does not
            // succeed.
            if (prePage == -1){
                prePage = 1;
            }else {
                prePage = prePage - 1;
            }
            xiMaGetTracksPresenter.loadTracks(albumId,prePage,isAsc);
        }
        requestBrowseByAlbumId = true;
    }

    private XiMaGetTracksPresenter xiMaGetTracksPresenter;
    /**
     * 获取最后播放的track信息
     * @param album_id 专辑id
     * @param track_id 单集id
     * @param isAsc 是否正序
     */
    public void getLastPlayTracks(int album_id, int track_id, boolean isAsc, SimpleAlbum giveSimpleAlbum, RequestTracksCallBack callBack){
        GetLastTracksPresenter presenter = new GetLastTracksPresenter(new LastPlayListener() {
            @Override
            public void onLastPlayLoaded(LastPlayTracks lastPlayTracks, boolean isAsc) {
                // Position is reset first so that setAlbumInfo stores 0; if the track id is not
                // found in the returned page, position stays 0.
                position = 0;
                // The returned page becomes both prePage and lastPage, so the window now holds
                // only this one page.
                setAlbumInfo(album_id,
                        new AlbumPageAndCount(lastPlayTracks.getTotal_page(),lastPlayTracks.getTotal_count()),
                        lastPlayTracks.getTracks(),lastPlayTracks.getCurrent_page(),lastPlayTracks.getCurrent_page(),
                        isAsc,position,giveSimpleAlbum);
                for (int i = 0; i < trackList.size(); i++) {
                    if (track_id == trackList.get(i).getId()){
                        position = i;
                        break;
                    }
                }
                // The callback fires only when the page has tracks; onEmpty leaves the holder
                // unchanged.
                if (callBack != null && !trackList.isEmpty()) callBack.onSuccess();
            }

            @Override
            public void onEmpty() {

            }
        });
        presenter.loadLastTracks(album_id, track_id, isAsc);
    }

    public List<Track> getTrackList(){
        return trackList;
    }

    public int getAlbumId() {
        return albumId;
    }

    public SimpleAlbum getSimpleAlbum(){
        return simpleAlbum;
    }

    public Boolean getAsc() {
        return isAsc;
    }

    public static TracksHolder getInstance(){
        if (tracksHolder == null){
            // The second null check inside the lock stops a thread that was waiting on the lock
            // from building another instance.
            synchronized (TracksHolder.class){
                if (tracksHolder == null){
                    tracksHolder = new TracksHolder();
                }
            }
        }
        return tracksHolder;
    }

    @Override
    public void onTracksLoaded(ListTrack listTrack) {
        List<Track> tracks = listTrack.getTracks();
        if (requestEnd) {
            trackList.addAll(tracks);
        }
        else {
            trackList.addAll(0,tracks);
            // Prepending shifts every index, so position grows by the number of new tracks to stay
            // on the same track; for example, 3 becomes 23 after 20 tracks are added.
            position = position + tracks.size();
        }
        // An empty page does not trigger the callback, so a caller waiting on onSuccess hears
        // nothing.
        if (requestTracksCallBack != null && !tracks.isEmpty()) requestTracksCallBack.onSuccess();
    }

    public Track getCurrentTrack(){
        // Returns null when position has moved past the loaded tracks.
        if (trackList != null && position < trackList.size()){
            return trackList.get(position);
        }
        return null;
    }

    /**
     * 获取时间接口  下一次回调接口
     * @param limit 需要获取的音源数量
     */
    public void getNextTimeLimit20(int limit,OnSumTimeCallBack timeCallBack){
        //查看查看的范围
        if ((position+limit-1) >= trackList.size() && (position+limit-1) < albumPageAndCount.totalCount){
            // If the requested window ends past the loaded tracks but inside the album's total
            // count, the next page is fetched first and the durations are read after it arrives.
            // For example, with position 15, limit 10, 20 tracks loaded and 50 in total, index 24
            // is missing, so a page is requested.
            requestTrack(true, () -> {
                List<Integer> times = getNextTime(limit);
                if (timeCallBack != null){
                    timeCallBack.getSumTime(times);
                }
            });
        }else {
            List<Integer> times = getNextTime(limit);
            if (timeCallBack != null){
                timeCallBack.getSumTime(times);
            }
        }
    }
    private List<Integer> getNextTime(int limit){
        List<Integer> durations = new ArrayList<>();
        // Stops at the end of the list, so fewer than limit durations come back when the window
        // runs short; a position at or past the end gives an empty list.
        for (int i = position; i < Math.min((position+limit),trackList.size()); i++) {
            durations.add(trackList.get(i).getDuration());
        }
        return durations;
    }

    @Override
    public void onError() {
        reRightPage();
    }

    private void reRightPage(){
        // Undoes the step made by requestTrack: lastPage goes back by one for forward requests and
        // prePage forward by one for backward ones. It then clears the flag, so a second callback
        // for the same request changes nothing.
        if (requestBrowseByAlbumId){
            if (requestEnd) {
                lastPage = lastPage - 1;
            }
            else {
                prePage = prePage + 1;
            }
            requestBrowseByAlbumId = false;
        }
    }

    @Override
    public void onLoadFailed() {
        reRightPage();
    }

    @Override
    public void onFinish() {
        reRightPage();
    }

    public void clearTracksHolder(){
        // Only drops the static reference: the next getInstance builds a fresh holder, while code
        // that already holds a reference keeps the old one.
        tracksHolder = null;
    }
}
