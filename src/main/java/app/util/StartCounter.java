/*
 * Counts app starts per day and in total, keeping a NumberOfStartEntity as JSON in preferences
 * under one fixed key. getEntity loads the entity once and caches it. recordStart updates the
 * counters at most once per instance until reset is called, then saves the entity back.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StartCounter {

    public static StartCounter instance;

    public static DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static String formatDay(Date date) {
        return dayFormat.format(date);
    }

    public boolean recorded = false;

    public static StartCounter getInstance() {
        if (instance == null) {
            synchronized (StartCounter.class) {
                if (instance == null) {
                    instance = new StartCounter();
                }
            }
        }
        return instance;
    }

    public final NumberOfStartEntity loadEntity() {
        try {
            String NUMBER_OF_START_STARTACTIVITY = "NUMBER_OF_START_STARTACTIVITY";
            String rec = PrefsUtils.getString(BaseApplication.getAppContext(), NUMBER_OF_START_STARTACTIVITY, "");
            // A stored string is parsed with Gson. When nothing is stored or parsing fails, a
            // fresh entity is returned with number 1 and one day already counted; the failure is
            // logged only once the application is initialized.
            if (!TextUtils.isEmpty(rec)) {
                return new Gson().fromJson(rec, NumberOfStartEntity.class);
            }
        } catch (Exception e) {
            if(BaseApplication.isInitialized()) {
                Logger.info("获取启动封装对象 异常了。。" + CrashHandler.getStackTraceText(e));
            }
        }
        NumberOfStartEntity newEntity = new NumberOfStartEntity();
        newEntity.setNumber(1);
        newEntity.addDayNumber();
        return newEntity;
    }

    public NumberOfStartEntity entity;

    public NumberOfStartEntity getEntity() {
        if (entity == null) {
            entity = loadEntity();
        }
        return entity;
    }

    public final void saveEntity(NumberOfStartEntity entity) {
        String NUMBER_OF_START_STARTACTIVITY = "NUMBER_OF_START_STARTACTIVITY";
        PrefsUtils.putString(BaseApplication.getAppContext(), NUMBER_OF_START_STARTACTIVITY, new Gson().toJson(entity));
    }

    public void recordStart(long now) {
        // Later calls in the same run do nothing, so one start is counted once even if several
        // screens call this.
        if (recorded) return;
        recorded = true;
        //保存今日启动了几次。
        NumberOfStartEntity numberOfStartEntity = getEntity();
        numberOfStartEntity.setNetTimer(now);
        // A first-open time of 1 or less is treated as never set.
        if (numberOfStartEntity.getFirstOpenTime() <= 1) {
            numberOfStartEntity.setFirstOpenTime(now);
        }
        String nowDay = formatDay(new Date(now));
        String day = numberOfStartEntity.getDay();
        // A fresh entity has no day yet, so the first start only records the day and keeps number
        // at 1. Another start on that day raises number to 2.
        if (TextUtils.isEmpty(day)) { //如果还没保存过
            numberOfStartEntity.setDay(nowDay);
        } else {
            if (nowDay.equals(day)) { //如果就是保存的今天
                numberOfStartEntity.setNumber(numberOfStartEntity.getNumber() + 1);
            } else { //如果是保存的日子不是今天
                // On a new day the gap from the saved day is stored, today's count restarts at 1,
                // and one more day is counted.
                numberOfStartEntity.setDiffDay(DateUtils.daysBetween(nowDay, day));
                numberOfStartEntity.setDay(nowDay);
                numberOfStartEntity.setNumber(1);
                numberOfStartEntity.addDayNumber();
            }
        }
        //把“总共启动了几次”的属性，++
        numberOfStartEntity.addAllNumber();
        saveEntity(numberOfStartEntity);
    }

    public void reset() {
        recorded = false;
    }

}
