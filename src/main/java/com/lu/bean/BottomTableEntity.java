/*
 * Holds one bottom tab as read-only fields: its id and name, an ImageEntity with the selected and
 * unselected icon addresses, and the promotions shown under it.
 */
package com.lu.bean;

import java.util.List;

/**
 * 底部栏目：类型、名称、选中/未选中图标和栏目下的推广列表。
 */
public class BottomTableEntity {

    private String typeId;
    private String typeName;
    private ImageEntity imageDoubleEntity;
    /**
     * getAdvertsSet returns this list itself, so changes made through it alter the tab.
     */
    private List<BottomTableAdEntity> advertsSet;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public ImageEntity getImageDoubleEntity() {
        return imageDoubleEntity;
    }

    public List<BottomTableAdEntity> getAdvertsSet() {
        return advertsSet;
    }

    public static class ImageEntity {
        private String imgSelected;
        private String imgUnselected;

        public String getImgSelected() {
            return imgSelected;
        }

        public String getImgUnselected() {
            return imgUnselected;
        }
    }
}
