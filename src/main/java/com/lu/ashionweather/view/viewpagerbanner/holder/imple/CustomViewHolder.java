/*
 * Builds a preview page for each widget tag. For a tag, onBind inflates the matching widget
 * layout, resizes its children to fit the preview row, and fills either sample weather text or the
 * current month's calendar. It then applies the colors and icons that AppWidgetUtils returns for
 * that tag. createView must run first, because it stores the context and the LinearLayout
 * container that every preview is added to. The styling, color loading, sample-value and tinting
 * steps run in a fixed order and share the color and icon fields. Afterwards changeBgColor and
 * changeTextColor can update the same preview again, while isChange and save compare or write the
 * held values under the current tag.
 */
package com.lu.ashionweather.view.viewpagerbanner.holder.imple;

import com.lu.utils.LanguageUtils;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.almanac.CalendarUtils;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.WidgetEditStyleActivity;
import com.lu.ashionweather.bean.CalendarDate;
import com.lu.ashionweather.utils.AppWidgetCalendarUtis;
import com.lu.ashionweather.utils.AppWidgetUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.view.viewpagerbanner.holder.BannerViewHolder;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.utils.DateUtils;
import com.lu.utils.DeviceUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * A BannerViewHolder over String. The bound item is the widget tag, and one holder keeps the
 * colors, icons and view of the last preview it bound.
 */
public class CustomViewHolder implements BannerViewHolder<String> {

    /**
     * Container returned by createView. onBind appends each inflated preview to it, using the
     * height chosen for the tag.
     */
    private LinearLayout linearLayout;
    /**
     * The view inflated by the latest onBind. changeBgColor and changeTextColor act on it, so
     * calling them before an onBind that got past inflation dereferences null.
     */
    private View showView;

    /**
     * Tag of the latest onBind. It keys every AppWidgetUtils read and write in isChange and save,
     * and it turns on the calendar-only arrow handling in changeTextColor.
     */
    private String currentViewTag;
    /**
     * Current text color, dimmed text color and icon resource ids. getDefaultColor loads most of
     * them per tag, and changeTextColor overwrites all seven with the values it applies.
     * refreshResourceId is not loaded by getDefaultColor, so it keeps its previous value, which is
     * 0 on a new holder.
     */
    int textColor , alphaTextColor, backSrcId, horinResultId, arrowResultId, refreshResourceId, locationResultId;
    /**
     * Background progress value held for isChange and save. Nothing in this holder draws it;
     * changeBgColor stores it exactly as passed.
     */
    float bgProgress;
    /**
     * Background color set on showView by changeBgColor and setDefaultValue, and written by save.
     */
    int bgColor;
    /**
     * Maps a text color int to a string resource id. save looks textColor up here, so textColor
     * must be one of its keys.
     */
    Map<Integer , Integer> colorsMap;

    /**
     * Context captured in createView and reused by isChange and save, which take no context
     * argument.
     */
    private Context context;

    /**
     * Creates the single horizontal, centered container that this holder returns to the banner. It
     * also stores the context and loads colorsMap once, so both are ready before any onBind,
     * isChange or save call.
     */
    @Override
    public View createView(Context context) {
        this.context = context;
        linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Loaded once per holder; only save reads it.
        colorsMap = Utils.getColorsMap();
        return linearLayout;
    }

    /**
     * Builds one preview for the given tag and adds it to the container. The tag decides the
     * layout and row height, the style routine, the sample content and the stored colors. Every
     * step runs inside one try block, so any failure leaves the preview out of the container.
     */
    @Override
    public void onBind(Context context, int position, String tag) {
        // Stored before anything can fail, so getCurrentViewTag, isChange and save still use this
        // tag even if inflation below throws.
        currentViewTag = tag;
        // Unknown tags keep this generic layout with a 124 dp row. For them setViewStye changes
        // nothing, and setDefaultValue only toggles the loading views and sets the background.
        int layoutId = R.layout.banner_item;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,  DeviceUtil.dip2px(context ,  124f));
        // Each known tag picks a layout and a row height: KEY_41 and KEY_51 get 64 dp, KEY_42 and
        // KEY_52 get 138 dp, and KEY_45_CALENDAR gets 200 dp. The four weather tags use the zhcn
        // layout when Utils.isChinaContainsTWUser() is true and the en layout otherwise. For
        // example, KEY_51 for a user outside that group inflates appwidget_en_5x1 at 64 dp.
        if ("KEY_41".equals(tag)) {
            layoutId = Utils.isChinaContainsTWUser() ? R.layout.appwidget_zhcn_new_4x1 :  R.layout.appwidget_en_4x1;
            linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,  DeviceUtil.dip2px(context ,  64f));
        } else if ("KEY_42".equals(tag)) {
            layoutId = Utils.isChinaContainsTWUser() ? R.layout.appwidget_zhcn_new_4x2 :  R.layout.appwidget_en_4x2;
            linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,  DeviceUtil.dip2px(context ,  138f));
        } else if ("KEY_51".equals(tag)) {
            layoutId = Utils.isChinaContainsTWUser() ? R.layout.appwidget_zhcn_new_5x1 : R.layout.appwidget_en_5x1;
            linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,  DeviceUtil.dip2px(context ,  64f));
        } else if ("KEY_52".equals(tag)) {
            layoutId = Utils.isChinaContainsTWUser() ? R.layout.appwidget_zhcn_new_5x2 : R.layout.appwidget_en_5x2;
            linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,  DeviceUtil.dip2px(context ,  138f));
        } else if ("KEY_45_CALENDAR".equals(tag)) {
            // The calendar layout has no language variant; language only changes which cell labels
            // setDefaultValue fills.
            layoutId = R.layout.appwidget_calendar_45;
            linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT ,  DeviceUtil.dip2px(context ,  200f));
        }
        try {
            // Inflated without a parent. The LayoutParams chosen above are supplied only when the
            // view is added to linearLayout at the end.
            showView = LayoutInflater.from(context).inflate(layoutId,  null);
            // In a layout without iv_refresh, findViewById returns null and setVisibility throws.
            // This inner catch stops that from skipping the styling and coloring that follow.
            try {
                showView.findViewById(R.id.iv_refresh).setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Order matters. Sizes are set first. getDefaultColor then fills the fields that
            // changeBgColor, setDefaultValue and changeTextColor read. setDefaultValue writes the
            // sample text and calendar tags before changeTextColor tints the view tree.
            setViewStye(showView,  tag ,  context);
            getDefaultColor(context, tag);
            changeBgColor(bgColor, bgProgress);
            setDefaultValue(showView , tag);
            // getDefaultColor does not set refreshResourceId, so the field's current value is
            // passed through to iv_refresh, which was hidden above.
            changeTextColor(textColor, alphaTextColor, backSrcId, horinResultId, arrowResultId, refreshResourceId, locationResultId);
            // Reached only when every step above succeeds. addView appends the preview with the
            // tag's height; earlier children of linearLayout stay in place.
            linearLayout.addView(showView,  linearParams);

        }catch (Exception e)
        {
            // A failure here, such as a missing id or a LayoutParams cast that does not match the
            // parent type, is printed and the preview is not added. showView may still refer to
            // the partly prepared view.
            e.printStackTrace();
        }
    }

    /**
     * Copies the stored per-tag colors, progress and icon ids from AppWidgetUtils into the fields.
     * It only writes fields; changeBgColor and changeTextColor apply them to the view.
     */
    private void getDefaultColor(Context context, String widgetKey) {
        bgColor = AppWidgetUtils.getWidgetBgColor(context, widgetKey);
        textColor = AppWidgetUtils.getWidgetTextColor(context, widgetKey);
        alphaTextColor = AppWidgetUtils.getWidgetAlphaTextColor(context, widgetKey);
        bgProgress = AppWidgetUtils.getWidgetBgProgress(context, widgetKey);
        backSrcId = AppWidgetUtils.getWidgetBackIcon(context, widgetKey);
        arrowResultId = AppWidgetUtils.getWidgetArrowIcon(context, widgetKey);
        // The voice icon id goes into horinResultId, which changeTextColor applies to iv_voice.
        horinResultId = AppWidgetUtils.getWidgetVoiceIcon(context, widgetKey);
        locationResultId = AppWidgetUtils.getWidgetLocationIcon(context, widgetKey);
    }

    /**
     * Dispatches to the resize routine for the tag. It picks the zhcn or en variant with the same
     * Utils.isChinaContainsTWUser() test that onBind used to choose the layout, so each routine
     * sees the ids of the layout it was written for. Tags other than the five listed leave the
     * view unchanged.
     */
    private void setViewStye(View view ,  String key , Context context)
    {
        // A null view is skipped; onBind only calls this after a successful inflate.
        if(view == null) return;
        if("KEY_41".equals(key))
        {
            if(Utils.isChinaContainsTWUser())
                setWidget4X1Style(view, context);
            else
                setWidget4X1StyleEn(view,context);
        }else if("KEY_42".equals(key))
        {
            if(Utils.isChinaContainsTWUser())
                setWidget4X2Style(view, context);
            else
                setWidget4X2StyleEn(view,context);
        }else if("KEY_51".equals(key))
        {
            if(Utils.isChinaContainsTWUser())
                setWidget5X1Style(view, context);
            else
                setWidget5X1StyleEn(view,context);
        }else if("KEY_52".equals(key))
        {
            if(Utils.isChinaContainsTWUser())
                setWidget5X2Style(view, context);
            else
                setWidget5X2StyleEn(view,context);
        }else if("KEY_45_CALENDAR".equals(key))
        {
            setCalendarStyle(view,context);
        }
    }


    /**
     * Shrinks the zhcn 4x1 layout into the 64 dp preview row. The clock and current temperature
     * get 40 dp tall boxes with 29 dp text, and the small labels get 9 to 10 dp. Each lookup is
     * null-checked, but the casts assume tv_time, ll_city, iv_current_pic, tv_currenttem,
     * tv_currentweather and tv_check_weather sit in a RelativeLayout. Any other parent throws
     * ClassCastException, which onBind catches.
     */
    private void setWidget4X1Style(View view, Context context) {
        View viewByKey = view.findViewById(R.id.tv_time);
        if (viewByKey != null) {
            // tv_time gets its height as any View, but the text size is set only when it is a
            // TextView.
            if (viewByKey instanceof TextView) {
                ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 40);
            viewByKey.setLayoutParams(layoutParams);
        }
        // tv_pm_am only gets a smaller font; its box is left as the layout defines it.
        viewByKey = view.findViewById(R.id.tv_pm_am);
        if (viewByKey != null && viewByKey instanceof TextView) {
            ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        }
        viewByKey = view.findViewById(R.id.ll_city);
        if (viewByKey != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 17);
            viewByKey.setLayoutParams(layoutParams);
        }
        // The cast to TextView happens before the null check, so a view with this id that is not a
        // TextView throws ClassCastException.
        TextView textView = (TextView) view.findViewById(R.id.tv_currentcity);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        viewByKey = view.findViewById(R.id.iv_current_pic);
        if (viewByKey != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 40);
            layoutParams.width = DeviceUtil.dip2px(context, 40);
            viewByKey.setLayoutParams(layoutParams);
        }
        // Uses the same 40 dp height and 29 dp text as tv_time above.
        textView = (TextView) view.findViewById(R.id.tv_currenttem);
        if (textView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 40);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
        }
        textView = (TextView) view.findViewById(R.id.tv_tmp);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        textView = (TextView) view.findViewById(R.id.tv_currentweather);
        if (textView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.topMargin = DeviceUtil.dip2px(context, 20);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        textView = (TextView) view.findViewById(R.id.tv_check_weather);
        if (textView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 17);
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
    }

    /**
     * Resizes the en 4x1 layout. ll_root becomes 54 dp high with 8 dp side padding and 4 dp bottom
     * padding, and the clock keeps the 40 dp height and 29 dp text of the zhcn variant. Unlike
     * that variant, the current temperature gets 13 dp text and no height change, and the date,
     * week and temperature range labels are set to 10 dp.
     */
    private void setWidget4X1StyleEn(View view,Context context)
    {
        // ll_root is cast to FrameLayout.LayoutParams, so in this layout it must sit directly
        // inside a FrameLayout.
        View viewByKey = view.findViewById(R.id.ll_root);
        if(viewByKey!=null){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context,54);
            viewByKey.setLayoutParams(layoutParams);
            viewByKey.setPadding(DeviceUtil.dip2px(context,8),0, DeviceUtil.dip2px(context,8),DeviceUtil.dip2px(context,4));
        }
        viewByKey = view.findViewById(R.id.tv_time);
        if(viewByKey!=null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context,40);
            viewByKey.setLayoutParams(layoutParams);
            if (viewByKey instanceof TextView) {
                ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
            }
        }
        viewByKey = view.findViewById(R.id.tv_pm_am);
        if (viewByKey != null && viewByKey instanceof TextView) {
            ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_currentcity);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

        viewByKey = view.findViewById(R.id.iv_current_pic);
        if (viewByKey != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 40);
            layoutParams.width = DeviceUtil.dip2px(context, 40);
            viewByKey.setLayoutParams(layoutParams);
        }

        textView = (TextView) view.findViewById(R.id.tv_currenttem);
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        }

        textView = (TextView) view.findViewById(R.id.tv_mappwidget_tem_range);
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            // setMargins replaces all four margins, so any left, top or right margin from the
            // layout becomes 0 and only the 3 dp bottom margin remains.
            layoutParams.setMargins(0,0,0,DeviceUtil.dip2px(context,3));
            textView.setLayoutParams(layoutParams);
        }

        textView = (TextView) view.findViewById(R.id.tv_currentweather);
        if (textView != null){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            // Here the left margin becomes 4 dp and the bottom 3 dp, with top and right cleared to
            // 0.
            layoutParams.setMargins(DeviceUtil.dip2px(context,4),0,0,DeviceUtil.dip2px(context,3));
            textView.setLayoutParams(layoutParams);
        }

        viewByKey = view.findViewById(R.id.tv_mappwidget_date);
        if(viewByKey!=null&&viewByKey instanceof TextView){
            ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }

        viewByKey = view.findViewById(R.id.tv_mappwidget_week);
        if(viewByKey!=null&&viewByKey instanceof TextView){
            ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
    }

    /**
     * Resizes the zhcn 4x2 layout for the 138 dp row. ll_root becomes 132 dp high with 8 dp side
     * padding, and the clock row becomes 60 dp with 40 dp digits. Most labels use 11 dp, the
     * current temperature 16 dp, and the tv_aqi_name and tv_aqi_value labels 8 dp.
     */
    private void setWidget4X2Style(View view , Context context)
    {
        View viewByKey = view.findViewById(R.id.ll_root);
        if(viewByKey!=null){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context,132);
            viewByKey.setLayoutParams(layoutParams);
            viewByKey.setPadding(DeviceUtil.dip2px(context,8),0, DeviceUtil.dip2px(context,8),0);
        }
        TextView textView = (TextView) view.findViewById(R.id.tv_currentcity);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        viewByKey = view.findViewById(R.id.ll_time);
        if (viewByKey != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 60);
            viewByKey.setLayoutParams(layoutParams);
        }

        viewByKey = view.findViewById(R.id.tv_time);
        if (viewByKey != null) {
            if (viewByKey instanceof TextView) {
                ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
            }
        }

        viewByKey = view.findViewById(R.id.tv_pm_am);
        if (viewByKey != null && viewByKey instanceof TextView) {
            ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }

        viewByKey = view.findViewById(R.id.tv_lappwidget_solar_calendar);
        if (viewByKey != null && viewByKey instanceof TextView) {
            ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }

        viewByKey = view.findViewById(R.id.tv_lappwidget_week);
        if (viewByKey != null && viewByKey instanceof TextView) {
            ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }

        textView = (TextView) view.findViewById(R.id.tv_lappwidget_lunar_calendar);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        textView = (TextView) view.findViewById(R.id.tv_check_weather);
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 28);
            textView.setLayoutParams(layoutParams);
        }

        viewByKey = view.findViewById(R.id.iv_current_weather_icon);
        if (viewByKey != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 40);
            layoutParams.width = DeviceUtil.dip2px(context,40);
            // setMargins leaves only a 7 dp bottom margin under the 40 by 40 dp icon, zeroing the
            // other three.
            layoutParams.setMargins(0,0,0,DeviceUtil.dip2px(context,7));
            viewByKey.setLayoutParams(layoutParams);
        }

        textView = (TextView) view.findViewById(R.id.tv_currenttem);
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }

        textView = (TextView) view.findViewById(R.id.tv_tem_range);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        textView = (TextView) view.findViewById(R.id.tv_currentweather);
        if (textView != null)  textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        // ll_voice_temrange only has its bottom margin cleared; its size is left as in the layout.
        viewByKey = view.findViewById(R.id.ll_voice_temrange);
        if (viewByKey != null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.bottomMargin = 0;
            viewByKey.setLayoutParams(layoutParams);
        }

        // iv_voice and ll_aqi are cast to LinearLayout.LayoutParams, so their parents must be
        // LinearLayouts, unlike the RelativeLayout children above.
        viewByKey = view.findViewById(R.id.iv_voice);
        if (viewByKey != null){
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)viewByKey.getLayoutParams();
            layoutParams2.height = DeviceUtil.dip2px(context , 22);
            layoutParams2.width = DeviceUtil.dip2px(context , 22);
            viewByKey.setLayoutParams(layoutParams2);
        }

        viewByKey = view.findViewById(R.id.ll_aqi);
            if (viewByKey != null){
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)viewByKey.getLayoutParams();
            layoutParams2.height = DeviceUtil.dip2px(context , 15);
            viewByKey.setLayoutParams(layoutParams2);
        }

        textView = (TextView) view.findViewById(R.id.tv_aqi_name);
        if (textView != null){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }

        textView = (TextView) view.findViewById(R.id.tv_aqi_value);
        if (textView != null){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }
    }

    /**
     * Resizes the en 4x2 layout with the same 132 dp root and 60 dp clock row as the zhcn variant,
     * but leaves the root padding unchanged. Every remaining label, including the current
     * temperature, gets 11 dp text. This layout is sized through tv_lappwidget_date instead of the
     * solar and lunar calendar labels.
     */
    private void setWidget4X2StyleEn(View view,Context context)
    {
        View viewByKey = view.findViewById(R.id.ll_root);
        if(viewByKey!=null){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context,132);
            viewByKey.setLayoutParams(layoutParams);
        }

        viewByKey = view.findViewById(R.id.ll_time);
        if (viewByKey != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 60);
            viewByKey.setLayoutParams(layoutParams);
        }

        viewByKey = view.findViewById(R.id.tv_time);
        if (viewByKey != null) {
            if (viewByKey instanceof TextView) {
                ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
            }
        }

        viewByKey = view.findViewById(R.id.tv_pm_am);
        if (viewByKey != null && viewByKey instanceof TextView) {
            ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }

        viewByKey = view.findViewById(R.id.tv_lappwidget_date);
        if (viewByKey != null && viewByKey instanceof TextView) {
            ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        viewByKey = view.findViewById(R.id.tv_lappwidget_week);
        if (viewByKey != null && viewByKey instanceof TextView) {
            ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_currentcity);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        textView = (TextView) view.findViewById(R.id.tv_currenttem);
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }

        textView = (TextView) view.findViewById(R.id.tv_currentweather);
        if (textView != null)  textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        textView = (TextView) view.findViewById(R.id.tv_tem_range);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
    }

    /**
     * Resizes the zhcn 5x1 forecast row. The three arrays list the week label, icon and
     * temperature range ids by index, so entry i of each belongs to day i+1. Each day gets 10 dp
     * text and a 24 by 24 dp icon, and then the surrounding check-weather area is narrowed.
     */
    private void setWidget5X1Style(View view , Context context)
    {
        int [] tvWeek = new int[]{R.id.tv_week_1 ,  R.id.tv_week_2,  R.id.tv_week_3 ,  R.id.tv_week_4 , R.id.tv_week_5};
        int [] ivImgs = new int[]{R.id.iv_img_1 , R.id.iv_img_2 , R.id.iv_img_3 , R.id.iv_img_4 , R.id.iv_img_5};
        int [] tvTemRange = new int[]{R.id.tv_tem_range_1 ,  R.id.tv_tem_range_2 , R.id.tv_tem_range_3 , R.id.tv_tem_range_4 , R.id.tv_tem_range_5};

        TextView tvView;
        // The bound 5 matches the length of all three arrays; a sixth day would need all three
        // extended.
        for (int i = 0; i < 5; i++) {
            tvView = (TextView) view.findViewById(tvWeek[i]);
            if (tvView != null) tvView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);

            tvView = (TextView) view.findViewById(tvTemRange[i]);
            if (tvView != null) tvView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);

            View ivView = view.findViewById(ivImgs[i]);
            if (ivView != null){
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)ivView.getLayoutParams();
                layoutParams2.height = DeviceUtil.dip2px(context , 24);
                layoutParams2.width = DeviceUtil.dip2px(context , 24);
                ivView.setLayoutParams(layoutParams2);
            }
        }

        tvView = (TextView) view.findViewById(R.id.tv_check_weather);
        if (tvView != null) tvView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);

        View viewByKey = view.findViewById(R.id.ll_check_more_weather);
        if (viewByKey != null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            // WRAP_CONTENT makes ll_check_more_weather as wide as its content instead of the width
            // the layout gave it.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewByKey.setLayoutParams(layoutParams);
        }

        viewByKey = view.findViewById(R.id.ll_middle);
        if (viewByKey != null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context ,  24);
            viewByKey.setLayoutParams(layoutParams);
        }

        viewByKey = view.findViewById(R.id.rl_into_weather);
        if (viewByKey != null){
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)viewByKey.getLayoutParams();
            // rl_into_weather, inside a LinearLayout, gets a fixed 30 dp width, and iv_arrow,
            // inside a RelativeLayout, gets a 7 dp left margin.
            layoutParams2.width = DeviceUtil.dip2px(context , 30);
            viewByKey.setLayoutParams(layoutParams2);
        }

        viewByKey = view.findViewById(R.id.iv_arrow);
        if (viewByKey != null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.leftMargin = DeviceUtil.dip2px(context , 7);
            viewByKey.setLayoutParams(layoutParams);
        }
    }

    /**
     * Resizes the en 5x1 layout. The root becomes 54 dp high with 7 dp side padding. For each of
     * the five days, the day row and the temperature row are 15 dp high, the icon is 24 by 24 dp,
     * and the week and range labels are 10 dp.
     */
    private void setWidget5X1StyleEn(View view , Context context){
        View viewByKey = view.findViewById(R.id.ll_root);
        if(viewByKey!=null){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context,54);
            viewByKey.setLayoutParams(layoutParams);
            viewByKey.setPadding(DeviceUtil.dip2px(context,7),0, DeviceUtil.dip2px(context,7),0);
        }

        // The five arrays are parallel by day index; index 0 holds rl_day1, tv_week_1, iv_img_1,
        // rl_day1_temp and tv_tem_range_1.
        int [] rlDayIds = new int[]{R.id.rl_day1 , R.id.rl_day2 , R.id.rl_day3 , R.id.rl_day4 , R.id.rl_day5};
        int [] weekId = new int[]{R.id.tv_week_1 ,  R.id.tv_week_2,  R.id.tv_week_3 ,  R.id.tv_week_4 , R.id.tv_week_5};
        int [] ivImgs = new int[]{R.id.iv_img_1 , R.id.iv_img_2 , R.id.iv_img_3 , R.id.iv_img_4 , R.id.iv_img_5};
        int [] tempId = new int[]{R.id.rl_day1_temp ,  R.id.rl_day2_temp , R.id.rl_day3_temp , R.id.rl_day4_temp , R.id.rl_day5_temp};
        int [] tvTemRange = new int[]{R.id.tv_tem_range_1 ,  R.id.tv_tem_range_2 , R.id.tv_tem_range_3 , R.id.tv_tem_range_4 , R.id.tv_tem_range_5};

        // One LinearLayout.LayoutParams variable is reused for the day row, icon and temperature
        // row, so all three must have LinearLayout parents.
        LinearLayout.LayoutParams layoutParams2;
        TextView tvView;
        for (int i = 0; i < 5; i++) {
            viewByKey = view.findViewById(rlDayIds[i]);
            if (viewByKey != null){
                layoutParams2 = (LinearLayout.LayoutParams)viewByKey.getLayoutParams();
                layoutParams2.height = DeviceUtil.dip2px(context , 15);
                viewByKey.setLayoutParams(layoutParams2);
            }

            tvView = (TextView) view.findViewById(weekId[i]);
            if (tvView != null) tvView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);

            View ivView = view.findViewById(ivImgs[i]);
            if (ivView != null){
                layoutParams2 = (LinearLayout.LayoutParams)ivView.getLayoutParams();
                layoutParams2.height = DeviceUtil.dip2px(context , 24);
                layoutParams2.width = DeviceUtil.dip2px(context , 24);
                ivView.setLayoutParams(layoutParams2);
            }

            viewByKey = view.findViewById(tempId[i]);
            if (viewByKey != null){
                layoutParams2 = (LinearLayout.LayoutParams)viewByKey.getLayoutParams();
                layoutParams2.height = DeviceUtil.dip2px(context , 15);
                viewByKey.setLayoutParams(layoutParams2);
            }

            tvView = (TextView) view.findViewById(tvTemRange[i]);
            if(tvView!=null) tvView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);

        }
    }


    /**
     * Resizes the zhcn 5x2 layout. A 132 dp root with 7 dp side padding holds a 102 dp
     * current-weather block and a 30 dp forecast strip. Inside the block, the city row is 23 dp,
     * the clock row 59 dp with 40 dp digits, and the date row 15 dp. In the strip only days 2 and
     * 3 are touched, with 20 dp icons and 10 dp labels.
     */
    private void setWidget5X2Style(View view , Context context){
        View viewByKey = view.findViewById(R.id.ll_root);
        if(viewByKey!=null){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context,132);
            viewByKey.setLayoutParams(layoutParams);
            viewByKey.setPadding(DeviceUtil.dip2px(context,7),0, DeviceUtil.dip2px(context,7),0);
        }

        viewByKey = view.findViewById(R.id.ll_current_weather_view);
        if (viewByKey != null){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context , 102);
            viewByKey.setLayoutParams(layoutParams);
        }

        // ll_ciyt_aqi is cast to LinearLayout so its gravity can be set; its children are centered
        // vertically in the 23 dp row.
        LinearLayout llCityAqi = (LinearLayout) view.findViewById(R.id.ll_ciyt_aqi);
        if (llCityAqi != null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llCityAqi.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context , 23);
            layoutParams.bottomMargin = 0;
            llCityAqi.setGravity(Gravity.CENTER_VERTICAL);
            llCityAqi.setLayoutParams(layoutParams);
        }

        viewByKey = view.findViewById(R.id.ll_current_time);
        if (viewByKey != null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context,59);
            viewByKey.setLayoutParams(layoutParams);
        }

        viewByKey = view.findViewById(R.id.tv_time);
        if (viewByKey != null){
            if(viewByKey instanceof TextView){
                ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP , 40);
            }
        }

        viewByKey = view.findViewById(R.id.tv_pm_am);
        if (viewByKey != null){
            if(viewByKey instanceof TextView){
                ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);
            }
        }

        viewByKey = view.findViewById(R.id.iv_voice);
        if (viewByKey != null){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context , 22);
            layoutParams.width = DeviceUtil.dip2px(context , 22);
            viewByKey.setLayoutParams(layoutParams);
        }

        viewByKey = view.findViewById(R.id.ll_date);
        if (viewByKey != null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context , 15);
            layoutParams.bottomMargin = 0;
            viewByKey.setLayoutParams(layoutParams);
        }

        viewByKey = view.findViewById(R.id.tv_solar_calendar);
        if (viewByKey != null){
            if(viewByKey instanceof TextView){
                ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP ,  11);
            }
        }

        viewByKey = view.findViewById(R.id.tv_week);
        if (viewByKey != null){
            if(viewByKey instanceof TextView){
                ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP ,  11);
            }
        }

        viewByKey = view.findViewById(R.id.tv__lunar_calendar);
        if (viewByKey != null){
            if(viewByKey instanceof TextView){
                ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP , 11);
            }
        }

        TextView textView = (TextView) view.findViewById(R.id.tv_city);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        viewByKey = view.findViewById(R.id.ll_aqi);
        if (viewByKey != null){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context , 15);
            viewByKey.setLayoutParams(layoutParams);
        }

        textView = (TextView) view.findViewById(R.id.tv_aqi_desc);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);

        textView = (TextView) view.findViewById(R.id.tv_aqi_value);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);

        viewByKey = view.findViewById(R.id.iv_current_weather_img);
        if (viewByKey != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context, 40);
            layoutParams.width = DeviceUtil.dip2px(context, 40);
            // These four margins are passed as plain pixel values, not through dip2px, while the
            // 40 dp width and height are converted.
            layoutParams.setMargins(0,10,0,9);
            viewByKey.setLayoutParams(layoutParams);
        }

        textView = (TextView) view.findViewById(R.id.tv_current_tem);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 11);

        textView = (TextView) view.findViewById(R.id.tv_currentweather);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 11);

        // tv_tem_range_1 sits with the current-weather labels at 11 dp; the day 2 and day 3 labels
        // below use 10 dp.
        textView = (TextView) view.findViewById(R.id.tv_tem_range_1);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 11);

        viewByKey = view.findViewById(R.id.ll_bottom_weather);
        if (viewByKey != null){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context , 30);
            viewByKey.setLayoutParams(layoutParams);
        }

        viewByKey = view.findViewById(R.id.iv_img_2);
        if (viewByKey != null){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context , 20);
            layoutParams.width = DeviceUtil.dip2px(context , 20);
            viewByKey.setLayoutParams(layoutParams);
        }

        viewByKey = view.findViewById(R.id.iv_img_3);
        if (viewByKey != null){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context , 20);
            layoutParams.width = DeviceUtil.dip2px(context , 20);
            viewByKey.setLayoutParams(layoutParams);
        }

        textView = (TextView) view.findViewById(R.id.tv_week_2);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);

        textView = (TextView) view.findViewById(R.id.tv_tem_range_2);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);

        textView = (TextView) view.findViewById(R.id.tv_week_3);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);

        textView = (TextView) view.findViewById(R.id.tv_tem_range_3);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);

        textView = (TextView) view.findViewById(R.id.tv_check_weather);
        if (textView != null)textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);
    }

    /**
     * Resizes the en 5x2 layout to the same 132 dp root, 102 dp top block, 59 dp clock row and 15
     * dp date row as the zhcn variant. It adds no root padding and uses 10 dp for the date, week,
     * lunar and city labels. Its forecast strip covers days 2 to 4 through three parallel id
     * arrays.
     */
    private void setWidget5X2StyleEn(View view , Context context){
        View llRoot = view.findViewById(R.id.ll_root);
        if(llRoot!=null){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llRoot.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context,132);
            llRoot.setLayoutParams(layoutParams);
        }

        // This and the next two blocks run whenever ll_root was found and use the looked-up view
        // without checking it. They therefore expect ll_today_weather, ll_current_time and ll_date
        // in this layout; a missing one throws and onBind catches it.
        View viewByKey = view.findViewById(R.id.ll_today_weather);
        if(llRoot!=null){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context,102);
            viewByKey.setLayoutParams(layoutParams);
        }

        viewByKey = view.findViewById(R.id.ll_current_time);
        if(llRoot!=null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context,59);
            viewByKey.setLayoutParams(layoutParams);
        }

        LinearLayout llDate = (LinearLayout) view.findViewById(R.id.ll_date);
        if (llRoot != null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llDate.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context , 15);
            // setMargins clears all four margins of ll_date, where the zhcn variant clears only
            // the bottom one.
            layoutParams.setMargins(0,0,0,0);
            llDate.setLayoutParams(layoutParams);
            llDate.setGravity(Gravity.CENTER_VERTICAL);
        }

        viewByKey = view.findViewById(R.id.tv_time);
        if (viewByKey != null){
            if(viewByKey instanceof TextView){
                ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP , 40);
            }
        }

        viewByKey = view.findViewById(R.id.tv_pm_am);
        if (viewByKey != null){
            if(viewByKey instanceof TextView){
                ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);
            }
        }

        viewByKey = view.findViewById(R.id.tv_solar_calendar);
        if (viewByKey != null){
            if(viewByKey instanceof TextView){
                ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);
            }
        }

        viewByKey = view.findViewById(R.id.tv_week);
        if (viewByKey != null){
            if(viewByKey instanceof TextView){
                ((TextView) viewByKey).setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);
            }
        }

        TextView textView = (TextView) view.findViewById(R.id.tv__lunar_calendar);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);

        textView = (TextView) view.findViewById(R.id.tv_city);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);

        textView = (TextView) view.findViewById(R.id.tv_current_tem);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 11);

        textView = (TextView) view.findViewById(R.id.tv_currentweather);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 11);

        textView = (TextView) view.findViewById(R.id.tv_tem_range_1);
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 11);

        viewByKey = view.findViewById(R.id.ll_multy_weather);
        if (viewByKey != null){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.height = DeviceUtil.dip2px(context , 30);
        }

        viewByKey = view.findViewById(R.id.ll_voice_temrange);
        if (viewByKey != null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.bottomMargin = 0;
            viewByKey.setLayoutParams(layoutParams);
        }

        // ll_tem_currweather gets a 5 dp bottom margin, and iv_current_weather_img below loses its
        // bottom margin.
        viewByKey = view.findViewById(R.id.ll_tem_currweather);
        if (viewByKey != null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.bottomMargin = DeviceUtil.dip2px(context , 5);
            viewByKey.setLayoutParams(layoutParams);
        }

        viewByKey = view.findViewById(R.id.iv_current_weather_img);
        if (viewByKey != null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewByKey.getLayoutParams();
            layoutParams.bottomMargin = 0;
            viewByKey.setLayoutParams(layoutParams);
        }

        int [] ivImgs = new int[]{R.id.iv_img_2 , R.id.iv_img_3 , R.id.iv_img_4};
        int [] tvTemRange = new int[]{R.id.tv_tem_range_2 , R.id.tv_tem_range_3 , R.id.tv_tem_range_4};
        int [] weekId = new int[]{R.id.tv_week_2 , R.id.tv_week_3 , R.id.tv_week_4};

        // Index i of the three arrays is day i+2, so the loop covers tv_week_2 to tv_week_4. The
        // iv_img views are looked up without a null check.
        for (int i = 0 ; i < 3; i++){
            View ivView = view.findViewById(ivImgs[i]);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)ivView.getLayoutParams();
            layoutParams2.height = DeviceUtil.dip2px(context , 20);
            layoutParams2.width = DeviceUtil.dip2px(context , 20);

            textView = (TextView) view.findViewById(tvTemRange[i]);
            if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);

            textView = (TextView) view.findViewById(weekId[i]);
            if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);
        }
    }

    /**
     * Resizes the month-calendar layout: a 25 dp top bar, a 15 dp month row with 13 dp year-month
     * text and 10 dp weekday headers. Each day cell gets 16 dp solar text and 8 dp lunar and work
     * labels, and ll_root gets 5 dp side padding. No lookup is null-checked, so every id must
     * exist in appwidget_calendar_45; a missing one throws into onBind's catch and the calendar
     * preview is not added.
     */
    private void setCalendarStyle(View view, Context context){
        View rl_top = view.findViewById(R.id.rl_top);
        LinearLayout.LayoutParams rlTopParams = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
        rlTopParams.height = DeviceUtil.dip2px(context, 25);
        rl_top.setLayoutParams(rlTopParams);
        // Here tv_up and tv_down are the month-switch ImageViews. CENTER_INSIDE scales their
        // images down to fit the view without enlarging smaller ones.
        ImageView tv_up = (ImageView) view.findViewById(R.id.tv_up);
        ImageView tv_down = (ImageView) view.findViewById(R.id.tv_down);
        tv_up.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        tv_down.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        View ll_month = view.findViewById(R.id.ll_month);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_month.getLayoutParams();
        params.height = DeviceUtil.dip2px(context, 15);
        ll_month.setLayoutParams(params);
        TextView year_month = (TextView)view.findViewById(R.id.tv_year_month);
        year_month.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 13);
        // The header loop runs over whatever length getWeekIds returns.
        int [] tvWeek = AppWidgetCalendarUtis.getWeekIds();
        for(int i=0;i<tvWeek.length;i++)
        {
            TextView tvView = (TextView) view.findViewById(tvWeek[i]);
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 10);
        }
        int [] tvDays = AppWidgetCalendarUtis.getCalendarDaySolarIds();
        int [] tvLundays = AppWidgetCalendarUtis.getCalendarDayLunarIds();
        int[] tvWork = AppWidgetCalendarUtis.getCalendarDayWorkIds();
        // The loop length comes from the lunar id array, and the same index reads tvDays and
        // tvWork, so those two arrays must be at least as long.
        for(int i=0;i<tvLundays.length;i++)
        {
            TextView textView = (TextView) view.findViewById(tvDays[i]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 16);
            textView = (TextView) view.findViewById(tvLundays[i]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 8);
            textView = (TextView) view.findViewById(tvWork[i]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 8);
        }
        View llRoot = view.findViewById(R.id.ll_root);
        int padding = DeviceUtil.dip2px(context, 5);
        llRoot.setPadding(padding , 0 , padding , 0);
    }

    /**
     * Fills the preview with sample content. For the zhcn 4x1, 4x2 and 5x2 layouts it writes the
     * preview city name, fixed temperatures, ranges and aqi text; for the calendar it writes the
     * current month's days. The en layouts and KEY_51 get no sample text here. It then hides
     * tv_load_top, shows ll_root where present and paints the root with bgColor, so
     * getDefaultColor must have run first.
     */
    private void setDefaultValue(View view , String key)
    {
        if(view == null) return;
        TextView textView;
        if("KEY_41".equals(key))
        {
            if(Utils.isChinaContainsTWUser()){
                textView = (TextView) view.findViewById(R.id.tv_currentcity);
                textView.setText(R.string.widget_preview_cityname);
                textView = (TextView) view.findViewById(R.id.tv_currenttem);
                // Temperatures, ranges and the 108 value are literal strings; only the city name,
                // weather words, the weather_aqi_3 label and weekday names come from resources.
                textView.setText("13");
                textView = (TextView) view.findViewById(R.id.tv_currentweather);
                textView.setText(R.string.cloudy);
            }
        }else if("KEY_42".equals(key))
        {
            if(Utils.isChinaContainsTWUser()){
                textView = (TextView) view.findViewById(R.id.tv_currentcity);
                textView.setText(R.string.widget_preview_cityname);
                textView = (TextView) view.findViewById(R.id.tv_currenttem);
                textView.setText("13");
                textView = (TextView) view.findViewById(R.id.tv_tem_range);
                textView.setText("5/15℃");
                textView = (TextView) view.findViewById(R.id.tv_aqi_name);
                textView.setText(R.string.weather_aqi_3);
                textView = (TextView) view.findViewById(R.id.tv_aqi_value);
                textView.setText("108");
                textView = (TextView) view.findViewById(R.id.tv_currentweather);
                textView.setText(R.string.cloudy);
            }
        }else if("KEY_52".equals(key))
        {
            if(Utils.isChinaContainsTWUser()){
                textView = (TextView) view.findViewById(R.id.tv_city);
                textView.setText(R.string.widget_preview_cityname);
                textView = (TextView) view.findViewById(R.id.tv_aqi_desc);
                textView.setText(R.string.weather_aqi_3);
                textView = (TextView) view.findViewById(R.id.tv_aqi_value);
                textView.setText("108");
                textView = (TextView) view.findViewById(R.id.tv_current_tem);
                textView.setText("18℃");
                textView = (TextView) view.findViewById(R.id.tv_tem_range_1);
                textView.setText("10/20℃");
                textView = (TextView) view.findViewById(R.id.tv_week_2);
                textView.setText(R.string.tuesday);
                textView = (TextView) view.findViewById(R.id.tv_tem_range_2);
                textView.setText("18/20℃");
                textView = (TextView) view.findViewById(R.id.tv_week_3);
                textView.setText(R.string.wednesday);
                textView = (TextView) view.findViewById(R.id.tv_tem_range_3);
                textView.setText("18/20℃");
            }
        }else if("KEY_45_CALENDAR".equals(key))
        {
            // Both sample-text and calendar lookups here are unchecked, so a missing id throws
            // into onBind's catch.
            Calendar ca = Calendar.getInstance();//获得当前日期
            int year = ca.get(Calendar.YEAR);//获取年份
            // Calendar.MONTH is 0-based, so 1 is added: in March the call returns 2 and month
            // becomes 3, the 1-based value passed to getCalendarMonthDays.
            int month = ca.get(Calendar.MONTH) + 1;//获取月份
            // The size of the returned list decides how many cells are filled. Each index needs
            // matching ids in the three arrays below, and the list must not be empty, because
            // tv_year_month takes its color from element 0.
            List<CalendarDate> dates = AppWidgetCalendarUtis.getCalendarMonthDays(year, month);
            int tvDays[] = AppWidgetCalendarUtis.getCalendarDaySolarIds();
            int tvLunDays[] =  AppWidgetCalendarUtis.getCalendarDayLunarIds();
            int[] tvWork = AppWidgetCalendarUtis.getCalendarDayWorkIds();

            // In each cell, tv_down is the solar day label and tv_up the lunar one; they are not
            // the arrow ImageViews of the same names in setCalendarStyle.
            for(int i=0;i<dates.size();i++){
                CalendarDate day = dates.get(i);
                TextView tv_down = (TextView) view.findViewById(tvDays[i]);
                TextView tv_up = (TextView) view.findViewById(tvLunDays[i]);
                TextView tv_work = (TextView) view.findViewById(tvWork[i]);
                tv_down.setText(day.getDay_solar());
                tv_down.setTextColor(day.getDay_solar_textcolor());
                // Lunar text and the work marker are filled only when
                // LanguageUtils.isChinaContainsTWUser() is true; otherwise those labels keep their
                // inflated text.
                if(LanguageUtils.isChinaContainsTWUser()){
                    tv_up.setText(day.getDay_lunar());
                    tv_up.setTextColor(day.getDay_lunar_textcolor());

                    // The work label is moved up by a negative 20 dp top margin, converted with
                    // the application context rather than the bound one.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_work.getLayoutParams();
                    params.topMargin = DeviceUtil.dip2px(MyApplication.getContextObject(),-20);
                    tv_work.setLayoutParams(params);
                    tv_work.setText(AppWidgetCalendarUtis.getWork(day.getWorkType()));
                    tv_work.setTextColor(day.getWork_textcolor());
                }
                // Tags mark cells for later styling. setTag replaces the previous tag, so a
                // weekend day outside the current month ends with tv_down tagged isWeekend and
                // tv_up tagged alpha_widget, unless the festival check below retags tv_up.
                if(!day.isCurrentMonth()){
                    tv_down.setTag("alpha_widget");
                    tv_up.setTag("alpha_widget");
                }
                if(day.isWeekend())
                    tv_down.setTag("isWeekend");
                // A festival value of 1 or 0 sets its own tag; any other value leaves tv_up's tag
                // as it was.
                if(day.getIsImportantFestival() == 1){
                    tv_up.setTag("isImportantFestive1");
                }else if(day.getIsImportantFestival() == 0){
                    tv_up.setTag("isImportantFestive0");
                }
            }

            // Rows ll_week_4 and ll_week_5 are hidden whatever the month length, so cells filled
            // in those rows do not show in the preview.
            view.findViewById(R.id.ll_week_5).setVisibility(View.GONE);
            view.findViewById(R.id.ll_week_4).setVisibility(View.GONE);

            TextView textView1 = (TextView)view.findViewById(R.id.tv_year_month);
            textView1.setText(DateUtils.getCalendarDay(context));
            textView1.setTextColor(dates.get(0).getDay_solar_textcolor());

            // Runs after the cells are filled, so the weekday headers are the last text written in
            // the calendar branch.
            updateFirstDayOfWeekTopView(view);
        }
        // Layouts without tv_load_top or ll_root skip that change; each id is looked up twice.
        if(view.findViewById(R.id.tv_load_top)!=null)
            view.findViewById(R.id.tv_load_top).setVisibility(View.GONE);
        if(view.findViewById(R.id.ll_root)!=null)
            view.findViewById(R.id.ll_root).setVisibility(View.VISIBLE);
        // Paints the inflated root with bgColor; onBind's earlier changeBgColor call has already
        // set the same color on this view.
        view.setBackgroundColor(bgColor);
    }

    /**
     * Rewrites the seven weekday headers, tv_week_0 to tv_week_6, according to
     * CalendarUtils.getFirstDayOfWeek(). Only Calendar.SUNDAY and Calendar.MONDAY change the
     * labels; any other start day leaves the text from the layout.
     */
    private void updateFirstDayOfWeekTopView(View view) {
        if(view == null) return;

        // The array must hold seven TextViews in column order, because both setters write indices
        // 0 to 6 without checks.
        TextView[] views = new TextView[]{(TextView) view.findViewById(R.id.tv_week_0) , (TextView) view.findViewById(R.id.tv_week_1), (TextView) view.findViewById(R.id.tv_week_2), (TextView) view.findViewById(R.id.tv_week_3), (TextView) view.findViewById(R.id.tv_week_4),
                (TextView) view.findViewById(R.id.tv_week_5), (TextView) view.findViewById(R.id.tv_week_6)
        };

        int firstDayOfWeek = CalendarUtils.getFirstDayOfWeek();
        switch (firstDayOfWeek) {
            case Calendar.SUNDAY:
                setFirstDayOfWeekToSunday(views);
                break;
            case Calendar.MONDAY:
                setFirstDayOfWeekToMonday(views);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the seven labels in a fixed order for a Monday start. setFirstDayOfWeekToSunday uses
     * the same sequence with this method's last label moved to the front.
     */
    private void setFirstDayOfWeekToMonday(TextView[] tvWeek) {
        tvWeek[0].setText("一");
        tvWeek[1].setText("二");
        tvWeek[2].setText("三");
        tvWeek[3].setText("四");
        tvWeek[4].setText("五");
        tvWeek[5].setText("六");
        tvWeek[6].setText("日");
    }

    /**
     * The Monday-first labels rotated right by one: the label at index 6 there is at index 0 here,
     * and every other label moves one column to the right.
     */
    private void setFirstDayOfWeekToSunday(TextView[] tvWeek) {
        tvWeek[0].setText("日");
        tvWeek[1].setText("一");
        tvWeek[2].setText("二");
        tvWeek[3].setText("三");
        tvWeek[4].setText("四");
        tvWeek[5].setText("五");
        tvWeek[6].setText("六");
    }

    /**
     * Sets showView's background to the given color and records both color and progress, so
     * isChange and save see the new values. Only the color is drawn; bgProgress is stored as
     * passed. showView must be non-null, so this works only after an onBind that got past
     * inflation.
     */
    public void changeBgColor(int bgColor , float bgProgress)
    {
        showView.setBackgroundColor(bgColor);
        this.bgColor = bgColor;
        this.bgProgress = bgProgress;
    }

    /**
     * Tints the whole preview through WidgetEditStyleActivity.tintWidgetText, swaps the icon
     * images, then stores all seven values so later getters, isChange and save use them.
     */
    public void changeTextColor(int textColor , int alphaTextColor, int backSrcId, int horinResultId, int arrowResultId, int refreshResourceId, int locationResultId)
    {
        // showView is cast to ViewGroup, so the inflated layout root must be one.
        WidgetEditStyleActivity.tintWidgetText((ViewGroup) showView , textColor , alphaTextColor);

        // Each icon is set only when the current layout contains it, so one call serves every tag.
        ImageView ivArrow = (ImageView) showView.findViewById(R.id.iv_arrow);
        ImageView ivHorn = (ImageView) showView.findViewById(R.id.iv_voice);
        ImageView ivLocationIcon = (ImageView) showView.findViewById(R.id.iv_widget_location_icon);
        ImageView ivRefresh = (ImageView) showView.findViewById(R.id.iv_refresh);
        if (null != ivArrow) ivArrow.setImageResource(arrowResultId);
        if (null != ivHorn) ivHorn.setImageResource(horinResultId);
        if (null != ivLocationIcon) ivLocationIcon.setImageResource(locationResultId);
        if (null != ivRefresh) ivRefresh.setImageResource(refreshResourceId);

        // Only the calendar branch sets tv_up and tv_down, both to backSrcId. They are looked up
        // without null checks, so this branch relies on the calendar layout being inflated.
        if ("KEY_45_CALENDAR".equals(currentViewTag)){
            ImageView tvUpView = (ImageView) showView.findViewById(R.id.tv_up);
            tvUpView.setImageResource(backSrcId);
            ImageView tvDownView = (ImageView) showView.findViewById(R.id.tv_down);
            tvDownView.setImageResource(backSrcId);
        }

        // Stored after all images are set, so if a lookup above throws, the fields keep their old
        // values.
        this.textColor = textColor;
        this.alphaTextColor = alphaTextColor;
        this.backSrcId = backSrcId;
        this.horinResultId = horinResultId;
        this.arrowResultId = arrowResultId;
        this.refreshResourceId = refreshResourceId;
        this.locationResultId = locationResultId;
    }

    /**
     * Tag from the latest onBind; null before any bind.
     */
    public String getCurrentViewTag() {
        return currentViewTag;
    }

    /**
     * Text color last loaded by getDefaultColor or applied by changeTextColor.
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * Progress held since the last getDefaultColor or changeBgColor call.
     */
    public float getBgProgress() {
        return bgProgress;
    }

    /**
     * Reports whether the held bgProgress or textColor differs from what AppWidgetUtils returns
     * for the current tag; bgColor, alphaTextColor and icon ids are not compared. The float test
     * is exact: a held 0.5f against a stored 0.5f with equal text colors gives false, while any
     * change to either value gives true.
     */
    public boolean isChange()
    {
        return bgProgress != AppWidgetUtils.getWidgetBgProgress(context , currentViewTag) || getTextColor() != AppWidgetUtils.getWidgetTextColor(context , currentViewTag);
    }

    /**
     * Writes progress, background color, text color and dimmed text color under currentViewTag,
     * then reports the chosen text color by name through UmengUtils.onEvent. Icon ids are not
     * written here. It uses the context stored by createView.
     */
    public void save()
    {
        AppWidgetUtils.saveWidgetBgProgress(context , currentViewTag, bgProgress);
        AppWidgetUtils.saveWidgetBgColor(context , currentViewTag ,  bgColor);
        AppWidgetUtils.saveWidgetTextColor(context, currentViewTag , textColor);
        AppWidgetUtils.saveWidgetAlphaTextColor(context , currentViewTag , alphaTextColor);
        // colorsMap turns the text color into a string resource id, and getString resolves it to
        // the label sent with the event. If textColor is not a key, get returns null and unboxing
        // throws, after the four writes above have already happened.
        String color = context.getString(colorsMap.get(textColor));
        UmengUtils.onEvent(MyApplication.getContextObject() ,"DesktopPlugin_ColorClassification"
                ,"Color" , color);
    }
}
