/*
 * Drives a reading panel over a WebView: it restores the saved day/night theme and font size from
 * SharedPreferences, applies them to the panel widgets and the WebSettings, and saves each change
 * the user makes. The constructor order matters: saved values are loaded first, then views are
 * found and styled from them, then listeners are attached. Panel visibility is toggled separately
 * through changeModle(), isShowingToast and hideToast.
 */
package com.lu.news.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.news.R;

public class ChangeNightModle implements View.OnClickListener {

	private View rootView;
	private RelativeLayout coverView;
	private View llBottomPar;
	private ToggleButton toggleButton;
	private TextView textModel;
	private TextView textFont;
	private Button smallButton;
	private Button middleButton;
	private Button bigButton;
	private Button largeButton;
	private View coverFrame;
    private Context context;
	/**
	 * Holds NIGHT_MODLE or DAY_MODLE; it is written back to preferences on every toggle.
	 */
	private String currentModle;
	/**
	 * Holds one of the four size constants; changeSystemSize saves it and applies it.
	 */
	private String currentFontSize;
	/**
	 * Must be non-null whenever rootView is, since every size change writes to it.
	 */
	private WebSettings webSettings;


	/**
	 * Text zoom percentages passed to setTextZoom, where 100 means unscaled text.
	 */
	private int WebViewFontSize_Small = 80;   // 适用于 API >= 14
	private int WebViewFontSize_Middle = 100; // 适用于 API >= 14
	private int WebViewFontSize_Big = 120;    // 适用于 API >= 14
	private int WebViewFontSize_Large = 150;  // 适用于 API >= 14

	/**
	 * Stored as values under the ACTIVITY_MODLE key; the size constants below are stored under
	 * WEBVIEWFONT_SIZE.
	 */
	public static final String NIGHT_MODLE = "night_modle";
	public static final String DAY_MODLE = "day_modle";
	/** 保存的sp 名称 */
	public static final String ACTIVITY_MODLE = "activity_modle";
	/** 设置web 显示字体的字段 */
	public static final String WEBVIEWFONT_SIZE = "WebViewFont_size";
	public static final String SMALL = "small";
	public static final String MIDDLE = "middle";
	public static final String BIG = "big";
	public static final String LARGE = "large";


	public ChangeNightModle(final View rootView, WebSettings webSettings,
                            Context context) {
        this.rootView = rootView;
        this.context =context;
        this.webSettings =webSettings;
        // initView reads the values loaded here, and initListener needs the views initView finds,
        // so the three calls must stay in this order.
        initBaseDate();
        initView();
        initListener();

    }



	/**
	 * 显示与隐藏浮动层
	 */
	public void changeModle(){
		// Unlike isShowingToast and hideToast, this does not check for null, so it needs a
		// rootView that contained ll_bottom_par.
		if (llBottomPar.getVisibility()== View.VISIBLE) {
			llBottomPar.setVisibility(View.GONE);
		}else{
			llBottomPar.setVisibility(View.VISIBLE);
		}
	}

	/**WebView 中是否已经显示气泡*/
	public boolean isShowingToast(){
		return llBottomPar != null && llBottomPar.getVisibility() == View.VISIBLE;
	}

	public void hideToast(){
		if (llBottomPar != null){
			llBottomPar.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置基本数据
	 */
	private void initBaseDate() {
		// 获取是黑夜模式还是白天模式
		currentModle = SharedPreferenceUtils.getString(context, ACTIVITY_MODLE,
				DAY_MODLE);
		currentFontSize = SharedPreferenceUtils.getString(context,
				WEBVIEWFONT_SIZE, MIDDLE); // 默认为中号字体

	}

	private void initView() {
		// With a null rootView every view stays null, and initListener then skips itself because
		// coverView is null.
		if (rootView != null) {

			coverView = (RelativeLayout) rootView
					.findViewById(R.id.relativeLayout_view);
			llBottomPar = rootView.findViewById(R.id.ll_bottom_par);
			coverFrame = rootView.findViewById(R.id.coverFrame);
			toggleButton = (ToggleButton) rootView
					.findViewById(R.id.toggleButton_control);
			smallButton = (Button) rootView.findViewById(R.id.button_small);
			middleButton = (Button) rootView.findViewById(R.id.button_middle);
			bigButton = (Button) rootView.findViewById(R.id.button_big);
			largeButton = (Button) rootView.findViewById(R.id.button_large);
			textModel = (TextView) rootView
					.findViewById(R.id.textView_evening_mode);
			textFont = (TextView) rootView.findViewById(R.id.textView_font);

			//是黑夜模式
			if (NIGHT_MODLE.equals(currentModle)) {

				coverFrame.setVisibility(View.VISIBLE);
				textModel.setTextColor(Color.parseColor("#ffffff"));
				textFont.setTextColor(Color.parseColor("#ffffff"));
				coverView.setBackgroundResource(R.drawable.corners_gray);
				// This runs before initListener attaches the toggle listener, so checking it here
				// does not fire changeModle or save again.
				toggleButton.setChecked(true);
			} else {
				// The day branch only hides the cover, so day text colours and background come
				// from the layout itself.
				coverFrame.setVisibility(View.GONE);
			}

			// Applies the saved size, highlights its button and saves the value again.
			changeSystemSize();
		}
	}

	private void initListener() {
		// coverView stands in for whether the lookups succeeded at all.
		if (coverView != null) {
			smallButton.setOnClickListener(this);
			middleButton.setOnClickListener(this);
			bigButton.setOnClickListener(this);
			largeButton.setOnClickListener(this);
			// A tap on the panel itself hides it through the ll_bottom_par branch of onClick.
			llBottomPar.setOnClickListener(this);
			toggleButton
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// 切换黑夜与白天模式
							changeModle(isChecked);

						}
					});

		}
	}

	@Override
	public void onClick(View v) {

		if (v.getId() ==R.id.relativeLayout_view) {

		}else if (v.getId()== R.id.button_small) {
			// Each size button sets the field first, because changeSystemSize reads it to pick the
			// highlight and the zoom.
			currentFontSize = SMALL;
			changeSystemSize();

		}else if (v.getId()==R.id.button_middle) {
			currentFontSize = MIDDLE;
			changeSystemSize();

		}else if (v.getId()== R.id.button_big) {
			currentFontSize = BIG;
			changeSystemSize();

		}else if (v.getId()==R.id.button_large) {
			currentFontSize = LARGE;
			changeSystemSize();

		}
		else if (v.getId()==R.id.ll_bottom_par) {
			llBottomPar.setVisibility(View.GONE);

		}

	}

	/**
	 * A different method from the public no-argument changeModle, which only shows or hides the
	 * panel.
	 */
	private void changeModle(boolean isChecked) {
		if (isChecked) {
			changeNightMode();
		} else {
			changeMornintMode();
		}

		// Saved after the branch so the value written is the one just set.
		SharedPreferenceUtils.saveString(context, ACTIVITY_MODLE, currentModle);
	}

	/**
	 * Matches the night branch in initView; change both together so a restored theme looks the
	 * same as a toggled one.
	 */
	private void changeNightMode() {
		currentModle = NIGHT_MODLE;
		textModel.setTextColor(Color.parseColor("#ffffff"));
		textFont.setTextColor(Color.parseColor("#ffffff"));
		coverView.setBackgroundResource(R.drawable.corners_gray);
		coverFrame.setVisibility(View.VISIBLE);
	}

	/**
	 * Reverses changeNightMode: opaque black text, the plain corners background and a hidden
	 * cover.
	 */
	private void changeMornintMode() {
		currentModle = DAY_MODLE;
		textModel.setTextColor(Color.parseColor("#ff000000"));
		textFont.setTextColor(Color.parseColor("#ff000000"));
		coverView.setBackgroundResource(R.drawable.corners);
		coverFrame.setVisibility(View.GONE);

	}

	/**
	 * Resets all four buttons to the unselected look so that only the one chosen next ends up
	 * highlighted.
	 */
	private void setDefaultButtonColor() {
		smallButton.setBackgroundResource(R.drawable.tab_left);
		middleButton.setBackgroundResource(R.drawable.tab_center);
		bigButton.setBackgroundResource(R.drawable.tab_center);
		largeButton.setBackgroundResource(R.drawable.tab_right);
		
     	smallButton.setTextColor(Color.parseColor("#CC0033"));
     	middleButton.setTextColor(Color.parseColor("#CC0033"));
     	bigButton.setTextColor(Color.parseColor("#CC0033"));
     	largeButton.setTextColor(Color.parseColor("#CC0033"));

	}

	private void changeSystemSize() {
		//先重置为默认颜色
		setDefaultButtonColor();

		// Saved before matching, so an unrecognised value is still written back, but then no
		// button is highlighted and WebSettings is left unchanged.
		SharedPreferenceUtils.saveString(context, WEBVIEWFONT_SIZE, currentFontSize);
		//小模式
		if (SMALL.equals(currentFontSize)) {
			// For example, a saved "big" resets all four buttons, saves "big", then highlights
			// bigButton and sets zoom to 120.
			setSmallSize();
		} 
		//中模式
		else if (MIDDLE.equals(currentFontSize)) {
			setMiddleSize();
		}
		// 大模式
		else if (BIG.equals(currentFontSize)) {
			setBigSize();
		}
		// 超大模式
		else if (LARGE.equals(currentFontSize)) {
			setLargeSize();
		}
	}

	
	private void setSmallSize() {
		smallButton.setBackgroundResource(R.drawable.tab_left_pre);

		smallButton.setTextColor(Color.parseColor("#ffffff"));

		// API 14 and later take an exact percentage; older versions only accept the coarse
		// TextSize steps.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			webSettings.setTextZoom(WebViewFontSize_Small);
		} else {
			webSettings.setTextSize(WebSettings.TextSize.SMALLER);
		}
	}


	private void setMiddleSize() {
		middleButton.setBackgroundResource(R.drawable.tab_center_pre);

		middleButton.setTextColor(Color.parseColor("#ffffff"));
		{
			// Same split as setSmallSize, with 100 percent or NORMAL.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				webSettings.setTextZoom(WebViewFontSize_Middle);
			} else {
				webSettings.setTextSize(WebSettings.TextSize.NORMAL);
			}
		}
	}

	 
	private void setBigSize() {
		bigButton.setBackgroundResource(R.drawable.tab_center_pre);

		bigButton.setTextColor(Color.parseColor("#ffffff"));
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// Same split, with 120 percent or LARGER.
				webSettings.setTextZoom(WebViewFontSize_Big);
			} else {
				webSettings.setTextSize(WebSettings.TextSize.LARGER);
			}
		}
	}


	private void setLargeSize() {
		largeButton.setBackgroundResource(R.drawable.tab_right_pre);

		largeButton.setTextColor(Color.parseColor("#ffffff"));
		{
			// Same split, with 150 percent or LARGEST.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				webSettings.setTextZoom(WebViewFontSize_Large);
			} else {
				webSettings.setTextSize(WebSettings.TextSize.LARGEST);
			}
		}

	}

}
