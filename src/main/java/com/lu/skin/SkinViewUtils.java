/*
 * Decides during inflation whether a new view takes part in skinning and, if so, builds its
 * SkinView from the layout attributes. Only views whose Skinable isSupport attribute is true are
 * handled; their background and textColor references become resource names with night and product
 * variants, the current mode is applied at once, and the record is appended to the caller's list.
 */
package com.lu.skin;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.lu.autoupdate.R;
import com.lu.readmode.ReadModeManager;

import java.util.ArrayList;

public class SkinViewUtils {

    private static final String NIGHT = "_night";
    private static final String PRO = "_product";

    public static void collectSkinView(Context context, AttributeSet attrs, View view,
                                       ArrayList<SkinView> skinViewCache,ReadModeManager.ReadModeType currentMode) {

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Skinable);
        boolean isSupport = array.getBoolean(R.styleable.Skinable_isSupport, false);
        array.recycle();
        if (isSupport) {
            SkinView skinView = new SkinView();
            skinView.view = view;
            int count = attrs.getAttributeCount();
            for (int i = 0; i < count; i++) {
                String attrName = attrs.getAttributeName(i);
                if ("background".equals(attrName)) {
                    String dayAttrValue = attrs.getAttributeValue(i);
                    // Literal colors (#...) and theme attributes (?...) have no named resource to
                    // swap, so they are skipped.
                    if (dayAttrValue.startsWith("#") || dayAttrValue.startsWith("?")) {
                        continue;
                    } else {
                        // A resource reference appears as @ followed by the decimal id, so
                        // "@2131034123" gives 2131034123.
                        int bgResId = Integer.parseInt(dayAttrValue.substring(1));
                        // An id of 0 refers to no resource, so there is nothing to name.
                        if (bgResId == 0) {
                            continue;
                        }
                        String bgResName = getResourceName(view.getResources(), bgResId);
                        skinView.dayBgResName = bgResName;
                        skinView.nigBgResName = bgResName + NIGHT;
                        skinView.proBgResName = bgResName + PRO;
                        // The type name, drawable or color, later chooses how SkinView looks up
                        // and sets the background.
                        skinView.bgResourceType = view.getResources().getResourceTypeName(bgResId);
                    }
                } else if ("textColor".equals(attrName)) {
                    String dayAttrValue = attrs.getAttributeValue(i);
                    if (dayAttrValue.startsWith("#") || dayAttrValue.startsWith("?")) {
                        continue;
                    } else {
                        int textColorResId = Integer.parseInt(dayAttrValue.substring(1));
                        // If the name cannot be found, an empty string is stored, which SkinView
                        // treats as no text color to change.
                        String resourceName = getResourceName(view.getResources(), textColorResId);
                        skinView.dayTvResName = resourceName;
                        skinView.nigTvResName = resourceName + NIGHT;
                        skinView.proTvResName = resourceName + PRO;
                    }
                }
            }

            // Applying the current mode at once gives views inflated in night or product mode that
            // mode's resources instead of the layout's day ones.
            SkinViewManager.change(skinView,currentMode);
            skinViewCache.add(skinView);
        }

    }

    private static String getResourceName(Resources resources, int id) {
        try {
            String str = resources.getResourceName(id);
            // Keeps only the entry after the slash, so pkg:color/title_text gives title_text.
            return str.substring(str.lastIndexOf("/") + 1);
        } catch (Exception e) {

        }
        return "";
    }

}
