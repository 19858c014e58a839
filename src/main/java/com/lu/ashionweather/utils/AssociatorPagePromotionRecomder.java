/*
 * Eager singleton that caches the member-page promotion bean, persisted as Gson JSON in shared
 * preferences. getRecomderBean loads it once and then returns the cached object. save only writes
 * the preference and does not replace the cached bean, so a new value is seen only by a freshly
 * loaded cache.
 */
package com.lu.ashionweather.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.ashionweather.bean.AssociatorPagePromotionRecomderBean;
import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;
import com.lu.utils.MyExceptionHandler;
import com.lu.utils.SharedPreferenceUtils_Pref;

/**
 * 会员页面推荐语
 */
public class AssociatorPagePromotionRecomder {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static AssociatorPagePromotionRecomder instance = new AssociatorPagePromotionRecomder();

    private AssociatorPagePromotionRecomderBean recomderBean;

    private final String ASSOCIATOR_PAGE_PROMOTION_RECOMDER_BEAN = "ASSOCIATOR_PAGE_PROMOTION_RECOMDER_BEAN";

    public static AssociatorPagePromotionRecomder getInstance() {
        return instance;
    }
    public AssociatorPagePromotionRecomderBean getRecomderBean(){
        if (recomderBean == null){
            // get never returns null, so after the first call this branch is skipped for the life
            // of the instance.
            recomderBean = get();
        }

        return recomderBean;
    }


    public void save(AssociatorPagePromotionRecomderBean recomderBean){

        if (recomderBean == null){
            // A null bean is stored as an empty string, which get treats the same as no saved
            // value.
            SharedPreferenceUtils_Pref.saveString(BaseApplication.getContext(), ASSOCIATOR_PAGE_PROMOTION_RECOMDER_BEAN, "");
        }else {
            SharedPreferenceUtils_Pref.saveString(BaseApplication.getContext(), ASSOCIATOR_PAGE_PROMOTION_RECOMDER_BEAN, new Gson().toJson(recomderBean));
        }
    }

    private AssociatorPagePromotionRecomderBean get(){

        try {
            String recomderBeanJson = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), ASSOCIATOR_PAGE_PROMOTION_RECOMDER_BEAN, "");

            if (!TextUtils.isEmpty(recomderBeanJson)){
                return new Gson().fromJson(recomderBeanJson, AssociatorPagePromotionRecomderBean.class);
            }
        } catch (Exception e) {
            if (BaseApplication.isDebug()){
                LogUtil.i("获取点击次数封装对象 异常了。。" + MyExceptionHandler.getThrowableDetail(e));
            }
        }

        // Reached when nothing is saved or parsing fails, so callers always get a non-null bean
        // with default field values.
        return new AssociatorPagePromotionRecomderBean();
    }

}
