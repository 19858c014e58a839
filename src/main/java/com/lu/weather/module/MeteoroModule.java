/*
 * Fills a three-by-three grid of current-conditions cells with Chinese titles. createView first
 * calls initView to resolve each row, each cell and the icon, title and detail views inside it,
 * then sets three icons, nine titles and nine detail texts. Sunrise and sunset come from the day's
 * forecast; every other value comes from the current observation, with units appended as literal
 * text. Any exception while resolving or filling stops the work, is printed, and leaves the cells
 * written so far.
 */
package com.lu.weather.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.utils.Utils;

public class MeteoroModule {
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

    public MeteoroModule(View parentView, NowInfo nowInfo,
                         DailyForecastInfo dailyForecastInfo) {
        this.parentView = parentView;
        this.nowInfo = nowInfo;
        this.dailyForecastInfo = dailyForecastInfo;
    }

    public void createView() {
        try {
            // Must run first, because every view field used below is null until initView assigns
            // it; it re-resolves them on each call. Only the feels-like, wind and humidity cells
            // get an icon here; the other six keep whatever the layout defines.
            initView();
            // first line
            imageView3L1.setImageResource(R.drawable.weather_meteoro_fl);
            // second line
            imageViewL2.setImageResource(R.drawable.weather_meteoro_dir);
            // third line
            imageView2L3.setImageResource(R.drawable.weather_meteoro_hum);

            // Chinese labels for sunrise, sunset and feels-like temperature; row three below holds
            // pressure, humidity and rainfall.
            titleTextL1.setText("日出");
            titleText2L1.setText("日落");
            titleText3L1.setText("体感温度");

            // The first cell of row two uses the wind direction text from Utils.getWindDir as its
            // title, while its detail shows the wind scale with a level suffix.
            titleTextL2.setText(Utils.getWindDir(nowInfo.getDir()));
            titleText2L2.setText("风速");
            titleText3L2.setText("可见度");

            titleTextL3.setText("气压");
            titleText2L3.setText("湿度");

            titleText3L3.setText("降雨量");

            // Sunrise and sunset strings are shown exactly as stored in the daily forecast, with
            // no unit or formatting.
            detailTextL1.setText(dailyForecastInfo.getSr());
            detailText2L1.setText(dailyForecastInfo.getSs());
            // Feels-like is always shown in Celsius here; there is no region or preference check
            // in this module.
            detailText3L1.setText(nowInfo.getFl() + "℃");

            detailTextL2.setText(nowInfo.getSc() + "级");
            detailText2L2.setText(nowInfo.getSpd() + "km/h");
            detailText3L2.setText(nowInfo.getVis() + "km");

            detailTextL3.setText(nowInfo.getPres() + "hpa");
            detailText2L3.setText(nowInfo.getHum() + "%");
            detailText3L3.setText(nowInfo.getPcpn() + "mm");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the grid in three levels because every row reuses the same cell ids and every cell
     * the same child ids. A single lookup from parentView would return only the first match, so
     * each search is scoped to its row, then its cell. A missing row or cell makes the next lookup
     * throw, which createView catches.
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
