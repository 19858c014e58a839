/*
 * Decides, once per call, whether to show the open-or-install dialog, using start and cancel
 * counters stored as JSON in preferences. checkShowDialog parses a rule of the form "base+factorx"
 * (default "3+4x") and increments and saves the start count. It then shows the dialog when the
 * count is a multiple of cancels × factor if there were cancels, or of base otherwise. The cancel
 * helpers adjust the counter and save it right away.
 */
package ads.control;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.ShowOpenOrInstallBean;

import app.util.Logger;
import app.util.PrefsUtils;

/**
 * 续安装或激活窗口 显示打开应用或安装应用对话框帮助类
 */

public class ShowOpenOrInstallHelper {
    public static void increaseCancelNumber(ShowOpenOrInstallBean bean){
        bean.setCancelNumber(bean.getCancelNumber()+1);
        saveBean(bean);
    }

    public static void decreaseCancelNumber(ShowOpenOrInstallBean bean){
        // The cancel count never goes below zero.
        if(bean.getCancelNumber()>0) {
            bean.setCancelNumber(bean.getCancelNumber() - 1);
        }
        saveBean(bean);
    }

    public static ShowOpenOrInstallBean loadBean() {
        ShowOpenOrInstallBean bean = new ShowOpenOrInstallBean();
        try {
            String json = PrefsUtils.getString(BaseApplication.getAppContext(), "SHOW_OPEN_OR_INSTALL_APP_ENTITY", "");
            if (!TextUtils.isEmpty(json)) {
                // If parsing throws, the fresh default bean is returned instead.
                bean = new Gson().fromJson(json, ShowOpenOrInstallBean.class);
            }
        } catch (Exception igr) {
        }
        return bean;
    }

    public static ShowOpenOrInstallBean checkShowDialog() {
        try {
            String json = PrefsUtils.getString(BaseApplication.getAppContext(), "AD_INSTALL_LOGIC", "3+4x");
            if (!TextUtils.isEmpty(json)) {
                String[] jsonArr = json.split("\\+");
                int baseNumber = Integer.parseInt(jsonArr[0]);
                // Drops the last character, so "4x" gives 4. A rule with no "+" throws here, and
                // the method then returns null.
                String ssjson = jsonArr[1].substring(0, jsonArr[1].length() - 1);
                int scaleFactor = Integer.parseInt(ssjson);

                ShowOpenOrInstallBean bean = loadBean();
                bean.setStartNumber(bean.getStartNumber()+1);
                bean.setShowDialog(false);

                // Saved before the check, so the reset to 0 below exists only in the returned
                // bean; it is stored only if the caller saves that bean.
                saveBean(bean);

                if(BaseApplication.isInitialized()){
                    Logger.info("广点通广告 断点续安装或激活："+ json +"...."+baseNumber+"....."+scaleFactor+"..启动次数："+bean.getStartNumber());
                }

                if(bean.getCancelNumber()>0 && scaleFactor>0){
                    // For example, with 2 cancels and a factor of 4, the dialog shows when the
                    // start count is a multiple of 8.
                    if(bean.getStartNumber()%(bean.getCancelNumber()*scaleFactor)==0){
                        bean.setStartNumber(0);
                        bean.setShowDialog(true);

                        return bean;
                    }
                }else{
                    // With the default base of 3 and no cancels, the dialog shows at start counts
                    // 3, 6 and so on. A base of 0 throws, which leads to null.
                    if(bean.getStartNumber()%baseNumber==0){
                        bean.setStartNumber(0);
                        bean.setShowDialog(true);

                        return bean;
                    }
                }

                bean.setShowDialog(false);
                return bean;
            }

        } catch (Exception igr) {
        }

        // Null is returned for an empty rule or any parse or arithmetic failure, so callers must
        // handle null.
        return null;
    }

    public static void saveBean(ShowOpenOrInstallBean bean){
        PrefsUtils.putString(BaseApplication.getAppContext(), "SHOW_OPEN_OR_INSTALL_APP_ENTITY", new Gson().toJson(bean));
    }
}
