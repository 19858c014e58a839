package com.lu.figerflyads.bean;

import com.lu.base.BaseApplication;
import com.lu.utils.DeviceUtil;

/**
 * Where a click on an ad happened, for the __DOWN_X__ … __HEIGHT__ macros of a BeiYe click report.
 * Coordinates are view-local pixels; -999 stands for a coordinate that is not known.
 */
public class BeiYeReportPositionBean {
    public static final int UNKNOWN = -999;

    private int down_x = UNKNOWN;
    private int down_y = UNKNOWN;
    private int up_x = UNKNOWN;
    private int up_y = UNKNOWN;
    private int width = UNKNOWN;
    private int height = UNKNOWN;
    private boolean shake;
    private int shakeX;
    private int shakeY;
    private int shakeZ;

    /**
     * For clicks that an SDK handles itself, so no touch was seen: the coordinates stay unknown and
     * the size is the screen's.
     */
    public static BeiYeReportPositionBean createBean(AdParameter adParameter) {
        BeiYeReportPositionBean bean = new BeiYeReportPositionBean();
        if (BaseApplication.getContext() != null) {
            bean.setWidth(DeviceUtil.getScreenWidth(BaseApplication.getContext()));
            bean.setHeight(DeviceUtil.getScreenHeight(BaseApplication.getContext()));
        }
        return bean;
    }

    public int getDown_x() {
        return down_x;
    }

    public void setDown_x(int down_x) {
        this.down_x = down_x;
    }

    public int getDown_y() {
        return down_y;
    }

    public void setDown_y(int down_y) {
        this.down_y = down_y;
    }

    public int getUp_x() {
        return up_x;
    }

    public void setUp_x(int up_x) {
        this.up_x = up_x;
    }

    public int getUp_y() {
        return up_y;
    }

    public void setUp_y(int up_y) {
        this.up_y = up_y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public int getShakeX() {
        return shakeX;
    }

    public void setShakeX(int shakeX) {
        this.shakeX = shakeX;
    }

    public int getShakeY() {
        return shakeY;
    }

    public void setShakeY(int shakeY) {
        this.shakeY = shakeY;
    }

    public int getShakeZ() {
        return shakeZ;
    }

    public void setShakeZ(int shakeZ) {
        this.shakeZ = shakeZ;
    }
}
