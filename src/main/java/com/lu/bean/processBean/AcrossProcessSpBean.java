/*
 * Carries a process name and an AcrossProcessSpDataChange value; the constructor leaves the public
 * textSize field null until a caller assigns it.
 */
package com.lu.bean.processBean;

import com.lu.LiveDataBusConstant;

public class AcrossProcessSpBean {
    public String processName;
    public LiveDataBusConstant.LiveDataBusValue.AcrossProcessSpDataChange acrossProcessSpDataChange;
    public String textSize;

    public AcrossProcessSpBean(String processName, LiveDataBusConstant.LiveDataBusValue.AcrossProcessSpDataChange acrossProcessSpDataChange) {
        this.processName = processName;
        this.acrossProcessSpDataChange = acrossProcessSpDataChange;
    }
}
