package com.uc.application.infoflow.model.bean;

/** Stand-in for the UC infoflow news SDK, which no registry serves: what a page reports about the article it shows. */
public class InfoflowMetaInfo {
    public String articleId;
    public int commentCount;
}
