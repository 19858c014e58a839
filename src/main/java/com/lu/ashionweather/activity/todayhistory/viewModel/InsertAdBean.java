/*
 * Plain mutable holder that pairs an ad object with a boolean close flag. It has no logic beyond
 * its getters and setters.
 */
package com.lu.ashionweather.activity.todayhistory.viewModel;

import com.lu.figerflyads.bean.ReforceAdBean;

public class InsertAdBean {
    private ReforceAdBean reforceAdBean;

    private boolean clickClose;

    public ReforceAdBean getReforceAdBean() {
        return reforceAdBean;
    }

    public boolean isClickClose() {
        return clickClose;
    }

    public void setClickClose(boolean clickClose) {
        this.clickClose = clickClose;
    }

    public void setReforceAdBean(ReforceAdBean reforceAdBean) {
        this.reforceAdBean = reforceAdBean;
    }
}
