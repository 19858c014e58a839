/*
 * Serializable holder for the discover module's two app lists, entertainments and tools. Each list
 * is paired with a boolean recording whether it has been parsed. A flag and its list are set
 * independently; nothing here ties them together.
 */
package com.lu.ashionweather.bean.apprecommend;

import java.io.Serializable;
import java.util.List;

/**
 * 与发现模块有关的数据放到这里
 */

public class FindModuleBean implements Serializable {

    /** 是否解析了数据 */
    private boolean isParseEntertainments;
    /**
     * Defaults to false like isParseEntertainments and is read through getIsParseTools.
     */
    private boolean isParseTools;

    /**
     * Both lists stay null until set; serializing a non-null list needs its AppEntity elements to
     * be serializable too.
     */
    private List<AppEntity> entertainments;
    private List<AppEntity> tools;

    public boolean getIsParseEntertainments() {
        return isParseEntertainments;
    }

    public void setIsParseEntertainments(boolean isParseEntertainments) {
        this.isParseEntertainments = isParseEntertainments;
    }

    public boolean getIsParseTools() {
        return isParseTools;
    }

    public void setIsParseTools(boolean isParseTools) {
        this.isParseTools = isParseTools;
    }

    public List<AppEntity> getEntertainments() {
        return entertainments;
    }

    public void setEntertainments(List<AppEntity> entertainments) {
        this.entertainments = entertainments;
    }

    public List<AppEntity> getTools() {
        return tools;
    }

    public void setTools(List<AppEntity> tools) {
        this.tools = tools;
    }
}
