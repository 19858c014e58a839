package com.lu.push.xiaomi.bean;

import java.util.ArrayList;

/**
 * Reply of the Xiaomi tag server: code 0 means success. data holds the tag list of a query and
 * stays null otherwise.
 */
public class XiaomiPushTagResult {
    /**
     * 请求的结果代码，0 为成功。
     */
    private int code;
    /**
     * 结果描述。
     */
    private String description;
    /**
     * 标签数据。
     */
    private TagData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public TagData getData() {
        return data;
    }

    public void setData(TagData data) {
        this.data = data;
    }

    public static class TagData {
        private ArrayList<String> list;

        public ArrayList<String> getList() {
            return list;
        }

        public void setList(ArrayList<String> list) {
            this.list = list;
        }
    }
}
