package com.lu.push.vivo.bean;

/**
 * Reply of the vivo tag server: result 0 means success, desc tells why it failed.
 */
public class VivoPushTagResult {
    /**
     * 请求的结果代码，0 为成功。
     */
    private int result;
    /**
     * 结果描述。
     */
    private String desc;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
