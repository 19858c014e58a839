/*
 * Counts app launches in a ShowOpenOrInstallBean, stored as Gson JSON in preferences, and decides
 * on each launch whether to show the install-or-activate dialog. The "N+Mx" config sets the
 * interval: every N launches when nothing was cancelled, otherwise every cancelCount×M launches.
 * cancelSave raises the cancel count and so lengthens the interval; confmSave lowers it. Every
 * method that changes the bean saves it again under the same key.
 */
package com.lu.figerflyads.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.ShowOpenOrInstallBean;
import com.lu.utils.LogUtil;
import com.lu.utils.SharedPreferenceUtils_Pref;

/**
 * 根据启动次数和取消次数，判断是否展示安装或激活的弹框
 */

public class AdShowOpenOrInstallUtils {
    private static final String SHOW_OPEN_OR_INSTALL_APP_ENTITY = "SHOW_OPEN_OR_INSTALL_APP_ENTITY";

    private static final String SHOW_OPEN_OR_INSTALL = "SHOW_OPEN_OR_INSTALL";



    /**
     * 启动次数自增，并根据配置判断本次是否展示弹框
     */
    public static ShowOpenOrInstallBean getShowBean() {
        try {
            //配置格式 N+Mx，例如 3+4x
            String onMin = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "AD_INSTALL_LOGIC", "3+4x");
            if (!TextUtils.isEmpty(onMin)){
                // Default "3+4x" splits into ["3", "4x"]; dropping the last character of "4x"
                // leaves "4", so min = 3 and x = 4.
                String[] ons = onMin.split("\\+");
                int min = Integer.parseInt(ons[0]);//未取消过时的弹框间隔次数
                String xs = ons[1].substring(0,ons[1].length()-1);
                int x = Integer.parseInt(xs);
                ShowOpenOrInstallBean entity  = get();
                //开启次数自增 1次
                entity.setStartNumber(entity.getStartNumber()+1);

                entity.setShowDialog(false);
                // The raised count is saved before the decision. When a dialog is chosen, the
                // reset to 0 on the returned entity is persisted only if the caller later saves
                // it, for example through cancelSave or confmSave.
                save(entity);
                if (BaseApplication.isDebug()){
                    LogUtil.i("广点通广告 断点续安装或激活："+onMin+"...."+min+"....."+x+"..启动次数："+entity.getStartNumber());
                }
                // With 2 cancels and x = 4, the dialog shows when the start count reaches a
                // multiple of 8. With no cancels, it uses min, which by default is every third
                // launch.
                if (entity.getCancelNumber()>0&&x>0){//取消过 并且 x>0
                    if (entity.getStartNumber()%(entity.getCancelNumber()*x)==0){//是否弹框
                        //重置为0 重新计算
                        entity.setStartNumber(0);
                        entity.setShowDialog(true);
                        return entity;
                    }else{
                        entity.setShowDialog(false);
                        return entity;
                    }
                }else{
                    if (entity.getStartNumber()%min==0){//是否弹框
                        //重置为0 重新计算
                        entity.setStartNumber(0);
                        entity.setShowDialog(true);
                        return entity;
                    }else{
                        entity.setShowDialog(false);
                        return entity;
                    }
                }


            }
        } catch (Exception e) {

        }
        // Reached when the config is empty or any step throws, for example a malformed config or
        // min of 0; the caller then gets null.
        return null;
    }



    /**
     * 获取对象
     *
     * @return
     */
    public static ShowOpenOrInstallBean get() {
        try {
            // Missing or unparseable JSON falls back to a new bean.
            String json = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), SHOW_OPEN_OR_INSTALL_APP_ENTITY, "");
            if (!TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, ShowOpenOrInstallBean.class);
            }
        } catch (Exception e) {

        }
        return new ShowOpenOrInstallBean();
    }

    /**
     * 取消安装
     */
    public static void cancelSave(ShowOpenOrInstallBean entity) {
        // Each cancel adds one, which stretches the next interval by x launches.
        entity.setCancelNumber(entity.getCancelNumber()+1);
        save(entity);
    }
    /**
     * 确认安装
     */
    public static void confmSave(ShowOpenOrInstallBean entity) {
        //确认安装时撤销一次之前的取消次数
        if (entity.getCancelNumber()>0){
            // The count never drops below zero.
            entity.setCancelNumber(entity.getCancelNumber()-1);
        }
        save(entity);
    }

    /**
     * 保存对象
     *
     * @param entity
     */
    public static void save(ShowOpenOrInstallBean entity) {
        SharedPreferenceUtils_Pref.saveString(BaseApplication.getContext(), SHOW_OPEN_OR_INSTALL_APP_ENTITY, new Gson().toJson(entity));
    }

}
