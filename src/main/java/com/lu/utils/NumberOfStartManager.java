/*
 * Counts app launches per day and in total and stores the counts as JSON in shared preferences.
 * getStartEntity loads the entity on first use and keeps it in memory. setDate records one launch
 * for a timestamp and saves it. The isSetTimeTag flag limits counting to once until setDefaultTag
 * clears it.
 */
package com.lu.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;


public class NumberOfStartManager {


    private static final String NUMBER_OF_START_STARTACTIVITY = "NUMBER_OF_START_STARTACTIVITY";

    /**
     * Days are compared as yyyy-MM-dd strings in the default time zone, so two timestamps on the
     * same local date count as the same day.
     */
    private static DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    private static NumberOfStartManager instance;


    private NumberOfStartManager()
    {
    }

    public static NumberOfStartManager getInstance()
    {
        if (instance == null)
        {
            synchronized (NumberOfStartManager.class)
            {
                if (instance == null)
                {
                    instance = new NumberOfStartManager();
                }
            }
        }
        return instance;
    }
    private NumberOfStartEntity entity;

    private boolean isSetTimeTag = false;

    public void setDefaultTag(){
        isSetTimeTag = false;
    }
    public NumberOfStartEntity getStartEntity(){
        if(entity==null){
            entity = getNumberOfStartEntity();
        }
        return entity;
    }

    /**
     * With no stored day, only the day is set. The same day increments the count, for example 3 to
     * 4. A new day stores the gap from DateUtils.getDayDiff, resets the count to 1 and bumps the
     * day count. A firstOpenTime of 1 or less counts as unset. The total grows on every path.
     */
    public void setDate(long time){
        if(isSetTimeTag){
            return;
        }
        isSetTimeTag = true;

        NumberOfStartEntity entity = getStartEntity();
        entity.setNetTimer(time);

        if(entity.getFirstOpenTime()<=1){
            entity.setFirstOpenTime(time);
        }

        String day = getDateYearMonthDay(new Date(time));

        String oldDay = entity.getDay();
        if(TextUtils.isEmpty(oldDay)){
            entity.setDay(day);
        }else {
            if(day.equals(oldDay)){
                entity.setNumber(entity.getNumber()+1);

            }else{

                entity.setDiffDay(DateUtils.getDayDiff(day,oldDay));

                entity.setDay(day);
                entity.setNumber(1);
                entity.addDayNumber();

            }
        }
        entity.addAllNumber();
        saveNumberOfStartEntity(entity);
    }

    /**
     * When nothing is stored or parsing throws, a fresh entity starts with count 1 and one day
     * counted, so its first setDate only sets the day.
     */
    private NumberOfStartEntity getNumberOfStartEntity(){
        NumberOfStartEntity numberOfStartEntity;
        try{
            String json = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(),
                    NUMBER_OF_START_STARTACTIVITY, "");
            if (!TextUtils.isEmpty(json))
            {
                return new Gson().fromJson(json, NumberOfStartEntity.class);
            }

        }catch (Exception e){
            if(BaseApplication.isDebug()){
                LogUtil.i("获取启动封装对象 异常了。。"+MyExceptionHandler.getThrowableDetail(e));
            }

        }
        numberOfStartEntity = new NumberOfStartEntity();
        numberOfStartEntity.setNumber(1);
        numberOfStartEntity.addDayNumber();

        return numberOfStartEntity;
    }

    private void saveNumberOfStartEntity(NumberOfStartEntity entity){
        SharedPreferenceUtils_Pref.saveString(
                BaseApplication.getContext(),
                NUMBER_OF_START_STARTACTIVITY,
                new Gson().toJson(entity));
    }

    private static String getDateYearMonthDay(Date date) {
        return df.format(date);
    }

}
