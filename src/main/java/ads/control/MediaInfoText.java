/*
 * Reads a MediaInfo's link, title or description, and returns an empty string instead when the
 * MediaInfo itself is null.
 */
package ads.control;

import com.lu.figerflyads.bean.MediaInfo;

public class MediaInfoText {

    public static String linkOrEmpty(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            return mediaInfo.getLink();
        }
        return "";
    }

    public static String titleOrEmpty(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            return mediaInfo.getTitle();
        }
        return "";
    }

    public static String descOrEmpty(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            return mediaInfo.getDesc();
        }
        return "";
    }

}
