/*
 * Represents one row of a voice list: its row type, voice name, user name, normal and grey icon
 * ids, and in-use and audition flags. It implements ItemType by reporting voiceType, and the class
 * declares four type constants, 1 to 4, for those rows. The entity is also Serializable.
 */
package com.lu.ashionweather.bean;

import java.io.Serializable;

import com.lu.view.practicalRecyclerview.ItemType;

/**
 * 语音信息
 */
public class VoiceEntity implements ItemType, Serializable {
    /**
     * These are the type codes stored in voiceType and therefore returned by itemType(). Neither
     * the constructor nor setVoiceType checks that a value is one of these four.
     */
    public static final int COMMEN_TYPE = 1;
    public static final int VIP_TYPE = 2;
    public static final int VIP_DESCRIBE_TYPE = 3;
    public static final int BOTTOM_TYPE = 4;
    /** 语音类型*/
    private int voiceType;

    /** 语音名称*/
    private String voiceName;

    /** 用户名字*/
    private String userName;

    /** 正常的图标*/
    private int icons;

    /** 灰色图标*/
    private int iconsGray;

    /** 是否正在使用*/
    private boolean isUseing;

    /** 是否可试听*/
    private boolean isAudition;

    /**
     * Sets every field except the two flags, which stay false until setUseing or setAudition is
     * called. icons and iconsGray are int ids supplied by the caller.
     */
    public VoiceEntity(int voiceType, int icons, int iconsGray, String userName, String voiceName) {
        this.voiceType = voiceType;
        this.icons = icons;
        this.iconsGray = iconsGray;
        this.userName = userName;
        this.voiceName = voiceName;
    }

    public int getIcons() {
        return icons;
    }

    public int getIconsGray() {
        return iconsGray;
    }

    public String getUserName() {
        return userName;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public boolean isAudition() {
        return isAudition;
    }

    public boolean isUseing() {
        return isUseing;
    }

    /**
     * Returns voiceType unchanged, so calling setVoiceType also changes the item type reported for
     * this entry.
     */
    @Override
    public int itemType() {
        return voiceType;
    }

    public void setAudition(boolean audition) {
        isAudition = audition;
    }

    public void setIcons(int icons) {
        this.icons = icons;
    }

    public void setIconsGray(int iconsGray) {
        this.iconsGray = iconsGray;
    }

    public void setUseing(boolean useing) {
        isUseing = useing;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }
}
