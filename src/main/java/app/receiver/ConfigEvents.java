/*
 * Broadcasts app-wide configuration changes through LiveEventBus and lets a lifecycle owner
 * subscribe to them. The static post methods can be called from anywhere. An instance ties its
 * observers to the owner's lifecycle, so delivery follows that owner rather than needing manual
 * removal.
 */
package app.receiver;

import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import com.jeremyliao.liveeventbus.LiveEventBus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public class ConfigEvents {

    /** 阅读模式变化 */
    private static final String CONFIG_READ_MODE_CHANGE = "CONFIG_READ_MODE_CHANGE";
    /** 字体大小变化 */
    private static final String CONFIG_TEXT_SIZE_CHANGE = "CONFIG_TEXT_SIZE_CHANGE";

    public static void postReadModeChange() {
        LiveEventBus.get("READ_MODE_CHANGE").post(1);
    }

    public static void postTextSizeChange() {
        // The text size type is reloaded into TextSizeManager from the application context before
        // the event is posted.
        TextSizeManager.loadTextSizeType(BaseApplication.getInstance());
        LiveEventBus.get(CONFIG_TEXT_SIZE_CHANGE).post(2);
    }

    public LifecycleOwner owner;

    public ConfigEvents(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void observe(final ReadModeListener readModeListener,
                         final TextSizeListener textSizeListener){
        // Each call adds two new observers, so calling observe twice for the same owner delivers
        // each event twice.
        LiveEventBus.get(CONFIG_READ_MODE_CHANGE, Integer.class)
                .observe(owner, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer event) {
                        // Either listener may be null to subscribe to only the other event, and
                        // the posted payload value is ignored.
                        if (readModeListener != null){
                            readModeListener.onReadModeChanged();
                        }
                    }
                });
        LiveEventBus.get(CONFIG_TEXT_SIZE_CHANGE, Integer.class)
                .observe(owner, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer event) {
                        if (textSizeListener != null){
                            textSizeListener.onTextSizeChanged();
                        }
                    }
                });
    }

    public interface ReadModeListener{
        void onReadModeChanged();
    }

    public interface TextSizeListener{
        void onTextSizeChanged();
    }
}
