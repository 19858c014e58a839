/*
 * Turns a layout id into a rendered share bitmap. It looks up the template class registered for
 * that id in a static table and reuses one cached instance per class. It then sets that instance's
 * scale, text-size level and density and calls its render. An id with no registered class throws
 * ReadyResourceException, and a class that cannot be instantiated yields null.
 */
package app.share.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.lu.ashionweather.R;
import com.lu.ashionweather.share.generator.exception.ReadyResourceException;

import java.util.HashMap;

import app.share.render.template.ShareTemplate;
import app.share.render.template.WeatherCardRenderer;
import app.share.render.template.WeatherShareTemplate;

public class ShareImageFactory {
    /**
     * Filled once in the static block. The key is only used for lookup, because each template
     * inflates whatever layout its own getLayoutRes returns.
     */
    public static SparseArray<Class<? extends ShareTemplate>> templateClasses = new SparseArray<>();
    public static HashMap<Class<ShareTemplate>, ShareTemplate> templateCache = new HashMap<>();


    static {
        templateClasses.append(R.layout.main_share_5_7_daily, WeatherCardRenderer.class);
        templateClasses.append(R.layout.main_share_5_7_daily_1, WeatherShareTemplate.class);
    }


    public static Bitmap createBitmap(Context context, int layout,
                                      int ratio_type, int text_size_level, float density) {
        Class<? extends ShareTemplate> templete = templateClasses.get(layout);
        if (templete == null) {
            throw new ReadyResourceException(
                    context.getResources().getLayout(layout) + "'s Class Object");
        }
        // 如果当前的模板已经被加载过 直接使用即可
        ShareTemplate share_templete = templateCache.get((Class<ShareTemplate>) templete);
        // 未加载过则创建新的模板实例
        if (share_templete == null) {
            try {
                share_templete = templete.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Only instances that were created successfully reach this point and are cached. Because
        // parameters are set again on every call, a reused instance never keeps the previous
        // caller's settings.
        if (share_templete != null) {
            share_templete.setParams(ratio_type, text_size_level, density);
            templateCache.put((Class<ShareTemplate>) templete, share_templete);
            return share_templete.render();
        }
        return null;
    }
}
