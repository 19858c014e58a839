/*
 * An abstract AudioPlayer that turns playback events into listening records. An inner handler is
 * registered as progress, start, prepared and stop listener in the constructor and removed in
 * release2. A start opens a PlayRecord with the URI, start position and wall-clock time, tagged
 * with the track id from the announcer list or the PlayQueue, depending on the announcer source
 * type. The record is closed and queued once playback is at least one second past its start, and a
 * stop hands the queued records to the subclass. Subclasses supply onAudioInfoUpdated, called on
 * prepare, and onRecordsUpdated.
 */
package app.player.control;

import android.content.Context;
import android.net.Uri;

import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.media.AudioInfo;

import java.util.ArrayList;
import java.util.List;

import app.player2.AudioPlayer;
import app.player2.PlayRecord;
import app.player.callback.PreparedListener;
import app.player.callback.ProgressListener;
import app.player.callback.StartListener;
import app.player.callback.StopListener;
import app.announcer.AnnouncerItem;
import app.announcer.AnnouncerRepository;
import app.player.AnnouncerManager;
import app.request.PlayQueue;

public abstract class PlaybackTracker extends AudioPlayer {
   private final PlaybackTracker.PlaybackEventHandler handler;
   /**
    * Closed records waiting for the next stop; replaced with a fresh list after each handoff.
    */
   private List<PlayRecord> records;
   /**
    * The record still open, or null once onProgress has closed it; at most one record is created
    * per start event.
    */
   private PlayRecord currentRecord;

   public PlaybackTracker(Context context) {
      super(context);
      this.handler = new PlaybackTracker.PlaybackEventHandler();
      this.records = new ArrayList<>();
      this.addProgressListener(this.handler);
      this.addStartListener(this.handler);
      this.addPreparedListener(this.handler);
      this.addStopListener(this.handler);
   }

   public abstract void onAudioInfoUpdated(AudioInfo info);

   public abstract void onRecordsUpdated(List<PlayRecord> records);

   @Override
   public void release2() {
      // Listeners are removed after the parent release, so events the release raises still reach
      // the handler.
      super.release2();
      this.removeStartListener(this.handler);
      this.removeProgressListener(this.handler);
      this.removePreparedListener(this.handler);
      this.removeStopListener(this.handler);
   }

   @Override
   public boolean seekTo(int position) {
      // Moving startedProgress to the seek target makes the one-second threshold count from the
      // new position: after seeking to 60000, no record closes until progress reaches 61000.
      boolean result = super.seekTo(position);
      PlayRecord record = this.currentRecord;
      if (record != null) {
         record.startedProgress = position;
      }

      return result;
   }

   private class PlaybackEventHandler implements ProgressListener, StartListener, PreparedListener, StopListener {

      @Override
      public void onPrepared(AudioInfo info) {
         PlaybackTracker.this.onAudioInfoUpdated(info);
      }

      @Override
      public void onStart(AudioInfo info) {
         if (info != null) {
            long currentTimeMillis = System.currentTimeMillis();
            PlaybackTracker.this.currentRecord = new PlayRecord(info.uri.toString(), info.progress, currentTimeMillis);
            int sourceType = AnnouncerManager.getInstance().getSourceType();
            AnnouncerItem item = null;
            // Type 1 looks the item up by stream URL, type 2 takes the PlayQueue's current track,
            // and any other type leaves the record without a track id.
            if (sourceType != 1) {
               if (sourceType == 2) {
                  item = this.currentTrackItem();
               }
            } else {
               Uri uri = info.uri;
               if (uri != null) {
                  item = this.findItemByUrl(uri.toString());
               }
            }

            if (item != null) {
               PlaybackTracker.this.currentRecord.extra = item.getTrackId();
            }
         }

      }

      private AnnouncerItem currentTrackItem() {
         // The queue's current index must lie within its track list, or get throws.
         PlayQueue queue = PlayQueue.getInstance();
         int index = queue.getCurrentIndex();
         return new AnnouncerItem(queue.getTracks().get(index), queue.getLiked());
      }

      private AnnouncerItem findItemByUrl(String url) {
         for (AnnouncerItem item : AnnouncerRepository.getInstance().getAnnouncerList()) {
            if (url.equals(item.getPlayUrl())) {
               return item;
            }
         }

         // With no match, an empty AnnouncerItem comes back instead of null, so the caller still
         // sets extra from that placeholder's track id.
         return new AnnouncerItem();
      }

      @Override
      public void onProgress(AudioInfo info) {
         if (info != null && PlaybackTracker.this.currentRecord != null
               && (info.progress - PlaybackTracker.this.currentRecord.startedProgress) / 1000L >= 1) {
            PlaybackTracker.this.currentRecord.playedSecs = info.progress / 1000;
            PlaybackTracker.this.currentRecord.duration = (int) ((info.progress - PlaybackTracker.this.currentRecord.startedProgress) / 1000L);
            PlaybackTracker.this.records.add(PlaybackTracker.this.currentRecord);
            // Nulling the field stops later progress ticks from adding the same record again.
            PlaybackTracker.this.currentRecord = null;
         }

      }

      @Override
      public void onStop(AudioInfo info) {
         if (info != null && PlaybackTracker.this.currentRecord != null
               && (info.progress - PlaybackTracker.this.currentRecord.startedProgress) / 1000L >= 1) {
            PlaybackTracker.this.currentRecord.playedSecs = info.progress / 1000;
            PlaybackTracker.this.currentRecord.duration = (int) ((info.progress - PlaybackTracker.this.currentRecord.startedProgress) / 1000L);
            PlaybackTracker.this.records.add(PlaybackTracker.this.currentRecord);
         }

         // The subclass receives the list and then the field points to a new one, so the
         // handed-over list is not appended to afterwards.
         PlaybackTracker.this.onRecordsUpdated(PlaybackTracker.this.records);
         PlaybackTracker.this.records = new ArrayList<>();
      }

      private PlaybackEventHandler() {
      }
   }
}
