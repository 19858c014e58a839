package com.valletix.widget.wheelpicker.view;

/**
 *轮子适配器接口
 */
public interface WheelAdapter {

    /**
     * 指定索引处的项
     * @param index item index
     * @return item or null
     */
    String getItem(int index);

    /**
     * 在适配器中获取项数
     * @return 集合中的项目数
     */
    int getItemsCount();

    /**
     * 返回项目中最大的行数
     * @return maximum value
     */
    int getMaximumLength();
}
