/*
 * Fills the current-conditions detail rows (wind, speed, feels-like, visibility, pressure, rain,
 * humidity, sunrise, sunset) inside a parent view, using one NowInfo snapshot and one
 * DailyForecastInfo. createView builds each row's label and value text and hands it to
 * setViewData, which finds the included row layout by id and writes its two TextViews. The isKm
 * flag picks metric units or mile/inch values converted through Utils. getFeelesTem picks
 * Fahrenheit or Celsius from the user's locale checks and a stored preference.
 */
package com.lu.ashionweather.module;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;

public class CurrentMeteoroModuleEn {

    private Context context;
    private View parentView;
    private NowInfo nowInfo;
    private DailyForecastInfo dailyForecastInfo;
    /**
     * When true, speed, visibility and rain are shown as km/h, km and mm; when false they pass
     * through Utils.kM2mi or Utils.mm2in and get mi/h, mi and in suffixes.
     */
    private boolean isKm;

    /**
     * Only stores references, so nowInfo and dailyForecastInfo must be non-null by the time
     * createView runs.
     */
    public CurrentMeteoroModuleEn(Context context, View parentView, NowInfo nowInfo, DailyForecastInfo dailyForecastInfo, boolean isKm){
        this.parentView = parentView;
        this.dailyForecastInfo = dailyForecastInfo;
        this.nowInfo = nowInfo;
        this.context = context;
        this.isKm = isKm;
    }

    /**
     * Every row reuses the same name and content child ids; only the include id differs, because
     * setViewData scopes its lookup to that include. Nothing here catches exceptions, so a failing
     * row stops the rows after it.
     */
    public void createView(){
        // Wind text is the scale value, one space, then the direction text from Utils.getWindDir.
        setViewData(R.id.include_wind, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_wind), nowInfo.getSc() + " " +  Utils.getWindDir(nowInfo.getDir()));

        if (isKm){
            // The log line only runs in debug builds and prints the same value the row then shows.
            if (BaseApplication.isDebug()){
                LogUtil.e("RFV","-风速-->" + nowInfo.getSpd() + "km/h");
            }
            setViewData(R.id.include_speed, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_speed), nowInfo.getSpd() + "km/h");
        }else {
            if (BaseApplication.isDebug()){
                LogUtil.e("RFV","-风速-->" + Utils.kM2mi(nowInfo.getSpd()) + "mi/h");
            }
            setViewData(R.id.include_speed, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_speed), Utils.kM2mi(nowInfo.getSpd()) + "mi/h");
        }

        setViewData(R.id.include_details_feeles, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_feeles), getFeelesTem());

        if (isKm){
            if(BaseApplication.isDebug()){
                LogUtil.e("RFV","-可见度-->" + nowInfo.getVis() + "km");
            }
            setViewData(R.id.include_details_visibility, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_visibility), nowInfo.getVis() + "km");
        }else {
            if (BaseApplication.isDebug()){
                LogUtil.e("RFV","-可见度-->" + Utils.kM2mi(nowInfo.getVis()) + "mi");
            }
            setViewData(R.id.include_details_visibility, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_visibility), Utils.kM2mi(nowInfo.getVis()) + "mi");
        }

        // Pressure has no unit switch and always gets the hpa suffix, whatever isKm is.
        setViewData(R.id.include_details_pressure, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_pressure), nowInfo.getPres() + "hpa");

        if (isKm){
            if (BaseApplication.isDebug()){
                LogUtil.e("RFV","--降雨量->" + nowInfo.getPcpn() + "mm");
            }
            setViewData(R.id.include_details_rain, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_rain), nowInfo.getPcpn() +  "mm");
        }else {
            if (BaseApplication.isDebug()){
                LogUtil.e("RFV","--降雨量->" + Utils.mm2in(nowInfo.getPcpn()) + "in");
            }
            setViewData(R.id.include_details_rain, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_rain), Utils.mm2in(nowInfo.getPcpn()) +  "in");
        }

        setViewData(R.id.include_details_humidity, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_humidity), nowInfo.getHum() + "%");
        // Sunrise and sunset come from the daily forecast, not from nowInfo, and are shown without
        // formatting.
        setViewData(R.id.include_sunrise, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_sunrise), dailyForecastInfo.getSr());
        setViewData(R.id.include_sunset, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_sunset), dailyForecastInfo.getSs());
    }

    /**
     * Finds the include first and then searches only inside it, so duplicate child ids in
     * different rows do not clash; the cast throws if the include root is not a RelativeLayout.
     */
    private void setViewData(final int resViewId, final int nameId, final int contentId, final String name, final String content){
        RelativeLayout include = ((RelativeLayout) parentView.findViewById(resViewId));

        TextView tv_name = (TextView) include.findViewById(nameId);
        TextView tv_content = (TextView) include.findViewById(contentId);

        tv_name.setText(name);
        tv_content.setText(content);
    }

    /**
     * Non-English users always get Celsius. English users get Fahrenheit unless ISSHOWCTEM is
     * true; when it is unset it defaults to !isUSAUser, so a non-US English user sees Celsius and
     * a US user sees Fahrenheit.
     */
    private String getFeelesTem(){
        String str_feeles;
        if (Utils.isEnUser()){
            str_feeles = Utils.c2F(nowInfo.getFl()) + "℉";
            // Reads the preference through the application context, not the context field.
            if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), AppConstant.StaticVariable.ISSHOWCTEM, !Utils.isUSAUser())){
                str_feeles = nowInfo.getFl() + "℃";
            }
        }else {
            str_feeles = nowInfo.getFl() + "℃";
        }

        return str_feeles;
    }

}
