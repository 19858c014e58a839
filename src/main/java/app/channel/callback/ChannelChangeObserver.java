/*
 * Relays ChangeChannelBean events posted on the LiveEventBus channel named by tag to one
 * replaceable listener, observing under the given lifecycle owner. The bus subscription is made
 * once, whether through setListener or a direct subscribe call, and events that arrive while no
 * listener is set are dropped.
 */
package app.channel.callback;

import androidx.lifecycle.LifecycleOwner;

import com.lu.news.uc.bean.ChangeChannelBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class ChannelChangeObserver {

    public String tag;

    public OnChannelChangedListener listener;

    public LifecycleOwner lifecycle;

    /**
     * Set on the first subscribe so later calls do not register a second bus observer and deliver
     * each event twice.
     */
    private boolean subscribed;

    public ChannelChangeObserver(LifecycleOwner lifecycle, String tag) {
        this.lifecycle = lifecycle;
        this.tag = tag;
    }


    /**
     * Subscribes on the first call; later calls only replace the listener.
     */
    public void setListener(OnChannelChangedListener listener) {
        this.listener = listener;
        subscribe();
    }

    private void dispatchChange(ChangeChannelBean changeChannel) {
        if (listener != null) {
            listener.onChannelChanged(changeChannel);
        }
    }


    public interface OnChannelChangedListener {
        void onChannelChanged(ChangeChannelBean changeChannel);
    }

    public final void subscribe() {
        if (subscribed) {
            return;
        }
        subscribed = true;
        LiveEventBus.get(tag, ChangeChannelBean.class).observe(lifecycle, ChannelChangeObserver.this::dispatchChange);
    }


}
