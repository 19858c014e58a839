/*
 * Fills a three-by-three grid of current weather details under a parent view, with sunrise, sunset
 * and feels-like in the first row, wind, speed and visibility in the second, and pressure,
 * humidity and rain in the third. initView resolves every row, cell and cell child into fields.
 * createView then sets icons, fixed English titles and values from NowInfo and DailyForecastInfo.
 * Values always use metric suffixes, except feels-like, which switches between Fahrenheit and
 * Celsius.
 */
package com.lu.ashionweather.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;

public class MeteoroModuleEn {

    private View parentView;
    private NowInfo nowInfo;
    private DailyForecastInfo dailyForecastInfo;

    /**
     * Row containers found by meteoroLine1..3; each holds three cells with the ids
     * meteoroElement1..3.
     */
    private View meteoroL1;             //横幅1
    private View meteoroL2;             //横幅2
    private View meteoroL3;             //横幅3

    private View meteoroEle1L1;
    private View meteoroEle2L1;
    private View meteoroEle3L1;

    private View meteoroEle1L2;
    private View meteoroEle2L2;
    private View meteoroEle3L2;

    private View meteoroEle1L3;
    private View meteoroEle2L3;
    private View meteoroEle3L3;

    /**
     * Cell fields carry the cell position before the row: no digit for the first cell, 2 or 3 for
     * the others, and L1..L3 for the row.
     */
    private ImageView imageViewL1;
    private ImageView imageView2L1;
    private ImageView imageView3L1;

    private TextView detailTextL1;
    private TextView detailText2L1;
    private TextView detailText3L1;

    private TextView titleTextL1;
    private TextView titleText2L1;
    private TextView titleText3L1;

    private ImageView imageViewL2;
    private ImageView imageView2L2;
    private ImageView imageView3L2;

    private TextView detailTextL2;
    private TextView detailText2L2;
    private TextView detailText3L2;

    private TextView titleTextL2;
    private TextView titleText2L2;
    private TextView titleText3L2;

    private ImageView imageViewL3;
    private ImageView imageView2L3;
    private ImageView imageView3L3;

    private TextView detailTextL3;
    private TextView detailText2L3;
    private TextView detailText3L3;

    private TextView titleTextL3;
    private TextView titleText2L3;
    private TextView titleText3L3;

    /**
     * Only stores references; the views are looked up later in createView through initView.
     */
    public MeteoroModuleEn(View parentView, NowInfo nowInfo, DailyForecastInfo dailyForecastInfo){
        this.parentView = parentView;
        this.nowInfo = nowInfo;
        this.dailyForecastInfo = dailyForecastInfo;
    }

    /**
     * 填充当前气象详情（日出日落、体感温度、风、能见度、气压、湿度、降雨量）
     */
    public void createView(){
        // Everything runs in one try, so a missing view or null data prints the stack trace and
        // leaves every cell after the failing statement unfilled.
        try{
            // Must come first, because every setter below uses fields that initView assigns.
            initView();

            // Only three of the nine icons are set here; the other cells keep whatever image their
            // layout gives them.
            imageView3L1.setImageResource(R.drawable.weather_meteoro_fl);   // fl
            imageViewL2.setImageResource(R.drawable.weather_meteoro_dir);   // 风向
            imageView2L3.setImageResource(R.drawable.weather_meteoro_hum);  // 相对湿度
            
            // Titles are literal English strings rather than string resources.
            titleTextL1.setText("Sunrise");
            titleText2L1.setText("Sunset");
            titleText3L1.setText("Feels like");

            titleTextL2.setText("Wind");
            titleText2L2.setText("Speed");
            titleText3L2.setText("Visibility");

            titleTextL3.setText("Pressure");
            titleText2L3.setText("Humidity");
            titleText3L3.setText("Rain");

            detailTextL1.setText(dailyForecastInfo.getSr());    // 日出
            detailText2L1.setText(dailyForecastInfo.getSs());   // 日落
            // English users default to Fahrenheit, but ISSHOWCTEM switches them to Celsius. When
            // it is unset, that flag defaults to !isUSAUser, so only US users see Fahrenheit by
            // default; the preference is read through the title view's context.
            if (Utils.isEnUser()){
                detailText3L1.setText(Utils.c2F(nowInfo.getFl()) + "℉");
                if (SharedPreferenceUtils.getBoolean(titleTextL1.getContext(),AppConstant.StaticVariable.ISSHOWCTEM,!Utils.isUSAUser())){
                    detailText3L1.setText(nowInfo.getFl() + "℃");
                }
            }else {
                detailText3L1.setText(nowInfo.getFl() + "℃");   // fl (体感温度）
            }
            // Wind shows the scale value, a space, and the direction text from Utils.getWindDir.
            detailTextL2.setText(nowInfo.getSc() + " " + Utils.getWindDir(nowInfo.getDir()));     // 风力 风向
            // Speed, visibility, pressure, humidity and rain always use km/h, km, hpa, % and mm,
            // with no unit setting consulted.
            detailText2L2.setText(nowInfo.getSpd() + "km/h");    // 风速
            detailText3L2.setText(nowInfo.getVis() + "km");    // 能见度
            detailTextL3.setText(nowInfo.getPres() + "hpa");     // 气压
            detailText2L3.setText(nowInfo.getHum() + "%");       // 湿度
            detailText3L3.setText(nowInfo.getPcpn() + "mm");    // 降雨量
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Resolves views in dependency order: the rows first, then the cells inside each row, then
     * each cell's image, title and detail views.
     */
    private void initView(){
        meteoroL1 = parentView.findViewById(R.id.meteoroLine1);
        meteoroL2 = parentView.findViewById(R.id.meteoroLine2);
        meteoroL3 = parentView.findViewById(R.id.meteoroLine3);

        // Each lookup is scoped to its row, so the same meteoroElement ids resolve to different
        // cells in each row; a missing row makes this throw.
        meteoroEle1L1 = meteoroL1.findViewById(R.id.meteoroElement1);
        meteoroEle2L1 = meteoroL1.findViewById(R.id.meteoroElement2);
        meteoroEle3L1 = meteoroL1.findViewById(R.id.meteoroElement3);

        meteoroEle1L2 = meteoroL2.findViewById(R.id.meteoroElement1);
        meteoroEle2L2 = meteoroL2.findViewById(R.id.meteoroElement2);
        meteoroEle3L2 = meteoroL2.findViewById(R.id.meteoroElement3);

        meteoroEle1L3 = meteoroL3.findViewById(R.id.meteoroElement1);
        meteoroEle2L3 = meteoroL3.findViewById(R.id.meteoroElement2);
        meteoroEle3L3 = meteoroL3.findViewById(R.id.meteoroElement3);

        // Children are searched only inside their own cell, because all nine cells share
        // imageView, titleTextView and detailTextView ids.
        imageViewL1 = (ImageView) meteoroEle1L1.findViewById(R.id.imageView);
        imageView2L1 = (ImageView) meteoroEle2L1.findViewById(R.id.imageView);
        imageView3L1 = (ImageView) meteoroEle3L1.findViewById(R.id.imageView);

        titleTextL1 = (TextView) meteoroEle1L1.findViewById(R.id.titleTextView);
        titleText2L1 = (TextView) meteoroEle2L1.findViewById(R.id.titleTextView);
        titleText3L1 = (TextView) meteoroEle3L1.findViewById(R.id.titleTextView);

        detailTextL1 = (TextView) meteoroEle1L1.findViewById(R.id.detailTextView);
        detailText2L1 = (TextView) meteoroEle2L1.findViewById(R.id.detailTextView);
        detailText3L1 = (TextView) meteoroEle3L1.findViewById(R.id.detailTextView);

        imageViewL2 = (ImageView) meteoroEle1L2.findViewById(R.id.imageView);
        imageView2L2 = (ImageView) meteoroEle2L2.findViewById(R.id.imageView);
        imageView3L2 = (ImageView) meteoroEle3L2.findViewById(R.id.imageView);

        titleTextL2 = (TextView) meteoroEle1L2.findViewById(R.id.titleTextView);
        titleText2L2 = (TextView) meteoroEle2L2.findViewById(R.id.titleTextView);
        titleText3L2 = (TextView) meteoroEle3L2.findViewById(R.id.titleTextView);

        detailTextL2 = (TextView) meteoroEle1L2.findViewById(R.id.detailTextView);
        detailText2L2 = (TextView) meteoroEle2L2.findViewById(R.id.detailTextView);
        detailText3L2 = (TextView) meteoroEle3L2.findViewById(R.id.detailTextView);

        imageViewL3 = (ImageView) meteoroEle1L3.findViewById(R.id.imageView);
        imageView2L3 = (ImageView) meteoroEle2L3.findViewById(R.id.imageView);
        imageView3L3 = (ImageView) meteoroEle3L3.findViewById(R.id.imageView);

        titleTextL3 = (TextView) meteoroEle1L3.findViewById(R.id.titleTextView);
        titleText2L3 = (TextView) meteoroEle2L3.findViewById(R.id.titleTextView);
        titleText3L3 = (TextView) meteoroEle3L3.findViewById(R.id.titleTextView);

        detailTextL3 = (TextView) meteoroEle1L3.findViewById(R.id.detailTextView);
        detailText2L3 = (TextView) meteoroEle2L3.findViewById(R.id.detailTextView);
        detailText3L3 = (TextView) meteoroEle3L3.findViewById(R.id.detailTextView);

    }

}
