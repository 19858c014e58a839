/*
 * Binds a VIP voice item on top of the base binding: the tag shows the VIP text, and the
 * membership flag picks either the active tag with the normal icon or the inactive tag with the
 * grey icon.
 */
package com.lu.ashionweather.adpater.voicehelper;

import android.view.ViewGroup;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;

import com.lu.view.practicalRecyclerview.ItemType;

public class VoiceStyleVip extends BaseVoiceStyle {
    public VoiceStyleVip(ViewGroup parent, VoiceHelperAdapter adapter) {
        super(parent, adapter);
    }

    @Override
    public void setData(ItemType data) {
        // The base class fills the shared fields such as tag, icon and voiceEntity before they are
        // restyled here.
        super.setData(data);
        tag.setText(R.string.vip);
        if(UserInfo.IS_USE_MORE_VOICE){
            tag.setBackgroundResource(R.drawable.voice_vip_true);
            icon.setImageResource(voiceEntity.getIcons());
        }else{
            tag.setBackgroundResource(R.drawable.voice_vip_false);
            icon.setImageResource(voiceEntity.getIconsGray());
        }
    }
}
