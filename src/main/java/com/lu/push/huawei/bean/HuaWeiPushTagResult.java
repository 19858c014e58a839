/*
 * Data holder for a tag-list response: a string result code, a message, and a list of topics, each
 * with a name and an add date kept as text.
 */
package com.lu.push.huawei.bean;

import java.util.List;

/**
 * topics stays null until setTopics is called, and the list passed in is stored by reference, so
 * later changes to it show through getTopics.
 */
public class HuaWeiPushTagResult {
    /**
     * 返回码
     */
    private String code;
    /**
     * 描述
     */
    private String msg;

    /**
     * 标签列表
     */
    private List<Topics> topics;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Topics> getTopics() {
        return topics;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTopics(List<Topics> topics) {
        this.topics = topics;
    }

    /**
     * Both fields are plain strings, so the add date is kept unparsed and any date handling falls
     * to the reader.
     */
    public static class Topics {
        /**
         * 标签添加时间。
         */
        private String addDate;
        /**
         * 标签名称。
         */
        private String name;

        public String getAddDate() {
            return addDate;
        }

        public String getName() {
            return name;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
