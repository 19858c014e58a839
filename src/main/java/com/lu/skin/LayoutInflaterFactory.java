/*
 * Hands out LayoutInflaters whose Factory2 is a SkinFactory2 tied to an activity or fragment
 * instance name, so each view they inflate is checked for skinning.
 */
package com.lu.skin;

import android.content.Context;
import android.view.LayoutInflater;

import java.lang.reflect.Field;

public class LayoutInflaterFactory {

    public static LayoutInflater getLayoutInflater(Context context, String activityInstanceName){
        SkinFactory2 factory2 = new SkinFactory2(activityInstanceName);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.setFactory2(factory2);
        return layoutInflater;
    }


    public static LayoutInflater getLayoutInflater(LayoutInflater layoutInflater, String actvityInstanceName, String fragmentInstanceName) {
        try {
            // The platform accepts a factory only once per inflater, so the private factory-set
            // flag is cleared first; if any step throws, the inflater comes back as it was.
            Field mfactory = LayoutInflater.class.getDeclaredField("mFactorySet");
            mfactory.setAccessible(true);
            mfactory.setBoolean(layoutInflater, false);
            layoutInflater.setFactory2(new SkinFactory2(actvityInstanceName, fragmentInstanceName));
        } catch (Exception e) {
        }
        return layoutInflater;
    }
}
