package com.umeng.message.entity;

import java.util.Map;

/** Stand-in for the Umeng push SDK, which no registry serves: one pushed message. */
public class UMessage {
    public String msg_id;
    public String title;
    public String text;
    public String custom;
    public Map<String, String> extra;
}
