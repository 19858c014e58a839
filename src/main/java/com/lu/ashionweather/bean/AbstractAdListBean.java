/*
 * Base for list items that may carry an ad. It holds an optional ReforceAdBean and a flag for
 * whether the item was closed by a click, and subclasses add their own content.
 */
package com.lu.ashionweather.bean;

import com.lu.figerflyads.bean.ReforceAdBean;

public abstract class AbstractAdListBean {
    private ReforceAdBean reforceAdBean;
    /**
     * Stays false until setClickClose is called.
     */
    private boolean isClickClose;

    public ReforceAdBean getReforceAdBean() {
        return reforceAdBean;
    }

    public boolean isClickClose() {
        return isClickClose;
    }

    public void setClickClose(boolean clickClose) {
        isClickClose = clickClose;
    }

    public void setReforceAdBean(ReforceAdBean reforceAdBean) {
        this.reforceAdBean = reforceAdBean;
    }
}
