/*
 * Pairs an action string with a pager index as one value object; both fields stay mutable through
 * setters.
 */
package com.lu.news.uc.bean;

public class ChangeChannelBean {
    private String strAction;
    private int CURRENT_PAGER_INDEX;

    public ChangeChannelBean(String strAction, int CURRENT_PAGER_INDEX) {
        this.strAction = strAction;
        this.CURRENT_PAGER_INDEX = CURRENT_PAGER_INDEX;
    }

    public int getCURRENT_PAGER_INDEX() {
        return CURRENT_PAGER_INDEX;
    }

    /**
     * Returns an empty string instead of null, so callers can compare the action without a null
     * check.
     */
    public String getStrAction() {
        return strAction == null ? "" : strAction;
    }

    public void setCURRENT_PAGER_INDEX(int CURRENT_PAGER_INDEX) {
        this.CURRENT_PAGER_INDEX = CURRENT_PAGER_INDEX;
    }

    public void setStrAction(String strAction) {
        this.strAction = strAction;
    }
}
