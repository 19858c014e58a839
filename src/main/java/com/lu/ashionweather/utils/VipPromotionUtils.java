/*
 * Parses a VIP promotion rule string and decides, from cumulative usage days, whether to request
 * promotion data and whether to show a promotion dialog. The rule is stored with saveRule and
 * getRule, then passed to analyzingRule. That method fills the tag, the usage-day threshold and
 * the dialog days, then takes one of two branches: users with a phone number and Vip_Status 2
 * count days since expiry in a per-phone JSON record, and everyone else uses total usage days.
 * Results are read through isRequestPromotionVip, isShowDialog and getPromotionTag.
 * changeShowStatusAndSave records a shown dialog so the same day count does not show it again.
 */
package com.lu.ashionweather.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.VipExpirationEntity;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;
import com.lu.utils.LogUtil;
import com.lu.utils.MyExceptionHandler;
import com.lu.utils.NumberOfStartManager;
import com.lu.utils.SharedPreferenceUtils_Pref;

public class VipPromotionUtils {

    private final String USE = "use_";
    private final String DISPLAY_RULE = "displayRule_";
    public static final String PROMOTION_SWITCH = "switch_off";
    public static final String PROMOTION_TAG = "promotionTag_";
    private  static final String VIP_EXPIRATION_ENTITY = "VIP_EXPIRATION_ENTITY_";
    private final String VIP_PROMOTION_RULE = "VIP_PROMOTION_RULE";
    /**
     * Preference key holding the usage-day count on which the non-member dialog was last shown; -1
     * means none.
     */
    private static final String VIP_PROMOTION_SHOW_DAILOG_DAY = "VIP_PROMOTION_SHOW_DAILOG_DAY";

    private static VipPromotionUtils instance;
    private String promotionTag;
    private String useDay;
    private String displayRule;
    private boolean requestPromotionVip;
    private boolean showDialog;
    /**
     * Set only in the expired-member branch of analyzingRule; changeShowStatusAndSave uses its
     * presence to decide which record to update.
     */
    private VipExpirationEntity expirationEntity;


    public static VipPromotionUtils getInstance() {
        if (instance == null) {
            instance = new VipPromotionUtils();
        }
        return instance;
    }

    public void saveRule(String rule) {
        SharedPreferenceUtils.saveString(BaseApplication.getContext(), VIP_PROMOTION_RULE, rule);
    }

    public String getRule() {
        return SharedPreferenceUtils.getString(BaseApplication.getContext(), VIP_PROMOTION_RULE, "");
    }

    public boolean isRequestPromotionVip() {
        return requestPromotionVip;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    /**
     * Example: "promotionTag_spring;use_3;displayRule_3_7" gives tag "spring", useDay "3" and
     * displayRule "3_7". A rule without ";" is not split at all. A "switch_off" segment ends the
     * method at once, leaving the request and dialog flags as they were.
     */
    public void analyzingRule(String rule) {
        if (!TextUtils.isEmpty(rule) && rule.contains(";")) {
            String[] split = rule.split(";");
            for (String s : split) {
                if (s.startsWith(PROMOTION_TAG)) {
                    promotionTag = s.substring(PROMOTION_TAG.length());
                } else if (s.startsWith(USE)) {
                    useDay = s.substring(USE.length());
                } else if (s.startsWith(DISPLAY_RULE)) {
                    displayRule = s.substring(DISPLAY_RULE.length());
                } else if (s.equals(PROMOTION_SWITCH)) {
                    return;
                }
            }
        }

        if (BaseApplication.isDebug()) {
            LogUtil.i("会员促销 活动标签：" + promotionTag + " 开始使用天数：" + useDay + " 弹框规则：" + displayRule);
        }

        if (TextUtils.isEmpty(promotionTag) || TextUtils.isEmpty(useDay)) {
            return;
        }
        // A non-numeric threshold becomes 0 through getInt, so it also stops the method here.
        int useDayInt = getInt(useDay);
        if (useDayInt <= 0) {
            return;
        }

        if (!TextUtils.isEmpty(UserInfo.User_Phone) && UserInfo.Vip_Status == 2) {
            //已过期会员 （判断是否弹框）
            NumberOfStartManager instance = NumberOfStartManager.getInstance();
            NumberOfStartEntity startEntity = instance.getStartEntity();
            expirationEntity = getVipExpirationEntity(startEntity.getDayNumber(), UserInfo.User_Phone);
            if (BaseApplication.isDebug()) {
                LogUtil.i("会员促销 (过期会员)累计过期使用天数：" + expirationEntity.getExpirationDay());
            }
            // Requesting starts once expired-usage days reach the threshold. The dialog flag comes
            // from the entity, which getVipExpirationEntity sets true only when that day count is
            // listed in displayRule.
            if (expirationEntity.getExpirationDay() >= useDayInt) {
                requestPromotionVip = true;
                showDialog = expirationEntity.isShow();
            }

            if (BaseApplication.isDebug()) {
                LogUtil.i("会员促销 (过期会员)是否请求：" + requestPromotionVip + " 是否显示弹框：" + showDialog);
            }
        } else {
            //未开通会员
            NumberOfStartManager instance = NumberOfStartManager.getInstance();
            NumberOfStartEntity startEntity = instance.getStartEntity();
            if (BaseApplication.isDebug()) {
                LogUtil.i("会员促销 (未开通)累计使用天数：" + startEntity.getDayNumber());
            }
            if (startEntity.getDayNumber() >= useDayInt) {
                requestPromotionVip = true;
                //当前的累计使用天数是否要弹框
                int dayNumber = startEntity.getDayNumber();
                // A listed day shows the dialog only if it was not already shown on that same day
                // count, which changeShowStatusAndSave records. Example with displayRule "3_7" and
                // day count 7: a saved day of 3 gives true, and a saved day of 7 gives false.
                if(dayNumber != getShowDialogDay()){
                    showDialog = isConatin(getVipExpirationPromotionDay() , dayNumber);
                }else{
                    showDialog = false;
                }
            }

            if (BaseApplication.isDebug()) {
                LogUtil.i("会员促销 (未开通)是否请求：" + requestPromotionVip + " 是否显示弹框：" + showDialog);
            }
        }
    }

    //获取过期会员的累计使用时间（过期会员）
    private VipExpirationEntity getVipExpirationEntity(int dayNumber, String phoneNum) {
        // When nothing is stored, get returns a new entity with day number 0, so the first
        // sighting counts as one expired day. Later calls add the change in total usage days:
        // stored day 10 with 2 expired days and current day 13 gives 13 - 10 + 2 = 5. The show
        // flag is recomputed and saved only when the day count changes.
        VipExpirationEntity vipExpirationEntity = get(phoneNum);
        //如果累计使用次数一致，就不再计算过期时长
        if (vipExpirationEntity != null && vipExpirationEntity.getDayNumber() != dayNumber) {
            int expirationDay = 1; //默认为1
            if (vipExpirationEntity.getDayNumber() > 0) {
                expirationDay = dayNumber - vipExpirationEntity.getDayNumber() + vipExpirationEntity.getExpirationDay();
            }

            if (BaseApplication.isDebug()) {
                LogUtil.i("会员过期使用天数" + expirationDay);
            }

            vipExpirationEntity.setDayNumber(dayNumber);
            vipExpirationEntity.setExpirationDay(expirationDay);

            expirationDay = vipExpirationEntity.getExpirationDay();
            vipExpirationEntity.setShow(isConatin(getVipExpirationPromotionDay(), expirationDay));

            save(vipExpirationEntity);
        }
        return vipExpirationEntity;
    }

    /**
     * A missing value or a read or parse error falls back to a new entity holding only the phone
     * number.
     */
    public VipExpirationEntity get(String phoneNum) {
        try {
            String string = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), VIP_EXPIRATION_ENTITY + phoneNum, "");
            if (!TextUtils.isEmpty(string)) {
                Gson gson = new Gson();
                return gson.fromJson(string, VipExpirationEntity.class);
            }
        } catch (Exception e) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("获取启动封装对象 异常了。。" + MyExceptionHandler.getThrowableDetail(e));
            }
        }
        VipExpirationEntity entity = new VipExpirationEntity();
        entity.setPhoneNum(phoneNum);
        return entity;
    }

    private void save(VipExpirationEntity vipExpirationEntity) {
        // Records without a phone number are not stored, because the phone number is part of the
        // key.
        if (vipExpirationEntity == null || TextUtils.isEmpty(vipExpirationEntity.getPhoneNum())) {
            return;
        }
        SharedPreferenceUtils_Pref.saveString(BaseApplication.getContext(),
                VIP_EXPIRATION_ENTITY + vipExpirationEntity.getPhoneNum(), new Gson().toJson(vipExpirationEntity));
    }

    private int getShowDialogDay(){
        return SharedPreferenceUtils_Pref.getInt( BaseApplication.getContext() , VIP_PROMOTION_SHOW_DAILOG_DAY ,  -1);
    }

    private void saveShowDialogDay(int day){
        SharedPreferenceUtils_Pref.saveInt( BaseApplication.getContext() , VIP_PROMOTION_SHOW_DAILOG_DAY ,  day );
    }

    /**
     * Empties the per-phone record and resets the saved dialog day to -1, so expiry counting and
     * the non-member dialog history both start over.
     */
    public void clearVipExpirationMessage(String phoneNum) {
        if (!TextUtils.isEmpty(phoneNum)) {
            SharedPreferenceUtils_Pref.saveString(BaseApplication.getContext(), VIP_EXPIRATION_ENTITY + phoneNum, "");
        }
        saveShowDialogDay(-1);
    }

    /**
     * Splits displayRule on "_" into day numbers, with non-numeric parts becoming 0; "3_x_7" gives
     * {3, 0, 7}. Returns null when no rule is set, and isConatin treats null as no match.
     */
    private int[] getVipExpirationPromotionDay() {
        if (!TextUtils.isEmpty(displayRule)) {
            String[] split = displayRule.split("_");
            if (split != null && split.length > 0) {
                int[] arrays = new int[split.length];
                for (int i = 0; i < arrays.length; i++) {
                    //非数字按0处理
                    arrays[i] = getInt(split[i]);
                }
                return arrays;
            }
        }
        return null;
    }

    /**
     * Returns 0 for null, empty or unparsable text.
     */
    private static int getInt(String msg) {
        try {
            if (!TextUtils.isEmpty(msg)) {
                return Integer.parseInt(msg);
            }
        } catch (Exception e) {
            //ignore
        }
        return 0;
    }

    private static boolean isConatin(int[] arrays, int value) {
        if (arrays != null && arrays.length > 0) {
            for (int i = 0; i < arrays.length; i++) {
                if (arrays[i] == value) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Call after a dialog is shown. An expired member's record gets show false, so it stays hidden
     * until the expired-day count changes. Otherwise the current usage-day count is saved so that
     * day does not trigger the dialog again.
     */
    public void changeShowStatusAndSave() {
        if(expirationEntity != null ){
            //过期会员弹框
            expirationEntity.setShow(false);
            save(expirationEntity);
        }else{
            //未开通会员弹框
            NumberOfStartManager instance = NumberOfStartManager.getInstance();
            NumberOfStartEntity startEntity = instance.getStartEntity();
            saveShowDialogDay(startEntity.getDayNumber());
        }

    }
}
