/*
 * Filter rule: the show count at which an ad is blocked, and whether counts persist for the day.
 */
package com.lu.figerflyads.filter;

class DuplicateAdFilterBean {
    private int duplicateNum;
    private boolean day;

    public int getDuplicateNum() {
        return duplicateNum;
    }

    public void setDuplicateNum(int duplicateNum) {
        this.duplicateNum = duplicateNum;
    }

    public boolean isDay() {
        return day;
    }

    public void setDay(boolean day) {
        this.day = day;
    }
}
