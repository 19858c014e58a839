package com.umeng.socialize.shareboard;

/** Stand-in for the Umeng share SDK, which no registry serves: a button of the share board. */
public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;
}
