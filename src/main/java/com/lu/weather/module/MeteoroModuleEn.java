/*
 * Fills the same three-by-three grid of current-conditions cells with English titles. createView
 * calls initView to resolve the rows, cells and their icon, title and detail views, then sets
 * three icons, nine titles and nine detail texts. Sunrise and sunset come from the day's forecast,
 * the rest from the current observation. Feels-like follows the region and Celsius-preference
 * rule, and the wind cell joins scale and direction in one detail text. Any exception stops
 * filling, is printed, and leaves what was already written.
 */
package com.lu.weather.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.ashionweather.utils.Utils;

public class MeteoroModuleEn {
    private NowInfo nowInfo;
    private DailyForecastInfo dailyForecastInfo;
    private View parentView;
    /**
     * Row containers meteoroLine1 to meteoroLine3.
     */
    private View meteoroL1;
    private View meteoroL2;
    private View meteoroL3;
    /**
     * Cells named Ele<column>L<row>; each row holds meteoroElement1 to meteoroElement3.
     */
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
     * Per-cell views: the L suffix is the row, and the digit before it, absent for the first cell,
     * is the column.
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

    public MeteoroModuleEn(View parentView, NowInfo nowInfo, DailyForecastInfo dailyForecastInfo) {
        this.parentView = parentView;
        this.nowInfo = nowInfo;
        this.dailyForecastInfo = dailyForecastInfo;
    }

    public void createView() {
        try {
            // Must come first, since the view fields start null and the preference read below
            // takes its Context from titleTextL1. Only three of the nine cells get an icon here;
            // the rest keep what the layout defines.
            initView();
            // first line
            imageView3L1.setImageResource(R.drawable.weather_meteoro_fl);
            // second line
            imageViewL2.setImageResource(R.drawable.weather_meteoro_dir);
            // third line
            imageView2L3.setImageResource(R.drawable.weather_meteoro_hum);

            titleTextL1.setText("Sunrise");
            titleText2L1.setText("Sunset");
            titleText3L1.setText("Feels like");

            // The wind title is a fixed word here; the direction text moves into the detail line
            // of the same cell.
            titleTextL2.setText("Wind");
            titleText2L2.setText("Speed");
            titleText3L2.setText("Visibility");

            titleTextL3.setText("Pressure");
            titleText2L3.setText("Humidity");

            titleText3L3.setText("Rain");

            // Sunrise and sunset strings are shown exactly as stored, with no unit or formatting.
            detailTextL1.setText(dailyForecastInfo.getSr());
            detailText2L1.setText(dailyForecastInfo.getSs());
            // US users get Fahrenheit from Utils.c2F with a °F suffix unless the ISSHOWCTEM
            // preference, false by default, is set; then the Celsius text replaces it. Other users
            // always get Celsius.
            if (Utils.isUSAUser()) {
                detailText3L1.setText(Utils.c2F(nowInfo.getFl()) + "°F");

                // titleTextL1 only supplies a Context for the preference read, so it must already
                // be resolved by initView.
                if (SharedPreferenceUtils.getBoolean(titleTextL1.getContext(), AppConstant.StaticVariable.ISSHOWCTEM,
                        false)) {
                    detailText3L1.setText(nowInfo.getFl() + "℃");
                }
            } else {
                detailText3L1.setText(nowInfo.getFl() + "℃");
            }
            // Wind scale comes first, then a single space, then the direction text from
            // Utils.getWindDir.
            detailTextL2.setText(nowInfo.getSc() + " " + Utils.getWindDir(nowInfo.getDir()));
            detailText2L2.setText(nowInfo.getSpd() + "km/h");
            detailText3L2.setText(nowInfo.getVis() + "km");

            // Pressure, humidity and rainfall get their units appended as literal text, with no
            // conversion for US users.
            detailTextL3.setText(nowInfo.getPres() + "hpa");
            detailText2L3.setText(nowInfo.getHum() + "%");
            detailText3L3.setText(nowInfo.getPcpn() + "mm");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same three-level lookup as the Chinese module: rows, then the cells inside each row, then
     * the icon, title and detail views inside each cell, because those ids repeat across rows and
     * cells. A missing row or cell makes the next lookup throw, which createView catches.
     */
    private void initView() {
        meteoroL1 = parentView.findViewById(R.id.meteoroLine1);
        meteoroL2 = parentView.findViewById(R.id.meteoroLine2);
        meteoroL3 = parentView.findViewById(R.id.meteoroLine3);

        meteoroEle1L1 = meteoroL1.findViewById(R.id.meteoroElement1);
        meteoroEle2L1 = meteoroL1.findViewById(R.id.meteoroElement2);
        meteoroEle3L1 = meteoroL1.findViewById(R.id.meteoroElement3);
        meteoroEle1L2 = meteoroL2.findViewById(R.id.meteoroElement1);
        meteoroEle2L2 = meteoroL2.findViewById(R.id.meteoroElement2);
        meteoroEle3L2 = meteoroL2.findViewById(R.id.meteoroElement3);
        meteoroEle1L3 = meteoroL3.findViewById(R.id.meteoroElement1);
        meteoroEle2L3 = meteoroL3.findViewById(R.id.meteoroElement2);
        meteoroEle3L3 = meteoroL3.findViewById(R.id.meteoroElement3);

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
