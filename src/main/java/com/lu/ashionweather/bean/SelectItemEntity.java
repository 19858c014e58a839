package com.lu.ashionweather.bean;

/**
 * One item of a choice list: id, name, icon (0 for none) and whether it is checked.
 */
public class SelectItemEntity {
    private String id;
    private String name;
    private int imgResId;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getImgResId() {
        return imgResId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
