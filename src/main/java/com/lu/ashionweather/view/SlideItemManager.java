/*
 * A lazily created singleton that records at most one open SlideItemLayout, so opening a row first
 * closes the previously recorded one. It also holds two shared flags that rows can read: one
 * cleared whenever a row is opened, and one for edit mode.
 */
package com.lu.ashionweather.view;

public class SlideItemManager {

    private static SlideItemManager mSlideItemManager = null;

    private SlideItemLayout openSlideItemLayout;
    private boolean isSlideByOut = true;
    private boolean isOnEdit = false;

    public synchronized static SlideItemManager getInstance() {
        if (mSlideItemManager == null) {
            mSlideItemManager = new SlideItemManager();
        }

        return mSlideItemManager;
    }

    public void setOpenSlideLayout(SlideItemLayout layout) {
        openSlideItemLayout = layout;
    }

    /**
     * Closes the recorded layout but keeps the reference; call removeOpenSlideItemLayout to forget
     * it.
     */
    public void closeSlideItemLayout() {
        if (openSlideItemLayout != null) {
            openSlideItemLayout.closeItem();
        }
    }

    public void openSlideItemLayout(SlideItemLayout layout) {
        closeSlideItemLayout();
        layout.openItem();
        setOpenSlideLayout(layout);
        setIsShouldSlideByOut(false);
    }

    /**
     * A layout may slide when nothing is recorded or when it is the recorded one. Any other layout
     * is refused until the record is cleared.
     */
    public boolean isShouldSlide(SlideItemLayout layout) {
        if (openSlideItemLayout == null) {
            return true;
        }

        return openSlideItemLayout == layout;
    }

    public void setIsShouldSlideByOut(boolean isSlideByOut) {
        this.isSlideByOut = isSlideByOut;
    }

    public boolean getIsShouldSlideByOut() {
        return isSlideByOut;
    }

    public boolean isOnEdit() {
        return isOnEdit;
    }

    public void setOnEdit(boolean isEdit) {
        this.isOnEdit = isEdit;
    }

    public void removeOpenSlideItemLayout() {
        openSlideItemLayout = null;
    }

    public boolean isItemSlidedOut(){
        return openSlideItemLayout != null && openSlideItemLayout.getCurrentState() == SlideItemLayout.SlideState.open;
    }

}
