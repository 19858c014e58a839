/*
 * Recycler adapter for the voice helper list. View type 1 builds a VoiceStyleCommon row and view
 * type 4 a VoiceStyleBottom footer, and binding passes the entity at each position to the holder's
 * setData. It also keeps the activity it is shown in and relays stop to a row.
 */
package com.lu.ashionweather.adpater.voicehelper;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.bean.VoiceEntity;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.view.practicalRecyclerview.AbstractAdapter;

public class VoiceHelperAdapter extends AbstractAdapter<VoiceEntity, BaseVHStyle> {
    /**
     * Holds only the most recently created common row; stop delegates to it.
     */
    private BaseVoiceStyle baseVoiceStyle;
    private FragmentActivity activity;

    @Override
    protected BaseVHStyle onNewCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                baseVoiceStyle = new VoiceStyleCommon(parent, this);
                return baseVoiceStyle;
            case 4:
                return new VoiceStyleBottom(parent);
        }
        // Any other view type yields no holder.
        return null;
    }

    @Override
    protected void onNewBindViewHolder(BaseVHStyle holder, int position) {
        // Exceptions thrown while fetching or binding are swallowed, so that row keeps whatever it
        // showed before.
        try {
            VoiceEntity itemType = get(position);
            holder.setData(itemType);
        } catch (Exception e) {
        }
    }


    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void stop(){
        if(baseVoiceStyle!=null){
            baseVoiceStyle.stop();
        }
    }
}
