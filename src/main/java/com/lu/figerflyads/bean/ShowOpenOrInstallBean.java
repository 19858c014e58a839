/*
 * Holds two counters and a showDialog flag with plain accessors.
 */
package com.lu.figerflyads.bean;

public class ShowOpenOrInstallBean {
    private int startNumber;
    private int cancelNumber;
    private boolean showDialog;

    public int getCancelNumber() {
        return cancelNumber;
    }

    public int getStartNumber() {
        return startNumber;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setCancelNumber(int cancelNumber) {
        this.cancelNumber = cancelNumber;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setStartNumber(int startNumber) {
        this.startNumber = startNumber;
    }

    /**
     * Sets only startNumber; cancelNumber starts at 0 and showDialog at false.
     */
    public ShowOpenOrInstallBean(int startNumber) {
        this.startNumber = startNumber;
    }

    /**
     * Leaves both counters at 0 and showDialog false, for filling through setters.
     */
    public ShowOpenOrInstallBean() {
    }
}
