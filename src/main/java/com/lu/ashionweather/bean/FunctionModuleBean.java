/*
 * Wraps a list of AppEntity results. The getter never returns null: when no list is set it hands
 * back a fresh empty list, and additions to that list are not kept in the bean.
 */
package com.lu.ashionweather.bean;

import com.lu.ashionweather.bean.apprecommend.AppEntity;

import java.util.ArrayList;
import java.util.List;

public class FunctionModuleBean {

    private List<AppEntity> resultMsg;

    public FunctionModuleBean(List<AppEntity> resultMsg) {
        this.resultMsg = resultMsg;
    }

    public List<AppEntity> getResultMsg() {
        return resultMsg == null ? new ArrayList<>() : resultMsg;
    }

    public void setResultMsg(List<AppEntity> resultMsg) {
        this.resultMsg = resultMsg;
    }
}
