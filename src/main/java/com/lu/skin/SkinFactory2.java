/*
 * Creates views during layout inflation and records the skinnable ones in the SkinView list that
 * SkinViewMap keeps for one activity or fragment instance name. Each tag is resolved to a class:
 * names without a dot are tried under three platform package prefixes, dotted names are loaded as
 * written, and constructors are cached by tag name for all instances. The read mode is resolved at
 * construction and again only when notifyReadModeChange is called, and it is applied to each
 * collected view as soon as that view is created.
 */
package com.lu.skin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.collection.ArrayMap;

import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;

public class SkinFactory2 implements LayoutInflater.Factory2 {

    private ReadModeManager.ReadModeType readMode;
    //存放当前activity 或者 fragment中的所有可更换样式的view
    private ArrayList<SkinView> skinViewCache;

    public SkinFactory2(String activityInstanceName, String fragmentInstanceName) {
       init(activityInstanceName, fragmentInstanceName);
    }

    public SkinFactory2(String activityInstanceName){
       this(activityInstanceName,null);
    }

    /**
     * With no fragment name the list belongs to the activity; otherwise the fragment is first
     * registered under its activity, so getActivityView also gathers its views, and the list is
     * keyed by the fragment name.
     */
    private void init(String activityInstanceName, String fragmentInstanceName){
        if (TextUtils.isEmpty(fragmentInstanceName)) {
            skinViewCache = SkinViewMap.getIntence().getSkinViewCache(activityInstanceName);
        } else {
            SkinViewMap.getIntence().addFragmentInstanceName(activityInstanceName, fragmentInstanceName);
            skinViewCache = SkinViewMap.getIntence().getSkinViewCache(fragmentInstanceName);
        }
        readMode = ReadModeManager.resolveReadMode(BaseApplication.getContext());
    }

    /**
     * Affects only views inflated after this call; views already collected keep the mode they were
     * given.
     */
    public void notifyReadModeChange() {
        readMode = ReadModeManager.resolveReadMode(BaseApplication.getContext());
    }

    @Override
    public View onCreateView(String s, Context context, AttributeSet attributeSet) {
        // Returning null lets the inflater fall back to its own view creation.
        return null;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // A null result, from an unknown class or a failed constructor, makes the inflater build
        // the view itself, and that view is not collected for skinning.
        View view = createViewFromTag(context, name, attrs);
        if (view != null) {
            SkinViewUtils.collectSkinView(context, attrs, view, skinViewCache, readMode);
        }
        return view;
    }

    /**
     * One argument array is reused for each constructor call, filled just before creation and
     * cleared in finally so the Context and AttributeSet are not kept.
     */
    private final Object[] mConstructorArgs = new Object[2];

    private static final Class<?>[] sConstructorSignature = new Class[]{
            Context.class, AttributeSet.class};

    /**
     * Static and keyed by the tag as written, not the full class name, so a constructor found by
     * one factory is reused by all.
     */
    private static final Map<String, Constructor<? extends View>> sConstructorMap =
            new ArrayMap<String, Constructor<? extends View>>();

    private static final String[] sClassPrefixList = {
            "android.widget.",
            "android.view.",
            "android.webkit."
    };

    private View createViewFromTag(Context context, String name, AttributeSet attrs) {
        // A <view class="..."> tag carries the real class name in its class attribute.
        if (name.equals("view")) {
            name = attrs.getAttributeValue(null, "class");
        }
        try {
            mConstructorArgs[0] = context;
            mConstructorArgs[1] = attrs;
            // A name without a dot, such as TextView, is tried as android.widget.TextView, then
            // android.view.TextView, then android.webkit.TextView; the first that loads wins.
            if (-1 == name.indexOf('.')) {
                for (int i = 0; i < sClassPrefixList.length; i++) {
                    final View view = createView(context, name, sClassPrefixList[i]);
                    if (view != null) {
                        return view;
                    }
                }
                return null;
            }
            return createView(context, name, null);
        } catch (Exception e) {
            return null;
        } finally {
            mConstructorArgs[0] = null;
            mConstructorArgs[1] = null;
        }
    }


    private View createView(Context context, String name, String prefix)
            throws ClassNotFoundException, InflateException {
        // Example: for View, android.widget.View fails to load, the exception is swallowed and
        // null is returned; then android.view.View loads and is cached under View, so later
        // lookups skip the prefixes.
        Constructor<? extends View> constructor = sConstructorMap.get(name);

        try {
            if (constructor == null) {
                // Class not found in the cache, see if it's real, and try to add it
                Class<? extends View> clazz = context.getClassLoader().loadClass(
                        prefix != null ? (prefix + name) : name).asSubclass(View.class);
                constructor = clazz.getConstructor(sConstructorSignature);
                sConstructorMap.put(name, constructor);
            }
            constructor.setAccessible(true);
            return constructor.newInstance(mConstructorArgs);
        } catch (Exception e) {
        }
        return null;
    }

}
