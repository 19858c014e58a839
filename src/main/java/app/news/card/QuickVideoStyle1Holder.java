/*
 * Binds a quick-video item into a card with the cover on the right. The author and play count sit
 * beside the title or below it, depending on how many lines the title takes. bindVideo sets the
 * title, duration and cover, then waits for the next layout pass, because a TextView's line count
 * is only known after it is laid out. A one-shot global layout listener then calls bindAuthor,
 * which uses applyDescrLayout to show one of the two description rows.
 */
package app.news.card;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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

/**
 * 快视频 布局样式1
 */
public class QuickVideoStyle1Holder extends ChannelHolder {
    /**
     * 三行标题
     */
    public int  maxTitleLines = 3;

    public LinearLayout descrLayout;
    public RelativeLayout videoContent;
    public LinearLayout bottomDescrLayout;
    public ImageView rightImage;
    public TextView durationText;
    public TextView authorName;//作者名称
    public TextView playNum;
    public TextView bottomAuthorName;//作者名称
    public TextView bottomPlayNum;

    public QuickVideoStyle1Holder(ViewGroup parent) {
        super(parent,R.layout.item_quickvideo_style1);

        dividerView = (ImageView) findView(R.id.ivLine);
        titleView = (TextView) findView(R.id.tvTitle);
        durationText = (TextView) findView(R.id.tvPlayDuration);
        videoContent = (RelativeLayout) findView(R.id.rlVideoContent);

        descrLayout = (LinearLayout) findView(R.id.llyDescr);

        authorName = (TextView) findView(R.id.tvAuthorName);
        playNum = (TextView) findView(R.id.tvPlayNum);

        bottomDescrLayout = (LinearLayout) findView(R.id.llyDescrBtm);
        bottomAuthorName = (TextView) findView(R.id.tvAuthorNameBtm);
        bottomPlayNum = (TextView) findView(R.id.tvPlayNumBtm);

        rightImage = (ImageView) findView(R.id.ivRight);
    }

    @Override
    public void setData(ItemType item) {
        // Non-video items throw ClassCastException, which VideoListAdapter catches and logs.
        bindVideo((VideoInfoEntity) item);
    }

    /**
     * 设置创作人的布局
     *
     * @return true表示标题达到最大行数，作者信息显示在底部
     */
    public final boolean applyDescrLayout() {

        // Meaningful only after layout, since getLineCount returns 0 before that. For example, a
        // 3-line title uses the bottom row and a 2-line title uses the side row.
        if(titleView.getLineCount() >= maxTitleLines) {// 三行标题
            // 底部Layout
            descrLayout.setVisibility(View.GONE);
            bottomDescrLayout.setVisibility(View.VISIBLE);
            return true;

        }else {
            descrLayout.setVisibility(View.VISIBLE);
            bottomDescrLayout.setVisibility(View.GONE);
            return false;
        }
    }

    public final void bindAuthor(final AuthorEntity author, final String playnum) {
        // A missing author gives an empty name.
        String authorName = "";
        if(author!=null)
            authorName = author.getName();
        // Only the visible row gets new text; the hidden row keeps what it had.
        if(applyDescrLayout()){//底部作者、播放数 布局
            bottomPlayNum.setText(playnum);
            bottomAuthorName.setText(authorName);
        }else{
            playNum.setText(playnum);
            this.authorName.setText(authorName);
        }
    }

    public final void bindVideo(final VideoInfoEntity videoInfo) {
        if (videoInfo == null) {
            return;
        }
        // Colours here always follow the read-mode theme, without a channel-based choice.
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleView,authorName);
        ThemeHelper.applyTextColor(ReadModeTheme.pickerSelectedColor, playNum,bottomAuthorName,bottomPlayNum);
        ThemeHelper.applyColor(ReadModeColors.cardColor,dividerView);
        if (videoContent.getVisibility() != View.VISIBLE) {
            videoContent.setVisibility(View.VISIBLE);
        }
        titleView.setText(videoInfo.getTitle());
        durationText.setText(NewsUtils.formatDuration(videoInfo.getDuration()));
        ImageLoaderProxy.getInstance().displayCenterCropWithPlaceholder(videoInfo.getCover(), rightImage,
                R.drawable.loading_video_default,R.drawable.loading_video_default);

        //播放数、作者名称显示
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on the first layout after this bind, when the title's line count is known.
                bindAuthor(videoInfo.getAuthor(),
                        NewsHelper.formatPlayCount(itemView.getContext(), videoInfo.getPlayCnt()));
                // Removed inside the callback so this listener fires only once.
                titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Applied before layout, so the line count read in the listener reflects the final text
        // size.
        NewsUtils.applyUcTextSize(titleView);
    }
}
