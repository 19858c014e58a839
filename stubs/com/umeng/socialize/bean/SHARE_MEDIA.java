package com.umeng.socialize.bean;

/** Stand-in for the Umeng share SDK, which no registry serves: the platforms a share can go to. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, SMS, EMAIL, MORE, GOOGLEPLUS, FLICKR, FOURSQUARE, INSTAGRAM,
    LINKEDIN, PINTEREST, POCKET, TUMBLR, YNOTE, EVERNOTE
}
