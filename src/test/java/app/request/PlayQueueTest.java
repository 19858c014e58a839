package app.request;

import com.google.gson.Gson;
import com.lu.ashionweather.xima.net.bean.AlbumPageAndCount;
import com.lu.ashionweather.xima.net.bean.ListTrack;
import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.ashionweather.xima.presenter.XiMaGetTracksPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The album play queue: pages loaded before or after the current one, and the durations it hands the timer. */
@RunWith(RobolectricTestRunner.class)
public class PlayQueueTest {

    private static List<Track> page(String... titlesAndDurations) {
        StringBuilder json = new StringBuilder("{\"tracks\":[");
        for (int i = 0; i < titlesAndDurations.length; i += 2) {
            json.append(i == 0 ? "" : ",").append("{\"id\":").append(9000 + i).append(",\"track_title\":\"")
                    .append(titlesAndDurations[i]).append("\",\"duration\":").append(titlesAndDurations[i + 1]).append('}');
        }
        return new Gson().fromJson(json.append("]}").toString(), ListTrack.class).getTracks();
    }

    @Test
    public void pagesAroundTheCurrentTrackKeepItCurrent() {
        PlayQueue queue = new PlayQueue();
        queue.restoreState(1001, new AlbumPageAndCount(3, 7), page("第三夜", "240", "第四夜", "100", "第五夜", "300"),
                2, 2, true, 1, null);
        assertEquals("第四夜", queue.getCurrentTrack().getTrackTitle());

        ListTrack earlier = new ListTrack();
        earlier.setTracks(page("第一夜", "180", "第二夜", "200"));
        queue.loadingNext = false;
        queue.onTracksLoaded(earlier);
        assertEquals(3, queue.getCurrentIndex());
        assertEquals("第四夜", queue.getCurrentTrack().getTrackTitle());

        ListTrack later = new ListTrack();
        later.setTracks(page("第六夜", "120", "第七夜", "60"));
        queue.loadingNext = true;
        queue.onTracksLoaded(later);
        assertEquals("第四夜", queue.getCurrentTrack().getTrackTitle());
        assertEquals(7, queue.getTracks().size());

        // The timer's "after N tracks" asks for the durations from the current track on, clipped to the loaded ones.
        assertEquals(List.of(100, 300, 120, 60), queue.collectDurations(10));
        assertEquals(List.of(100, 300), queue.collectDurations(2));
        assertEquals(List.of(), queue.collectDurations(0));
    }

    @Test
    public void aLoadedPageIsNotAskedForAgain() {
        PlayQueue queue = new PlayQueue();
        queue.restoreState(1001, new AlbumPageAndCount(3, 7), page("第三夜", "240", "第四夜", "100", "第五夜", "300"),
                2, 2, true, 1, null);
        queue.presenter = new XiMaGetTracksPresenter(queue) {
            @Override
            public void loadTracks(int albumId, int page, boolean asc) {
                // the page's answer is handed in below, as the presenter would hand it
            }
        };
        queue.loadPage(true, null);
        assertEquals(3, queue.getNextPage());

        // page 3 arrives, then the presenter reports that it has finished
        ListTrack later = new ListTrack();
        later.setTracks(page("第六夜", "120", "第七夜", "60"));
        queue.onTracksLoaded(later);
        queue.onFinish();
        assertEquals(3, queue.getNextPage());
        assertEquals(5, queue.getTracks().size());
    }
}
