/*
 * Binds a quick-video item into a card with cover, duration, play count and an author row whose
 * avatar is optional. setData casts the item to VideoInfoEntity and hands it to bindVideo.
 * bindVideo first picks text colours by the inherited channelName, then fills the views. The
 * author name's left margin from the layout is read once in the constructor, so it can be restored
 * when a card without an avatar is reused for one with an avatar.
 */
package app.news.card;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.news.R;
import com.lu.news.quickvideo.bean.AuthorEntity;
import com.lu.news.quickvideo.bean.VideoInfoEntity;

import com.lu.view.practicalRecyclerview.ItemType;
import app.image.ImageLoaderProxy;
import app.readmode.ReadModeColors;
import app.news.collect.ChannelHolder;
import app.news.config.NewsUtils;
import news.util.NewsHelper;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AppTypeChecker;
import app.util.DeviceUtils;

/**
 *备注：快视频样式
 */
public class QuickVideoHolder extends ChannelHolder {

    public ImageView authorHead;
    public RelativeLayout videoContent;
    public ImageView coverImage;//视频封面
    public TextView durationText; //播放时长
    public TextView authorName;//作者名称
	public TextView playNum;
    /**
     * The layout's original margin, captured before any bind changes it.
     */
    private int authorNameLeftMargin;

    public QuickVideoHolder(ViewGroup parent) {
        super(parent, R.layout.item_quickvideo_style);

        dividerView = (ImageView) findView(R.id.ivLine);
        titleView = (TextView) findView(R.id.tvTitle);
        durationText = (TextView) findView(R.id.tvPlayDuration);
        authorName = (TextView) findView(R.id.tvAuthorName);
	    playNum = (TextView) findView(R.id.tvPlayNum);
        authorHead = (ImageView) findView(R.id.ivAuthorHead);
        coverImage = (ImageView) findView(R.id.ivCenter);
        videoContent = (RelativeLayout) findView(R.id.rlVideoContent);
        authorNameLeftMargin = ((LinearLayout.LayoutParams) authorName.getLayoutParams()).leftMargin;
    }

    @Override
    public void setData(ItemType item) {
        // Any other item type throws ClassCastException here, and VideoListAdapter catches and
        // logs it.
        VideoInfoEntity videoInfo = (VideoInfoEntity) item;
        bindVideo(videoInfo);
    }

    public final void bindVideo(VideoInfoEntity videoInfo) {
        if(videoInfo==null)
            return;

        // Weather and news-tab cards follow read-mode colours, while calendar and flash-over cards
        // use fixed colours. Other channels keep the layout's colours.
        if("from_table_news".equals(channelName)||"FROM_MINIVIDEO_RECOMMEND_WEATHER".equals(channelName)||AppTypeChecker.isWeatherBanner()) {
            ThemeHelper.applyTextColor(ReadModeColors.iconTint, titleView);
            ThemeHelper.applyTextColor(ReadModeColors.selectedTextColor, durationText);
            ThemeHelper.applyTextColor(ReadModeTheme.pickerSelectedColor, authorName,playNum);
        }else if("from_table_calendar".equals(channelName)){
            ThemeHelper.applyTextColor(R.color.color_ffffff,titleView,durationText);
            ThemeHelper.applyTextColor(R.color.color_999999,authorName,playNum);
        }else if("from_flash_over".equals(channelName)){
            ThemeHelper.applyTextColor(R.color.color_333333,authorName,playNum);
        }



        if(videoContent.getVisibility()!= View.VISIBLE) {
            videoContent.setVisibility(View.VISIBLE);
        }
        titleView.setText(videoInfo.getTitle());
        durationText.setText(NewsUtils.formatDuration(videoInfo.getDuration()));

        // A zero count shows empty text rather than a formatted zero. Setting the text in both
        // branches keeps a reused card from showing an old count.
        if(videoInfo.getPlayCnt()!=0)
            playNum.setText(NewsHelper.formatPlayCount(itemView.getContext(),videoInfo.getPlayCnt()));
        else
            playNum.setText("");

        ImageLoaderProxy.getInstance().displayCenterCropWithPlaceholder(videoInfo.getCover(),coverImage, R.drawable.loading_video_default,R.drawable.loading_video_default);
        AuthorEntity author = videoInfo.getAuthor();
        if(author!=null){
            authorName.setText(author.getName());
            // With no avatar, the head image is hidden and the name's left margin drops to 0. With
            // an avatar, the captured margin is restored and the image is loaded.
            if(TextUtils.isEmpty(author.getAvatar())){
                LinearLayout.LayoutParams masktextparams = (LinearLayout.LayoutParams) authorName.getLayoutParams();
                masktextparams.leftMargin = DeviceUtils.dpToPx(0.0F);
                authorName.setLayoutParams(masktextparams);
                authorHead.setVisibility(View.GONE);
            }else{
                LinearLayout.LayoutParams masktextparams = (LinearLayout.LayoutParams) authorName.getLayoutParams();
                masktextparams.leftMargin = authorNameLeftMargin;
                authorName.setLayoutParams(masktextparams);
                authorHead.setVisibility(View.VISIBLE);
                ImageLoaderProxy.getInstance().displayCenterCrop(author.getAvatar(), authorHead);
            }
        }

        // Applied on every bind so the title follows the current text-size setting.
        NewsUtils.applyUcTextSize(titleView);
    }
}
