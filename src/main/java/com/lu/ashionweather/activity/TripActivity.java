/*
 * Lets the user choose a departure city and an arrival city, swap them, and open a weather
 * comparison for the pair. initData fills the shared static slots departWeatherInfo and
 * arrivedWeatherInfo from the saved city list. initView renders those slots, so they must be
 * filled before it runs. Each click handler reads or rewrites the same slots. City pickers are
 * started with request codes 1 and 2, and onActivityResult redraws the matching side from its slot
 * without reading the returned Intent.
 */
package com.lu.ashionweather.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.ashionweather.utils.DynamicViewUtils;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.Toast;

public class TripActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout acTripTitle;
    private ImageView ivExchange;
    private TextView tvCityDepart;
    private TextView tvCityNameDepart;
    private TextView tvCityArrive;
    private TextView tvCityNameArrive;
    private TextView tvCompare;
    private RelativeLayout rlvDepart;
    private RelativeLayout rlvArrived;
    private ImageView ivExchangeArrive;
    private View btnBack;
    private View viewLayer;
    private WeatherInfo TweatherInfo;
    private FrameLayout framOutAcTrip;

    @Override
    public void initData() {
        // Departure prefers the "Location" entry when it is in the list and has weather; otherwise
        // it uses the default city.
        if(Utils.getCityList().contains("Location") && Utils.getWeatherInfoMap().get("Location") != null) {
            AppConstant.StaticVariable.departWeatherInfo = Utils.getWeatherInfoMap().get("Location");
        } else {
            AppConstant.StaticVariable.departWeatherInfo = Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.defaultCityIndex));
        }
        // Arrival stays null when the current city is "Location" or the default city, which would
        // repeat the departure. Example: list ["Location", "A", "B"], default index 1, current
        // index 2 gives departure = Location's weather and arrival = B's weather.
        if(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex).equals("Location")) {
            AppConstant.StaticVariable.arrivedWeatherInfo = null;
        } else if (AppConstant.StaticVariable.currentCityIndex == AppConstant.StaticVariable.defaultCityIndex){
            AppConstant.StaticVariable.arrivedWeatherInfo = null;
        } else {
            AppConstant.StaticVariable.arrivedWeatherInfo = Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_trip);
        framOutAcTrip = (FrameLayout)findViewById(R.id.fram_out_acTrip);
        tvCityNameDepart = (TextView) findViewById(R.id.tv_cityName_depart);
        tvCityNameArrive = (TextView) findViewById(R.id.tv_cityName_arrive);

        // setDepartCityInfo uses framOutAcTrip and tvCityNameDepart without a null check, so those
        // three lookups must stay above these calls.
        setDepartCityInfo();
        setArrivedCityInfo();
        acTripTitle = (RelativeLayout)findViewById(R.id.acTrip_title);
        TextView M_tvWeatherFifteen = (TextView) findViewById(R.id.tv_title);
        M_tvWeatherFifteen.setText(getResources().getString(R.string.trip_weather));
        ivExchange = (ImageView) findViewById(R.id.iv_exchange_acTrip);
        tvCityDepart = (TextView) findViewById(R.id.tv_city_depart);
        ivExchangeArrive = (ImageView) findViewById(R.id.iv_exchange_arrive);
        tvCityArrive = (TextView) findViewById(R.id.tv_city_arrive);
        tvCompare = (TextView) findViewById(R.id.tv_compare);
        rlvDepart = (RelativeLayout) findViewById(R.id.rlv_depart);
        rlvArrived = (RelativeLayout) findViewById(R.id.rlv_arrived);
        btnBack = findViewById(R.id.btn_back);
        viewLayer = findViewById(R.id.viewLayer);
        viewLayer.setVisibility(View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
        // changeTextSize builds its arrays from the fields found above, so it must run after every
        // lookup or it would size null views.
        changeTextSize();

        setStatusBarHeight();
    }

    /**
     * Shows the arrival name in full white, or the add-city prompt in the dimmer colour when the
     * slot is null, has no basic info, or yields an empty name.
     */
    private void setArrivedCityInfo() {
        if (tvCityNameArrive != null) {
            String city = Utils.getCityName(AppConstant.StaticVariable.arrivedWeatherInfo);
            if(AppConstant.StaticVariable.arrivedWeatherInfo != null && AppConstant.StaticVariable.arrivedWeatherInfo.getBasicInfo() != null && !TextUtils.isEmpty(city)) {
                tvCityNameArrive.setText(city);
                tvCityNameArrive.setTextColor(getResources().getColor(R.color.color_ffffff));
            } else {
                tvCityNameArrive.setText(getResources().getString(R.string.add_city));
                tvCityNameArrive.setTextColor(getResources().getColor(R.color.color_ffffff_cc));
            }
        }
    }

    /**
     * The background follows the departure weather and falls back to the arrival weather; with
     * both null the current background is left unchanged. The name then follows the same rules as
     * the arrival side.
     */
    private void setDepartCityInfo() {
        if (AppConstant.StaticVariable.departWeatherInfo != null) {
            DynamicViewUtils.setWeatherBluBg(framOutAcTrip, AppConstant.StaticVariable.departWeatherInfo);
        } else if (AppConstant.StaticVariable.arrivedWeatherInfo != null) {
            DynamicViewUtils.setWeatherBluBg(framOutAcTrip, AppConstant.StaticVariable.arrivedWeatherInfo);
        }

        String city = Utils.getCityName(AppConstant.StaticVariable.departWeatherInfo);
        if(AppConstant.StaticVariable.departWeatherInfo != null && AppConstant.StaticVariable.departWeatherInfo.getBasicInfo() != null && !TextUtils.isEmpty(city)) {
            tvCityNameDepart.setText(city);
            tvCityNameDepart.setTextColor(getResources().getColor(R.color.color_ffffff));
        } else {
            tvCityNameDepart.setText(getResources().getString(R.string.add_city));
            tvCityNameDepart.setTextColor(getResources().getColor(R.color.color_ffffff_cc));
        }
    }

    /**
     * Three size tiers apply: the two labels, the two city names, and the compare button. Each
     * size setting moves all three tiers up together, and SMALL and MIDDLE share the same sizes.
     */
    private void changeTextSize() {
        TextView[] textView14 = {tvCityDepart, tvCityArrive};
        TextView[] textView16 = {tvCityNameDepart, tvCityNameArrive};
        TextView[] textView18 = {tvCompare};

        switch (TextSizeManager.textSizeType){
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_14(textView14);
                TextSizeUtils.setTextSize_16(textView16);
                TextSizeUtils.setTextSize_18(textView18);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_16(textView14);
                TextSizeUtils.setTextSize_18(textView16);
                TextSizeUtils.setTextSize_20(textView18);
                break;
            case MAX:
                TextSizeUtils.setTextSize_18(textView14);
                TextSizeUtils.setTextSize_20(textView16);
                TextSizeUtils.setTextSize_22(textView18);
                break;
        }
    }

    @Override
    public void initAd() {

    }

    @Override
    public void initListener() {
        ivExchange.setOnClickListener(this);
        rlvDepart.setOnClickListener(this);
        rlvArrived.setOnClickListener(this);
        tvCompare.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    private void setStatusBarHeight() {
        // The title is pushed below the status bar only when the window is not full screen on API
        // 19 or later. There setStatusBarColor makes the bar transparent over the content. The
        // cast requires the title's parent to be a LinearLayout.
        boolean needsOffset = !StatusBarUtil.isFullScreen(this) && Build.VERSION.SDK_INT >= 19;
        if (needsOffset) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) acTripTitle.getLayoutParams();
            linearParams.topMargin = Utils.getStatusBarHeight(this);    //设置状态栏高度
            acTripTitle.setLayoutParams(linearParams);
        }
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this,false);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so a quick double tap on swap cannot swap twice and land
        // back where it started.
        if (FastClickUtil.isFastDoubleClick()){
            return;
        }
            switch (v.getId()){
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.iv_exchange_acTrip:
                    // Swaps the slots through the TweatherInfo field, then redraws both sides. A
                    // null slot swaps too, which moves the add-city prompt to the other side.
                    TweatherInfo = AppConstant.StaticVariable.departWeatherInfo;
                    AppConstant.StaticVariable.departWeatherInfo = AppConstant.StaticVariable.arrivedWeatherInfo;
                    AppConstant.StaticVariable.arrivedWeatherInfo = TweatherInfo;
                    setDepartCityInfo();
                    setArrivedCityInfo();
                    UmengUtils.onEvent(MyApplication.getContextObject(), "TravelWeather_SwitchButton_Click", "Position", "出行一级界面");
                    break;
                case R.id.rlv_depart:
                    // The departure picker gets isFromTrip 1 and, when set, the arrival city's id
                    // as cityId. Request code 1 makes onActivityResult redraw the departure side.
                    Intent intent = new Intent(this, AddCityActivity.class);   //添加城市跳转页面
                    intent.putExtra("isFromTrip",1);
                    if (AppConstant.StaticVariable.arrivedWeatherInfo != null) {
                        intent.putExtra("cityId", AppConstant.StaticVariable.arrivedWeatherInfo.getBasicInfo().getId());
                    }
                    startActivityForResult(intent, 1);
                    break;
                case R.id.rlv_arrived:
                    // The arrival picker gets isFromTrip 2 and the departure city's id. Request
                    // code 2 pairs with the arrival redraw.
                    intent = new Intent(this, AddCityActivity.class);   //添加城市跳转页面
                    intent.putExtra("isFromTrip",2);
                    if (AppConstant.StaticVariable.departWeatherInfo!= null) {
                        intent.putExtra("cityId", AppConstant.StaticVariable.departWeatherInfo.getBasicInfo().getId());
                    }
                    startActivityForResult(intent, 2);
                    break;
                case R.id.tv_compare:
                    // Checks run in order: both cities chosen, different ids, and both countries
                    // equal to "中国". Only when all pass does the detail screen open, and this
                    // screen finishes so it leaves the back stack.
                    if(AppConstant.StaticVariable.departWeatherInfo == null || AppConstant.StaticVariable.arrivedWeatherInfo == null) {
                        Toast.makeText(MyApplication.getContextObject(), getResources().getString(R.string.add_city_compare_weather), 2000).show();
                    } else {
                        if(AppConstant.StaticVariable.departWeatherInfo.getBasicInfo().getId().equals(AppConstant.StaticVariable.arrivedWeatherInfo.getBasicInfo().getId())) {
                            Toast.makeText(MyApplication.getContextObject(), getResources().getString(R.string.can_not_compare_same_city_weather), 2000).show();
                        } else {
                            if ("中国".equals(AppConstant.StaticVariable.departWeatherInfo.getBasicInfo().getCnty())
                                    && "中国".equals(AppConstant.StaticVariable.arrivedWeatherInfo.getBasicInfo().getCnty())) {
                                UmengUtils.onEvent(MyApplication.getContextObject(), "TravelWeather_CompareWeatherButton_Click");
                                startActivity(new Intent(this, TripDetailActivity.class));
                                finish();
                            } else {
                                Toast.makeText(MyApplication.getContextObject(), getResources().getString(R.string.can_note_compare_foreign_city), 2000).show();
                            }
                        }
                    }
                    break;
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored, so a cancelled pick just redraws the unchanged slot.
        if(requestCode == 1){
            setDepartCityInfo();
        } else if (requestCode == 2){
            setArrivedCityInfo();
        }
    }

    @Override
    public String getPageName() {
        // Same label as the Position value sent with the swap event.
        return "出行一级界面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lifecycle tracing: onCreate, onRestart, onStart and onStop report before calling super,
        // while onResume reports after super with the flag false.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    protected void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    protected void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }
}
