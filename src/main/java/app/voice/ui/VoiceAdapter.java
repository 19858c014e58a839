/*
 * Adapter for the voice picker list. It creates an icon voice row for view type 1 and a
 * more-voices row for view type 4, and hands each row the metrics stored by setLayoutMetrics. It
 * binds a row by passing the entity at that position to the row's setData. The audition state
 * lives in the static VoiceItemHolder.currentAudition, which stopAudition reads.
 */
package app.voice.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.bean.VoiceEntity;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import app.news.collect.ChannelHolder;

public class VoiceAdapter extends AbstractAdapter<VoiceEntity, ChannelHolder> {
    public float scale;
    public int dpi;
    public int screenWidth;
    public VoiceItemHolder holder;

    /**
     * Call this before rows are created, because onNewCreateViewHolder reads these fields only
     * when it builds a holder.
     */
    public void setLayoutMetrics(float scale, int dpi, int screenWidth) {
        this.scale = scale;
        this.dpi = dpi;
        this.screenWidth = screenWidth;
    }

    public void onAttach(FragmentActivity context) {

    }

    /**
     * Clears the audition flag and refreshes the rows so the button shows its audition label
     * again. Does nothing when no audition is marked.
     */
    public void stopAudition() {
        if (VoiceItemHolder.currentAudition != null) {
            if (VoiceItemHolder.currentAudition.isAudition()) {
                VoiceItemHolder.currentAudition.setAudition(false);
                notifyDataChanged();
            }
        }
    }

    @Override
    public ChannelHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        ChannelHolder holder;
        switch (viewType) {
            case 1:
                holder = new VoiceIconItemHolder(parent, this);
                ((VoiceItemHolder) holder).updateSizes(scale, dpi, screenWidth);
                this.holder = (VoiceItemHolder) holder;
                break;
            case 4:
                holder = new VoiceMoreHolder(parent);
                ((VoiceMoreHolder)holder).applyTextScale(scale, dpi);
                break;
            default:
                holder = null;
        }
        return holder;
    }

    @Override
    public void onNewBindViewHolder(ChannelHolder holder, int position) {
        try {
            final VoiceEntity entity = get(position);
            holder.setData(entity);
        } catch (Exception ignored) {
        }
    }
}
