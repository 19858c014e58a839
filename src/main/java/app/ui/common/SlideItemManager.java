/*
 * Holds the process-wide `SlideItemLayout` that is currently tracked as open, along with `enabled`
 * and `locked` flags that callers read and set. The instance is created lazily under a class lock.
 */
package app.ui.common;

import com.lu.ashionweather.view.SlideItemLayout;

public class SlideItemManager {
    public SlideItemLayout slideLayout;

    public static SlideItemManager instance;

    public boolean enabled = true;

    public boolean locked = false;

    public static synchronized SlideItemManager getInstance() {
        if (instance == null) {
            instance = new SlideItemManager();
        }
        return instance;
    }

    /**
     * This closes the tracked item but keeps the reference; `clearCurrent` is what drops it.
     */
    public void closeCurrent() {
        if (this.slideLayout != null) {
            this.slideLayout.closeItem();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Returns true when nothing is tracked, so any item counts as current until one is set.
     */
    public boolean isCurrent(SlideItemLayout slideItemLayout) {
        if (this.slideLayout == null) {
            return true;
        }
        return this.slideLayout == slideItemLayout;
    }

    public void clearCurrent() {
        this.slideLayout = null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setCurrent(SlideItemLayout slideLayout) {
        this.slideLayout = slideLayout;
    }
}
