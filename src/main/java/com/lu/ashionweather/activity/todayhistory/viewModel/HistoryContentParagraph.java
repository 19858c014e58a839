/*
 * Holds one paragraph of a history event's text plus an integer style. A null text reads back as
 * an empty string. The one-argument constructor leaves the style at 0.
 */
package com.lu.ashionweather.activity.todayhistory.viewModel;

public class HistoryContentParagraph {
    /**
     * 历史事件内容段
     */

    /**
     * 文字
     */
    private String text;

    /**
     * 文字类型
     */
    private int textStyle;

    public HistoryContentParagraph(String text) {
        this.text = text;
    }

    public HistoryContentParagraph(String text, int textStyle) {
        this.text = text;
        this.textStyle = textStyle;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }
}
