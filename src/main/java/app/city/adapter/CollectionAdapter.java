/*
 * Shows a list of AppCollectionBean records, each as a card with type, content, purpose, scene and
 * collection status. The adapter only creates CollectionViewHolder instances and passes each
 * position's item to the holder's setData. Text sizes and theme colours are applied once when a
 * holder is built. setData fills the text on every bind and turns the content field into a
 * tappable link when it matches the city information entry.
 */
package app.city.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.CollectionInfoDetailActivity;
import com.lu.ashionweather.bean.AppCollectionBean;
import com.lu.ashionweather.city.ManageCityActivity;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;
import app.news.collect.ChannelHolder;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

public class CollectionAdapter extends AbstractAdapter<ItemType, ChannelHolder> {
    /**
     * The view look-ups run before applyTextSizes and applyStyles in the constructor, because both
     * of those use the views found here.
     */
    public static class CollectionViewHolder extends ChannelHolder {
        public TextView typeText;
        public TextView typeLabel;
        public TextView contentText;
        public TextView contentLabel;
        public TextView purposeText;
        public TextView purposeLabel;
        public TextView sceneText;
        public TextView sceneLabel;
        public TextView statusText;

        public View line1;
        public View line2;
        public View line3;

        public View separator1;
        public View separator2;
        public View separator3;
        public View separator4;

        public CollectionViewHolder(ViewGroup parent, int layout) {
            super(parent, layout);
            typeText = findView(R.id.tv_type);
            typeLabel = findView(R.id.tv_type_label);
            contentText = findView(R.id.tv_content);
            contentLabel = findView(R.id.tv_content_label);
            purposeText = findView(R.id.tv_purpose);
            purposeLabel = findView(R.id.tv_purpose_label);
            sceneText = findView(R.id.tv_scene);
            sceneLabel = findView(R.id.tv_scene_label);
            statusText = findView(R.id.tv_status);
            line1 = findView(R.id.line1);
            line2 = findView(R.id.line2);
            line3 = findView(R.id.line3);

            separator1 = findView(R.id.answer_set_date_separator);
            separator2 = findView(R.id.answer_set_pre_name_separator);
            separator3 = findView(R.id.gender_separator);
            separator4 = findView(R.id.answer_set_cur_job_separator);
            applyTextSizes();
            applyStyles();
        }

        @Override
        public void setData(ItemType item) {
            // Any other ItemType type here throws ClassCastException.
            AppCollectionBean bean = (AppCollectionBean) item;
            typeText.setText(bean.getType());
            contentText.setText(bean.getContent());
            purposeText.setText(bean.getPurpose());
            sceneText.setText(bean.getScene());
            statusText.setText(bean.getCollectStatus());
            // cityInfoName is the receiver, so it must be non-null; a null content just fails the
            // match.
            if (CollectionInfoDetailActivity.cityInfoName.equals(bean.getContent())) {
                contentText.setTextColor(Color.parseColor("#03a9f4"));
                // Tapping the content opens city management with isVipSetting set to true; the
                // application context is used, which is why the new-task flag is needed to start
                // an activity from outside an activity.
                contentText.setOnClickListener(view -> {
                    Intent intent = new Intent(BaseApplication.getAppContext(), ManageCityActivity.class);
                    intent.putExtra("isVipSetting", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getAppContext().startActivity(intent);
                });
            } else {
                // Holders are recycled, so the grey colour and the cleared listener undo a link
                // left by an earlier bind.
                contentText.setTextColor(Color.parseColor("#808080"));
                contentText.setOnClickListener(null);
            }
        }

        /**
         * At each text-size level typeText uses the set one step before the one applied to the
         * other eight views; a type outside these cases keeps the layout sizes.
         */
        public final void applyTextSizes() {
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyTextSizeSet1(typeText);
                    TextSizeUtils.applyTextSizeSet2(typeLabel, contentText, contentLabel, purposeText, purposeLabel, sceneText, sceneLabel, statusText);
                    break;
                case LARGE:
                    TextSizeUtils.applyTextSizeSet2(typeText);
                    TextSizeUtils.applyTextSizeSet3(typeLabel, contentText, contentLabel, purposeText, purposeLabel, sceneText, sceneLabel, statusText);
                    break;
                case MAX:
                    TextSizeUtils.applyTextSizeSet3(typeText);
                    TextSizeUtils.applyTextSizeSet4(typeLabel, contentText, contentLabel, purposeText, purposeLabel, sceneText, sceneLabel, statusText);
                    break;
            }
        }

        /**
         * The divider lines take the card divider colour, the four labels take the title colour,
         * and the four separators take the rounded selector background.
         */
        public final void applyStyles() {
            ThemeHelper.applyThemeBackground(ReadModeTheme.cardDividerColor, line1, line2, line3);
            ThemeHelper.applyThemeTextColor(ReadModeTheme.titleColor, typeLabel, contentLabel, purposeLabel, sceneLabel);
            ThemeHelper.applyThemeBackground(ReadModeTheme.roundedSelectorBg, separator1, separator2, separator3, separator4);
        }
    }

    @Override
    public ChannelHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same layout, so viewType is not consulted.
        return new CollectionViewHolder(parent, R.layout.item_collection_layout);
    }

    @Override
    public void onNewBindViewHolder(ChannelHolder holder, int position) {
        // The item at this position must be an AppCollectionBean, since the holder's setData casts
        // it.
        holder.setData(getItem(position));
    }
}
