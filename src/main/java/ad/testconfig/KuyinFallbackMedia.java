/*
 * Builds a fallback MediaInfo with one image named "ky_ad", a fixed description, and a link read
 * from preferences, or the built-in default.
 */
package ad.testconfig;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.MediaInfo;

import java.util.ArrayList;

import app.util.PrefsUtils;

public class KuyinFallbackMedia {

    public static MediaInfo getKuyinMedia() {
        String kuyinUrl = PrefsUtils.getString(BaseApplication.getAppContext(), "KUYIN_URL", "http://iring.diyring.cc/friendv2/YOUR_FRIEND_ID#/");
        // An empty URL gives null instead of a MediaInfo, so callers must check for null.
        if (TextUtils.isEmpty(kuyinUrl)) return null;
        MediaInfo mediaInfo = new MediaInfo();
        ArrayList<String> images = new ArrayList<>();
        images.add("ky_ad");
        mediaInfo.setImage(images);
        mediaInfo.setDesc("视频福利—贝业失败");
        mediaInfo.setLink(kuyinUrl);
        return mediaInfo;
    }
}
