/*
 * Standard voice row: BaseVoiceStyle binds the name and button state, and this class then sets the
 * entity's icon image.
 */
package com.lu.ashionweather.adpater.voicehelper;

import android.view.ViewGroup;

import com.lu.view.practicalRecyclerview.ItemType;

public class VoiceStyleCommon extends BaseVoiceStyle {

    public VoiceStyleCommon(ViewGroup parent, VoiceHelperAdapter baseVoiceHelperActivityAdapter) {
        super(parent, baseVoiceHelperActivityAdapter);
    }

    @Override
    public void setData(ItemType data) {
        // The super call must run first, because it assigns voiceEntity, which the icon line
        // reads.
        super.setData(data);
        icon.setImageResource(voiceEntity.getIcons());
    }

}
