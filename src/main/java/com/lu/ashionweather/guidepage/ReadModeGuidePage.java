/*
 * Runs a guide screen where the user picks a reading mode (day, night, eye-care or follow-time)
 * and then confirms it. The constructor binds the views, registers this object as their click
 * listener and previews the saved mode. Tapping a mode button only updates type and repaints the
 * preview. Tapping rl_into saves the choice through ReadModeManager, logs an analytics event, then
 * notifies the OnClickIntoListener. type and the enum passed to setSelectMode must stay in step,
 * because only type decides what is saved. show and dismiss just toggle the root view's
 * visibility.
 */
package com.lu.ashionweather.guidepage;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeUtils;

public class ReadModeGuidePage implements View.OnClickListener {

    private View mRoot;

    private TextView tvDec, tvContent;

    private TextView tv_day_mode, tv_night_mode, tv_product_mode, tv_follow_time_mode;

    private RelativeLayout rl_into;

    // 0日间模式 1夜间模式 2护眼模式 3跟随时间
    private int type = 0;

    private Context mContext;

    public ReadModeGuidePage(Context context, View rootView) {
        mContext = context;
        mRoot = rootView;
        tvDec = mRoot.findViewById(R.id.tv_mode_dec);
        tvContent = mRoot.findViewById(R.id.tv_mode_content);
        tv_day_mode = mRoot.findViewById(R.id.tv_day_mode);
        tv_product_mode = mRoot.findViewById(R.id.tv_product_mode);
        tv_night_mode = mRoot.findViewById(R.id.tv_night_mode);
        tv_follow_time_mode = mRoot.findViewById(R.id.tv_follow_time_mode);
        rl_into = mRoot.findViewById(R.id.rl_into);

        tv_day_mode.setOnClickListener(this);
        tv_night_mode.setOnClickListener(this);
        tv_product_mode.setOnClickListener(this);
        tv_follow_time_mode.setOnClickListener(this);
        rl_into.setOnClickListener(this);
        // type starts at 0, so a saved DAY mode needs no branch here, and the preview below
        // matches the saved mode before any tap.
        ReadModeManager.ReadModeType savedType = ReadModeManager.getReadMode(mContext);
        if (savedType == ReadModeManager.ReadModeType.NIGHT) {
            type = 1;
        } else if (savedType == ReadModeManager.ReadModeType.PRODUCT) {
            type = 2;
        } else if (savedType == ReadModeManager.ReadModeType.FOLLOW) {
            type = 3;
        }
        setSelectMode(savedType);
    }

    public void show () {
        mRoot.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        mRoot.setVisibility(View.GONE);
    }

    /**
     * For FOLLOW, the full day or night preview is painted depending on whether the current time
     * is in the follow range. That mode's button is then restyled to look unselected, and the
     * follow button is marked instead. The description is set last so the follow wording replaces
     * the day or night text.
     */
    private void setSelectMode(ReadModeManager.ReadModeType currentReadModeType) {
        switch (currentReadModeType) {
            case DAY:
                setDayMode();
                break;
            case NIGHT:
                setNightMode();
                break;
            case PRODUCT:
                setProductMode();
                break;
            case FOLLOW:
                if (ReadModeManager.isInFollowTimeRange()) {
                    setDayMode();
                    ReadModeUtils.setTextColor(R.color.color_333333, tv_day_mode);
                    ReadModeUtils.setBackgroundResource(R.drawable.bg_read_mode, tv_day_mode);
                } else {
                    setNightMode();
                    ReadModeUtils.setTextColor(R.color.color_8d8d93, tv_night_mode);
                    ReadModeUtils.setBackgroundResource(R.drawable.bg_read_mode_night_guide_page, tv_night_mode);
                }
                ReadModeUtils.setBackgroundResource(R.drawable.bg_read_mode_select, tv_follow_time_mode);
                ReadModeUtils.setTextColor(R.color.color_ffffff, tv_follow_time_mode);
                ReadModeUtils.setText(R.string.read_mode_guide_dec_follow, tvDec);
                break;
        }
    }

    /**
     * Every mode painter restyles all four buttons, so switching modes never leaves styling behind
     * from the previous choice. Here the root turns white, the day button is marked selected and
     * the others get the plain style.
     */
    private void setDayMode() {
        ReadModeUtils.setBackgroundResource(R.color.color_ffffff, mRoot);
        ReadModeUtils.setTextColor(R.color.color_aaaaaa, tvDec);
        ReadModeUtils.setBackgroundResource(R.drawable.bg_read_mode_select, tv_day_mode);
        ReadModeUtils.setBackgroundResource(R.drawable.bg_read_mode, tv_night_mode, tv_product_mode, tv_follow_time_mode);
        ReadModeUtils.setTextColor(R.color.color_ffffff, tv_day_mode);
        ReadModeUtils.setTextColor(R.color.color_333333, tvContent, tv_night_mode, tv_product_mode, tv_follow_time_mode);
        ReadModeUtils.setText(R.string.read_mode_guide_dec_day, tvDec);
    }

    private void setNightMode() {
        ReadModeUtils.setBackgroundResource(R.color.color_000000, mRoot);
        ReadModeUtils.setBackgroundResource(R.drawable.bg_read_mode_select, tv_night_mode);
        ReadModeUtils.setTextColor(R.color.color_ffffff, tv_night_mode);
        ReadModeUtils.setBackgroundResource(R.drawable.bg_read_mode_night_guide_page, tv_day_mode, tv_product_mode, tv_follow_time_mode);
        // Order matters: the next line overrides tvDec and tvContent, so they end up white while
        // the three unselected buttons keep the grey text.
        ReadModeUtils.setTextColor(R.color.color_8d8d93, tvDec, tvContent, tv_day_mode, tv_product_mode, tv_follow_time_mode);
        ReadModeUtils.setTextColor(R.color.color_ffffff, tvDec,tvContent);
        ReadModeUtils.setText(R.string.read_mode_guide_dec_night, tvDec);
    }

    /**
     * Paints the eye-care preview with its own root colour, selected product button and shared
     * background for the other three buttons.
     */
    private void setProductMode() {
        ReadModeUtils.setBackgroundResource(R.color.color_bccc9e, mRoot);
        ReadModeUtils.setBackgroundResource(R.color.color_d3e4d3);
        ReadModeUtils.setBackgroundResource(R.drawable.bg_read_mode_select, tv_product_mode);
        ReadModeUtils.setBackgroundResource(R.drawable.bg_read_mode_product, tv_night_mode, tv_day_mode, tv_follow_time_mode);
        ReadModeUtils.setTextColor(R.color.color_ffffff, tv_product_mode);
        ReadModeUtils.setTextColor(R.color.color_323a24, tvDec, tvContent, tv_night_mode, tv_day_mode, tv_follow_time_mode);
        ReadModeUtils.setText(R.string.read_mode_guide_dec_product, tvDec);
    }

    @Override
    public void onClick(View v) {
        // Mode buttons only change the pending choice and the preview; nothing is saved until
        // rl_into is tapped.
        switch (v.getId()){
            case R.id.tv_day_mode:
                type = 0;
                setSelectMode(ReadModeManager.ReadModeType.DAY);
                break;
            case R.id.tv_night_mode:
                type = 1;
                setSelectMode(ReadModeManager.ReadModeType.NIGHT);
                break;
            case R.id.tv_product_mode:
                type = 2;
                setSelectMode(ReadModeManager.ReadModeType.PRODUCT);
                break;
            case R.id.tv_follow_time_mode:
                type = 3;
                setSelectMode(ReadModeManager.ReadModeType.FOLLOW);
                break;
            case R.id.rl_into:
                // The saved mode comes from type, not from the previewed enum. Each branch logs
                // the same event under the "Color" key with a label for the chosen mode, then
                // saves it with the true flag.
                if (type == 0) {
                    UmengUtils.onEvent(BaseApplication.getContext(), "StartPage_ReadingMode_Color_Select", "Color", "日间");
                    ReadModeManager.setDayMode(mContext, true);
                } else if (type == 1) {
                    UmengUtils.onEvent(BaseApplication.getContext(), "StartPage_ReadingMode_Color_Select", "Color", "夜间");
                    ReadModeManager.setNightMode(mContext, true);
                } else if (type == 2) {
                    UmengUtils.onEvent(BaseApplication.getContext(), "StartPage_ReadingMode_Color_Select", "Color", "护眼");
                    ReadModeManager.setProductEyeMode(mContext, true);
                } else if (type == 3) {
                    UmengUtils.onEvent(BaseApplication.getContext(), "StartPage_ReadingMode_Color_Select", "Color", "跟随时间");
                    ReadModeManager.setFollowTimeMode(mContext, true);
                }

                // The listener is optional. With none set, the mode is still saved, but the page
                // stays visible, since nothing here calls dismiss.
                if (mOnClickIntoListener != null) {
                    mOnClickIntoListener.onClickInto();
                }

                break;
        }
    }

    public interface OnClickIntoListener {
        void onClickInto();
    }

    OnClickIntoListener mOnClickIntoListener;

    /**
     * Passing null removes the listener, and a later tap on rl_into then notifies no one.
     */
    public void setOnClickIntoListener(OnClickIntoListener listener) {
        this.mOnClickIntoListener = listener;
    }

}
