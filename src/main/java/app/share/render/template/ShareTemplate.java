/*
 * Base class for share-image templates. setParams stores the scale, text-size level and density
 * that subclasses read while drawing. render then asks the subclass for its root layout id and
 * passes it to drawLayout, so setParams must be called before render.
 */
package app.share.render.template;

import android.graphics.Bitmap;

import com.lu.ashionweather.share.generator.exception.ReadyResourceException;

/**
 * 分享图片的模板
 *
 */

public abstract class ShareTemplate {


    //   比例尺      字体大小级别
    public int sizeLevel, layoutMode;
    public float density;

    /**
     * 具体页面图片模板
     * 通过布局id layout_id获取布局
     *
     * @return Bitmap
     */
    public abstract Bitmap drawLayout(int layout_id);

    /**
     * 初始化页面模板的全局配置
     *
     * @param sizeLevel  比例尺
     * @param layoutMode 字体大小级别
     * @param density    屏幕密度
     */
    public void setParams(int sizeLevel, int layoutMode, float density) {
        this.sizeLevel = sizeLevel;
        this.layoutMode = layoutMode;
        this.density = density;
    }

    public Bitmap render() {
        int root_layout_id = getLayoutRes();
        // A zero id means the subclass supplied no layout, so render throws instead of inflating.
        if (root_layout_id == 0) {
            throw new ReadyResourceException(getClass(), "mLayoutRes");
        }
        return drawLayout(root_layout_id);
    }

    public abstract int getLayoutRes();

}
