/*
 * Shows weather background scene cards followed by one extra trailing continue card. The
 * constructor copies the entities and works out a cover height from the screen width, and the view
 * type depends on whether a position lies past the last entity. Binding fills the name, a new or
 * default tag, an in-use tag from the entity's state, and a cover image. The cover is a bundled
 * drawable for known scene names and is otherwise loaded from the small preview URL. It also sets
 * a click that opens BackgroundPreviewActivity for that entity, and it applies read-mode and
 * text-size styling on every bind.
 */
package com.lu.ashionweather.background;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.newDynamicbackground.WeatherScenesPresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class BackgroundListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * NORMAL_TYPE is used for entity cards and CONTINUE_TYPE for the single trailing card, as
     * chosen in getItemViewType.
     */
    private static final int NORMAL_TYPE = 1;
    private static final int CONTINUE_TYPE = 2;
    /**
     * This is the shared-preferences key under which BackgroundManager reads and rewrites the
     * saved background list.
     */
    public static final String spWeatherBackground = "spWeatherBackground";

    private List<BackgroundEntity> backgroundEntityList = new ArrayList<>();

    private FragmentActivity activity;
    private int picHeight;

    public BackgroundListAdapter(List<BackgroundEntity> backgroundList, FragmentActivity activity) {
        this.activity = activity;
        this.backgroundEntityList.addAll(backgroundList);
        // Example: on a 1080 px wide screen where dip2px(80) returns 240, each cover is (1080 -
        // 240) / 2 = 420 px tall.
        picHeight = (DeviceUtil.getScreenWidth(activity) - DeviceUtil.dip2px(80)) / 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == NORMAL_TYPE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background_list, parent, false);
            holder = new NormalViewHolder(itemView, picHeight);
        } else {
            View continueView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background_continue_list_item, parent, false);
            holder = new ContinueViewHolder(continueView, picHeight);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the trailing extra item has a position equal to the list size; with an empty list,
        // position 0 is the continue card.
        if (position == backgroundEntityList.size()) {
            setContinueView((ContinueViewHolder) holder);
            return;
        }
        BackgroundEntity backgroundEntity = backgroundEntityList.get(position);
        NormalViewHolder normalHolder = ((NormalViewHolder) holder);
        normalHolder.tvName.setText(backgroundEntity.getName());
        // Position 1 always gets the new-tag text, even when it holds the default scene, because
        // the position is checked first; the default scene at any other position gets the default
        // text.
        if (WeatherScenesPresenter.DefaultScenesName.equals(backgroundEntity.getName()) || position == 1) {
            ViewUtils.setVisibility(normalHolder.tvNewTag, View.VISIBLE);
            if (position == 1) {
                normalHolder.tvNewTag.setText(MyApplication.getContextObject().getResources().getString(R.string.background_new_tag));
            } else {
                normalHolder.tvNewTag.setText(MyApplication.getContextObject().getResources().getString(R.string.background_default));
            }
        } else {
            ViewUtils.setVisibility(normalHolder.tvNewTag, View.GONE);
        }
        // The in-use tag is hidden only for state 0, and any other value shows it;
        // BackgroundManager writes 1 for the chosen scene.
        ViewUtils.setVisibility(normalHolder.tvUseTag, backgroundEntity.getState() == 0 ? View.GONE : View.VISIBLE);

        // Each listed scene name maps to a bundled drawable; any other name falls through to
        // loading its small preview image URL.
        switch (backgroundEntity.getName()) {
            case "蘑菇屋":
                setCoverImage(R.drawable.mgw, normalHolder.ivCover);
                break;
            case "一起旅行":
                setCoverImage(R.drawable.yqlx, normalHolder.ivCover);
                break;
            case "十二生肖":
                setCoverImage(R.drawable.sesx, normalHolder.ivCover);
                break;
            case "动物乐园":
                setCoverImage(R.drawable.dwly, normalHolder.ivCover);
                break;
            case "卡通世界":
                setCoverImage(R.drawable.ktsj, normalHolder.ivCover);
                break;
            case "城市一角":
                setCoverImage(R.drawable.csyj, normalHolder.ivCover);
                break;
            case "小猫球球":
                setCoverImage(R.drawable.xmqq, normalHolder.ivCover);
                break;
            case "快乐时光":
                setCoverImage(R.drawable.klsg, normalHolder.ivCover);
                break;
            case "春意盎然":
                setCoverImage(R.drawable.cyar, normalHolder.ivCover);
                break;
            case "春暖花开":
                setCoverImage(R.drawable.cnhk, normalHolder.ivCover);
                break;
            case "有亭翼然":
                setCoverImage(R.drawable.ytyr, normalHolder.ivCover);
                break;
            case "气象万千":
                setCoverImage(R.drawable.qxwq, normalHolder.ivCover);
                break;
            case "熊猫笨笨":
                setCoverImage(R.drawable.xmbb, normalHolder.ivCover);
                break;
            case "瑞雪冬城":
                setCoverImage(R.drawable.rxdc, normalHolder.ivCover);
                break;
            case "盛夏时节":
                setCoverImage(R.drawable.sxsj, normalHolder.ivCover);
                break;
            case "秋季风光":
                setCoverImage(R.drawable.qjfg, normalHolder.ivCover);
                break;
            case "童话世界":
                setCoverImage(R.drawable.thsj, normalHolder.ivCover);
                break;
            case "美好心情":
                setCoverImage(R.drawable.mhxq, normalHolder.ivCover);
                break;
            case "繁花似锦":
                setCoverImage(R.drawable.fhsj, normalHolder.ivCover);
                break;
            case "萌兔圆圆":
                setCoverImage(R.drawable.mtyy, normalHolder.ivCover);
                break;
            case "风花雪月":
                setCoverImage(R.drawable.fhxy, normalHolder.ivCover);
                break;
            case "龙年如意":
                setCoverImage(R.drawable.lnry, normalHolder.ivCover);
                break;
            default:
                LoadeImageProxy.obtain().loadImage(backgroundEntity.getPreviewImgSmallurl(), normalHolder.ivCover);
                break;
        }

        // The listener is set again on every bind so that it captures this row's entity rather
        // than the one a recycled holder showed before.
        normalHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too quickly after the last one are ignored, so one quick double
                // tap opens a single preview.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The click is reported through UmengUtils.onEvent under a fixed event name before
                // the preview opens.
                UmengUtils.onEvent(activity ,"Me_WeatherBG_BG_Click");

                Intent intent = new Intent(activity, BackgroundPreviewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The bound entity is passed to the preview under the extra key entity.
                intent.putExtra("entity", backgroundEntity);
                activity.startActivity(intent);
            }
        });
        //界面状态
        ReadModeUtils.setBackgroundResource(WeatherReadModeResource.WEATHER_BACKGROUND_CHOSE_ITEM_BACKGROUND_PRESS, normalHolder.llItem);
        // Styling is applied on each bind, so a read-mode or text-size change shows once the rows
        // rebind.
        ReadModeUtils.setTextColorStateList(ReadModeResource.READ_MODE_TEXT_COLOR_PRESS, normalHolder.tvName);
        setNormalViewTextViewSize(normalHolder);
    }

    private void setCoverImage(int drawableId, ImageView imageView) {
        LoadeImageProxy.obtain().loadImage(drawableId, imageView);
    }

    private void setNormalViewTextViewSize(NormalViewHolder holder) {
        TextSizeManager.setTextSize_10_10_12_14(holder.tvUseTag, holder.tvNewTag);
        TextSizeManager.setTextSize_14_14_16_18(holder.tvName);
    }

    /**
     * The continue card has no entity data, so binding it only applies the background and text
     * size.
     */
    private void setContinueView(ContinueViewHolder holder) {
        ReadModeUtils.setBackgroundResource(WeatherReadModeResource.WEATHER_BACKGROUND_CHOSE_ITEM_BACKGROUND, holder.llItem);
        TextSizeManager.setTextSize_14_14_16_18(holder.tvNoImageText);
    }

    @Override
    public int getItemCount() {
        // The null and empty checks fall back to 0, and the added 1 always reserves the continue
        // card, so the count is never below 1.
        int size = 0;
        if (backgroundEntityList != null && !backgroundEntityList.isEmpty()) {
            size = backgroundEntityList.size();
        }
        return size + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the list size uses the continue type, which with getItemCount
        // means only the last position does.
        return position >= backgroundEntityList.size() ? CONTINUE_TYPE : NORMAL_TYPE;
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llItem;
        private TextView tvName;
        private ImageView ivCover;
        private TextView tvUseTag;
        private TextView tvNewTag;

        public NormalViewHolder(View itemView, int heiht) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            tvName = itemView.findViewById(R.id.tv_name);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvUseTag = itemView.findViewById(R.id.tv_cover_tag_use);
            tvNewTag = itemView.findViewById(R.id.tv_cover_tag_new_or_default);

            // The cast requires the cover's parent in item_background_list to be a RelativeLayout;
            // the height is changed on the params object the view already holds, before it is
            // first laid out.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
            layoutParams.height = heiht;
        }
    }

    static class ContinueViewHolder extends RecyclerView.ViewHolder {

        private View llItem;
        private TextView tvNoImageText;

        public ContinueViewHolder(View itemView, int heiht) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            tvNoImageText = itemView.findViewById(R.id.no_image_text);

            View ivNoImage = itemView.findViewById(R.id.iv_cover);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivNoImage.getLayoutParams();
            // The continue card's cover is 25 dp taller than a normal cover; for example, it is
            // 420 + 75 = 495 px if dip2px(25) returns 75.
            layoutParams.height = heiht + DeviceUtil.dip2px(25);
        }
    }
}
