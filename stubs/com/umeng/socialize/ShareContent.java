package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;

/** Stand-in for the Umeng share SDK, which no registry serves: the text and picture of a share. */
public class ShareContent {
    public String mText;
    public UMImage mMedia;
}
