/*
 * Lists collected-data entries, one row per AppCollectionBean, showing a type heading and the
 * content, purpose, scene and status values. There is one row kind: onNewCreateViewHolder builds a
 * ContentViewHolder from the collectioninfoitem layout, and onNewBindViewHolder passes the item at
 * that position to setData. Text size and read mode are applied once, when a holder is built. The
 * row whose content equals CollectionInfoDetailActivity.cityInfoName is colored differently and
 * opens ManageCityActivity when its content is tapped.
 */
package com.lu.ashionweather.adpater;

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
import com.lu.news.adapter.BaseVHStyle;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;

public class CollectionInfoDetailAdapter extends AbstractAdapter<ItemType, BaseVHStyle> {

    @Override
    protected BaseVHStyle onNewCreateViewHolder(ViewGroup viewGroup, int type) {
        // The int argument is a layout resource id; it is passed to the holder constructor's
        // parameter named type.
        return new ContentViewHolder(viewGroup, R.layout.collectioninfoitem);
    }

    @Override
    protected void onNewBindViewHolder(BaseVHStyle holder, int position) {
        // Every item must be an AppCollectionBean, because setData casts it.
        holder.setData(get(position));
    }

    /**
     * Only type and the four views ending in Des are filled from the item; the other text views
     * keep their layout text, and the line and layout views are only styled.
     */
    static class ContentViewHolder extends BaseVHStyle {
        private TextView type;
        private TextView content;
        private TextView contentDes;
        private TextView purpose;
        private TextView purposeDes;
        private TextView scene;
        private TextView sceneDes;
        private TextView collectStatus;
        private TextView collectStatusDes;
        private View line1;
        private View line2;
        private View line3;
        private View contentLayout;
        private View purposeLayout;
        private View sceneLayout;
        private View collectStatusLayout;

        public ContentViewHolder(ViewGroup viewGroup, int type) {
            super(viewGroup, type);
            this.type = findView(R.id.tv_type);
            this.content = findView(R.id.tv_content);
            this.contentDes = findView(R.id.tv_content_des);
            this.purpose = findView(R.id.tv_purpose);
            this.purposeDes = findView(R.id.tv_purpose_des);
            this.scene = findView(R.id.tv_scene);
            this.sceneDes = findView(R.id.tv_scene_des);
            this.collectStatus = findView(R.id.tv_collectStatus);
            this.collectStatusDes = findView(R.id.tv_collectStatus_des);
            this.line1 = findView(R.id.line1);
            this.line2 = findView(R.id.line2);
            this.line3 = findView(R.id.line3);
            this.contentLayout = findView(R.id.tv_content_ll);
            this.purposeLayout = findView(R.id.tv_purpose_ll);
            this.sceneLayout = findView(R.id.tv_scene_ll);
            this.collectStatusLayout = findView(R.id.tv_collectStatus_ll);

            // Styling runs only here, so a holder keeps the text size and read mode that were
            // current when it was built.
            setTextSize();
            updateReadMode();
        }

        private void updateReadMode() {
            // Dividers and the four row backgrounds follow read mode. The Des views are not
            // recolored here because setData sets their color on every bind.
            ReadModeUtils.setBackgroundResource(ReadModeResource.BACKGROUND_eb_40_aa, line1, line2, line3);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, content, purpose, scene, collectStatus);

            ReadModeUtils.setBackgroundResource(ReadModeResource.BACKGROUND_ff_1c_d3_PRESS, contentLayout, purposeLayout, sceneLayout, collectStatusLayout);
        }

        private void setTextSize() {
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    // The type heading is always one step smaller than the rows: 14 and 16, 16 and
                    // 18, or 18 and 20, depending on the text size type.
                    TextSizeUtils.setTextSize_14(this.type);
                    TextSizeUtils.setTextSize_16(this.content, this.contentDes, this.purpose, this.purposeDes,
                            this.scene, this.sceneDes, this.collectStatus, this.collectStatusDes);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_16(this.type);
                    TextSizeUtils.setTextSize_18(this.content, this.contentDes, this.purpose, this.purposeDes,
                            this.scene, this.sceneDes, this.collectStatus, this.collectStatusDes);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_18(this.type);
                    TextSizeUtils.setTextSize_20(this.content, this.contentDes, this.purpose, this.purposeDes,
                            this.scene, this.sceneDes, this.collectStatus, this.collectStatusDes);
                    break;
            }
        }

        @Override
        public void setData(ItemType data) {
            // An item of any other ItemType throws ClassCastException here.
            AppCollectionBean appCollectionBean = (AppCollectionBean) data;
            this.type.setText(appCollectionBean.getType());
            this.contentDes.setText(appCollectionBean.getContent());
            this.purposeDes.setText(appCollectionBean.getPurpose());
            this.sceneDes.setText(appCollectionBean.getScene());
            this.collectStatusDes.setText(appCollectionBean.getCollectStatus());
            // Only the entry whose content exactly matches the activity's city info name becomes
            // tappable.
            if (CollectionInfoDetailActivity.cityInfoName.equals(appCollectionBean.getContent())) {
                this.contentDes.setTextColor(Color.parseColor("#03a9f4"));

                this.contentDes.setOnClickListener((v) -> {
                    Intent intent = new Intent(BaseApplication.getContext(), ManageCityActivity.class);
                    intent.putExtra("isVipSetting", true);
                    // The activity is started from the application context, which Android accepts
                    // only with FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent);
                });

            } else {
                // Both color and listener are reset because holders are reused; without this, a
                // row that once showed the city entry would stay colored and tappable.
                this.contentDes.setTextColor(Color.parseColor("#808080"));
                this.contentDes.setOnClickListener(null);
            }
        }
    }
}
