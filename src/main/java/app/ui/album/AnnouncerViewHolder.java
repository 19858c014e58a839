/*
 * Binds one announcer entry to a list row. The constructor applies the global text size and
 * read-mode colors once, and setData fills the avatar, follower count, follow state and nickname
 * each time the row shows an item. The public keyword field is state shared by the two binding
 * paths: bindWithKeyword stores it and then calls setData. setData highlights the first match of
 * whatever keyword is stored, so a keyword stays in effect for later setData calls until it is
 * replaced.
 */
package app.ui.album;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.view.practicalRecyclerview.ItemType;
import app.image.ImageLoaderProxy;
import app.news.collect.ChannelHolder;
import app.news.config.NewsUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import androidx.core.content.ContextCompat;

import com.lu.ashionweather.R;
import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

public class AnnouncerViewHolder extends ChannelHolder {

    public String keyword;

    /**
     * Field initializers run after the super constructor call returns and before the constructor
     * body, so these lookups happen on the view that the super call sets up, and the body below
     * can already use them.
     */
    public ImageView avatar = (ImageView) findView(R.id.avatar);

    public TextView nickname = (TextView) findView(R.id.nickname);

    public TextView followerCountText = (TextView) findView(R.id.follower_count);

    public TextView followButton = (TextView) findView(R.id.follow_button);

    public AnnouncerViewHolder(ViewGroup parent) {
        super(parent, R.layout.xm_item_announcer);
        // Sizes are in sp, the TextView default unit; any size type other than these three keeps
        // the layout's own size.
        switch (TextSizeManager.textSizeType){
            case MIDDLE:
                nickname.setTextSize(17);
                break;
            case LARGE:
                nickname.setTextSize(19);
                break;
            case MAX:
                nickname.setTextSize(21);
                break;
        }
        ThemeHelper.applyStyle(ReadModeTheme.titleColor,nickname);

        // This runs after applyStyle, so in these three modes the color set here is the last one
        // applied to nickname in the constructor.
        switch (ReadModeManager.readMode){
            case DAY:
                nickname.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.subtitle_color_day));
                followerCountText.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.statbar_bg_color_day));
                itemView.setBackgroundResource(R.drawable.xm_item_bg_day);
                break;
            case NIGHT:
                nickname.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.subtitle_color_night));
                followerCountText.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.statbar_bg_color_night));
                itemView.setBackgroundResource(R.drawable.xm_item_bg_night);
                break;
            case PRODUCT:
                nickname.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.black_title_90));
                followerCountText.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.black_title_70));
                itemView.setBackgroundResource(R.drawable.xm_item_bg_eye);
                break;
        }
    }

    @Override
    public void setData(ItemType item) {
        // The cast throws ClassCastException if the item is not an AnnouncerWholeBean.
        AnnouncerWholeBean vm = (AnnouncerWholeBean) item;
        ImageLoaderProxy.getInstance().displayCircle(vm.getAvatar_url(),avatar,0,0);
        // Reads as "followed by N people", with N formatted by NewsUtils.formatCount.
        StringBuffer sb=new StringBuffer().append("已被").append(NewsUtils.formatCount(vm.getFollower_count())).append("人关注");
        followerCountText.setText(sb.toString());
        followButton.setSelected(vm.isFollow());
        followButton.setText(vm.isFollow() ? "已关注" : "+关注");

        if (TextUtils.isEmpty(keyword)) {
            nickname.setText(vm.getNickname());
        } else {
            // Highlight the first occurrence of the search keyword
            String title = vm.getNickname();
            // indexOf is case-sensitive and finds only the first match, and the nickname must not
            // be null when a keyword is set. Example: nickname "Morning News" with keyword "News"
            // gives start 8, so characters 8 to 11 are colored.
            int start = title.indexOf(keyword);
            if (start >= 0) {
                SpannableString ss = new SpannableString(title);
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.search_high_color));
                ss.setSpan(span, start, start + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                nickname.setText(ss);
            } else {
                nickname.setText(vm.getNickname());
            }
        }
    }

    public void bindWithKeyword(ItemType item, String keyword) {
        this.keyword = keyword;
        setData(item);
    }
}
