/*
 * Keeps a count of member-entry clicks in preferences under one key: the reset method writes 0,
 * and countAssociatorEntry reads the stored value (0 if none), stores it plus one when asked, and
 * returns the value after any increment.
 */
package app.weather.ui;

import com.lu.base.BaseApplication;

import app.stat.PrefsUtil;

/**
 * 记录会员入口按钮点击的进入统计
 *
 */
public class AssociatorCounter {

    /**
     * 清空会员界面进入的次数
     */
    public static void resetAssociatorCount() {
        PrefsUtil.putInt(BaseApplication.getAppContext(), "INTO_ASSOCIATOR_NUMVER", 0);
    }

    /**
     * 记录会员入口按钮点击的进入次数
     *
     * @param addOne true：进入个数加1；false：只返回进入个数
     * @return 进入个数
     */
    public static int countAssociatorEntry(boolean addOne) {
        int into_numb =
                PrefsUtil.getInt(BaseApplication.getAppContext(), "INTO_ASSOCIATOR_NUMVER", 0);
        if (addOne) {
            into_numb++;
            PrefsUtil.putInt(BaseApplication.getAppContext(), "INTO_ASSOCIATOR_NUMVER",
                    into_numb);
        }
        // On an empty store, countAssociatorEntry(true) returns 1 and countAssociatorEntry(false)
        // returns 0.
        return into_numb;
    }


}
