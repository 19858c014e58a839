/*
 * Builds the header section of a quick-video page: a title taken from a NewsMessage, themed
 * divider lines and a related-items label. onBind does nothing until createView has set rootView
 * and a message is present. setNewsMessage stores the message and rebinds at once.
 */
package app.news.card;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lu.news.R;
import com.lu.news.entity.NewsMessage;

import com.lu.view.practicalRecyclerview.SectionItem;
import app.readmode.ReadModeColors;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

public class QuickVideoHeadHolder implements SectionItem {

    public View rootView;
    public TextView videoTitle;
    public TextView relatedText;
    public NewsMessage newsMessage;

    /**
     * The generic return lets callers assign the result to any view type. A mismatched type throws
     * ClassCastException at the assignment, and a null parent gives null.
     */
    public <T> T findView(View parent,int id) {
        return parent != null ? (T) (parent.findViewById(id)) : null;
    }

    @Override
    public void onBind() {

        if(rootView != null && newsMessage !=null) {
            // An empty or null title keeps whatever text the view already shows.
            if(!TextUtils.isEmpty(newsMessage.title)) {
                videoTitle.setText(newsMessage.title);
            }
            applyDividers();
        }

    }

    public void setNewsMessage(NewsMessage message) {
        newsMessage = message;
        onBind();
    }

    @Override
    public View createView(ViewGroup parent) {

        if(parent!=null) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_video_head_layout, parent, false);
            relatedText = findView(rootView, R.id.tvRelative);
            videoTitle =findView(rootView,R.id.tvVideoTitle);
            return rootView;
        }
        return null;
    }

    /**
     * Reapplied on each bind, so the read-mode colours in effect at that moment are used.
     */
    public final void applyDividers() {
        if(rootView == null) {
            return;
        }
        ThemeHelper.applyColor(ReadModeColors.sectionColor, rootView.findViewById(R.id.view_share_left_line),
                rootView.findViewById(R.id.view_share_right_line));
        ThemeHelper.applyColor(ReadModeColors.cardColor,
                rootView.findViewById(R.id.lineRecomm),
                rootView.findViewById(R.id.linetitle));
        ThemeHelper.applyColor(ReadModeColors.panelColor, rootView.findViewById(R.id.viewDivide));
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, videoTitle,relatedText);
    }
}
