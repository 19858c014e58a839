/*
 * Voice row that calls the base setData first, so voiceEntity is set, and then shows the entity's
 * icon resource.
 */
package app.voice.ui;

import android.view.ViewGroup;

import com.lu.view.practicalRecyclerview.ItemType;

public class VoiceIconItemHolder extends VoiceItemHolder{

    public VoiceIconItemHolder(ViewGroup parent, VoiceAdapter adapter) {
        super(parent, adapter);
    }

    @Override
    public void setData(ItemType entity) {
        super.setData(entity);
        icon.setImageResource(voiceEntity.getIcons());
    }

}
