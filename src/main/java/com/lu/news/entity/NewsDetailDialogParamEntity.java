/*
 * Holds the texts and target addresses for a dialog on a news detail page, as public fields that
 * all start null.
 */
package com.lu.news.entity;

import java.io.Serializable;

public class NewsDetailDialogParamEntity implements Serializable {
    public String dialogTitle;
    public String dialogContent;
    public String dialogLeftButtonText;
    public String dialogRightButtonText;
    public String dialogClickUrl;
    public String dialogClickUrlTitle;
    public String clickUrl;
    public String urlTitle;
}
