/*
 * Callback that hands back a loaded GaoFenLocationBean.
 */
package com.lu.ashionweather.inter;

import com.lu.ashionweather.bean.gaofen.GaoFenLocationBean;

public interface IGaoFenAqiView {
    void getGaoDeLocationBean(GaoFenLocationBean gaoFenLocationBean);
}
