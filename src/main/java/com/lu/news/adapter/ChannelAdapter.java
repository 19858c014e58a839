/*
 * RecyclerView adapter that shows channel names from a list of ChannelItemEntity, each fitted to a
 * width cap derived from the screen and the chosen text size. At bind time an edit flag decides
 * whether a row shows its delete icon and carries the shared delete listener, and an optional
 * first-special flag keeps the first channel blue and without a delete icon. The background comes
 * from NewsLibReadModeResource once, when a holder is created, while the text colour is applied
 * again from ReadModeResource on every bind.
 */
package com.lu.news.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.base.BaseApplication;
import com.lu.news.NewsLibReadModeResource;
import com.lu.news.R;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    /**
     * The list is held by reference, not copied, so changes made through getDataList or the
     * caller's own reference appear after the next notify.
     */
    private List<ChannelItemEntity> mDataList;
    private boolean mIsEditAble;
    /**
     * When false, setEditAble changes the flag without redrawing; notifyDataSetChangedAdapter then
     * redraws and sets it back to true.
     */
    private boolean mNotifyOnChange;
    private int item_layout;
    private View.OnClickListener onClickListener;
    private boolean isFirstSpecial;
    /**
     * Computed once in the constructor; for example a 1080 px wide screen where dip2px gives 48
     * for 16 and 42 for 14 yields (1080 - 48) / 4 - 42 = 216.
     */
    private int maxWidth;

    public ChannelAdapter(int item_layout, List<ChannelItemEntity> mDataList) {
        this.item_layout = item_layout;
        this.mDataList = mDataList;
        mIsEditAble = false;
        setNotifyOnChange(true);
        // quarter of the usable screen width, minus the item's own padding
        maxWidth = (int) ((DeviceUtil.getScreenWidth(BaseApplication.getContext()) - DeviceUtil.dip2px(16f)) / 4f - DeviceUtil.dip2px(14f));
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    public List<ChannelItemEntity> getDataList() {
        return mDataList;
    }

    public void setFirstSpecial(boolean firstSpecial) {
        isFirstSpecial = firstSpecial;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(item_layout,parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        ChannelItemEntity entity = mDataList.get(i);
        if (entity != null && ! TextUtils.isEmpty(entity.getName())){
            holder.mTextView.setText(entity.getName());
            toFitChannelNameTextSize(holder.mTextView);
        }
        // The tag holds the bound position, so one listener shared by every row can read which
        // item was tapped.
        holder.mImageView.setTag(i);
        if (mIsEditAble){
            holder.mImageView.setVisibility(View.VISIBLE);
            // The listener is attached only during binds in edit mode, so set it with
            // setOnClickDeleteListener before switching edit mode on.
            holder.mImageView.setOnClickListener(onClickListener);
        }else{
            holder.mImageView.setVisibility(View.GONE);
        }

        // The first row's delete icon is hidden even in edit mode, so while isFirstSpecial is set
        // that row cannot be removed through its icon.
        if(isFirstSpecial && i == 0) {
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, holder.mTextView);
            if(holder.mImageView.getVisibility() == View.VISIBLE) {
                holder.mImageView.setVisibility(View.GONE);
            }
        } else {
            // The normal colour is set explicitly because holders are recycled, and one that
            // showed the blue first row may be rebound to another position.
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, holder.mTextView);

        }
    }

    /**
     * Base size 14 rises to 16 for LARGE and to 18 for MAX, and any other type keeps 14; that size
     * and maxWidth both go to TextSizeUtils.toFitTextSize.
     */
    private void toFitChannelNameTextSize(TextView tvName) {
        int defaultTextSize = 14;
        switch (TextSizeManager.textSizeType) {
            case MAX:
                defaultTextSize = 18;
                break;
            case LARGE:
                defaultTextSize = 16;
                break;
        }
        TextSizeUtils.toFitTextSize(tvName, maxWidth, defaultTextSize);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setEditAble(boolean editAble){
        mIsEditAble = editAble;
        if (mNotifyOnChange){
            notifyDataSetChanged();
        }
    }

    public boolean isEditDelete(){
        return mIsEditAble;
    }

    /**
     * Redraws unconditionally and turns automatic notifies back on, ending a batch that began with
     * setNotifyOnChange(false).
     */
    public void notifyDataSetChangedAdapter(){
        notifyDataSetChanged();
        mNotifyOnChange = true;
    }

    public void setOnClickDeleteListener(View.OnClickListener listener){
        onClickListener = listener;
    }
    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView mTextView;
        public ImageView mImageView;
        ViewHolder(View view){
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tvChannelName);
            // The background is set once, from the current read mode, so
            // NewsLibReadModeResource.chanceColor must already have run; holders made earlier keep
            // the old drawable after a mode change.
            ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.CHANNEL_BUTTON_BACKGROUND, mTextView);
            mImageView = (ImageView) view.findViewById(R.id.ivDelete);
        }
    }

}
