/*
 * Abstract big-picture video ad holder. The constructor binds the video frame, logo and tag text
 * views and watches the download text. Each change to that text makes the button visible and,
 * unless the text is the live-room label, caps the title width to leave room for the button.
 */
package app.ads.news.bigpic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.news.config.EmptyTextWatcher;

import com.lu.base.BaseApplication;
import com.lu.news.R;

public abstract class VideoBigPicAd extends VideoAdBase {
    public ImageView logoImage;

    public VideoBigPicAd(ViewGroup parent, Activity activity, String channel, boolean isFromList) {
        super(parent, R.layout.ad_video_list_big_pic, activity, channel, isFromList);
        containerLayout = (FrameLayout) findView(R.id.fl_video);
        logoImage = (ImageView) findView(R.id.iv_logo);
        tagText = (TextView) findView(R.id.native_ads_word_mark_tv);
        downloadText.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without an activity there are no resources to read the dimension from.
                if (activity == null) {
                    return;
                }
                downloadText.setVisibility(View.VISIBLE);
                // The label is read through the application context, while the width dimension
                // comes from the activity's resources.
                String emphasisText = BaseApplication.getAppContext().getResources().getString(com.lu.figerflyads.R.string.enter_living_room);

                if(!emphasisText.equals(downloadText.getText().toString())){
                    int maxWidth = (int) activity.getResources().getDimension(R.dimen.ad_title_max_width_has_down);
                    titleView.setMaxWidth(maxWidth);
                }
            }
        });
    }
}
