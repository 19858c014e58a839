/*
 * Shows the latest track point of a typhoon as a card with title, name, time, location, wind,
 * pressure and movement lines, or an empty message when there is no typhoon or no point. The
 * constructor inflates the layout, then bindViews looks up the children, reads the screen values
 * into scale and sizeMode, and applies theme, text size and spacing in that order. Both text size
 * and spacing are computed from scale and sizeMode, so those two fields must be set first.
 * refreshLayout repeats only the screen-dependent steps and leaves the theme as it is.
 */
package com.lu.ashionweather.view.typhoon;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.typhoon.TyphoonBean;
import com.lu.ashionweather.bean.typhoon.TyphoonPointBean;
import com.lu.textsize.TextSizeManager;

import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import app.typhoon.map.TyphoonHelper;
import app.util.DeviceUtils;
import app.weather.common.ThemeColors;

public class TyphoonInfoView extends RelativeLayout {

    public ConstraintLayout container;
    public LinearLayout detailLayout;
    public ImageView iconView;
    public TextView titleText;
    public TextView nameText;
    public TextView timeText;
    public TextView locationText;
    public TextView windText;
    public TextView pressureText;
    public TextView moveSpeedText;
    public TextView moveDirectionText;
    public TextView emptyText;
    /**
     * Screen ratio from DeviceUtils.getScreenRatio; every scaled size in this view is looked up
     * with it and sizeMode.
     */
    public float scale;
    /**
     * Holds the value returned by DeviceUtils.getScreenHeight, passed as the second argument of
     * each scaled-size helper.
     */
    public int sizeMode;

    public TyphoonInfoView(Context context) {
        this(context, null);
    }

    public TyphoonInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TyphoonInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two-argument inflate attaches the layout's views under this view, so this must come
        // before bindViews or every findViewById there would return null.
        LayoutInflater.from(context).inflate(R.layout.view_typhoon_info, this);
        bindViews();
    }

    /**
     * initScaleValues must run before applyTextSize and applyLayoutSpacing; until it does, scale
     * and sizeMode are still 0.
     */
    public final void bindViews() {
        container = findViewById(R.id.container);
        detailLayout = findViewById(R.id.detailLayout);
        iconView = findViewById(R.id.typhoonIcon);
        titleText = findViewById(R.id.typhoonTitle);
        nameText = findViewById(R.id.typhoonName);
        timeText = findViewById(R.id.typhoonTime);
        locationText = findViewById(R.id.typhoonLocation);
        windText = findViewById(R.id.typhoonWind);
        pressureText = findViewById(R.id.typhoonPressure);
        moveSpeedText = findViewById(R.id.typhoonMoveSpeed);
        moveDirectionText = findViewById(R.id.typhoonMoveDirection);
        emptyText = findViewById(R.id.typhoonEmpty);
        initScaleValues();
        applyTheme();
        applyTextSize();
        applyLayoutSpacing();
    }

    /**
     * Hides the detail views through setDetailVisibility and shows only the empty message; the
     * icon is not touched here.
     */
    public void showEmptyState() {
        setDetailVisibility(GONE);
        emptyText.setVisibility(VISIBLE);
    }

    /**
     * A null bean and a bean without a last point both fall back to the empty state; otherwise
     * every text is rewritten, so a reused view keeps no values from the previous typhoon.
     */
    public void bindData(TyphoonBean bean) {
        if (bean == null) {
            showEmptyState();
            return;
        }
        // Every value below comes from this point except the id and name, which are read from the
        // bean itself.
        TyphoonPointBean pointBean = TyphoonHelper.getLastPoint(bean);
        if (pointBean == null) {
            showEmptyState();
            return;
        }

        // Visibility is switched back first so a view that was showing the empty state shows the
        // details again.
        setDetailVisibility(VISIBLE);
        emptyText.setVisibility(GONE);
        // The level code from the point's strength is joined to the id with no separator; a
        // missing id gives the level code followed by "--".
        titleText.setText(TyphoonHelper.toLevelCode(pointBean.getStrong()) + textOrDefault(bean.getTfid()));
        nameText.setText(textOrDefault(bean.getName()));
        timeText.setText(getResources().getString(R.string.typhoon_time, TyphoonHelper.formatTime(pointBean.getTime())));
        locationText.setText(getResources().getString(R.string.typhoon_location,
                TyphoonHelper.formatCoord(pointBean.getLat(), pointBean.getLng())));
        // typhoon_wind takes two arguments, power then speed, and this order must match the
        // placeholders in the string resource.
        windText.setText(getResources().getString(R.string.typhoon_wind,
                TyphoonHelper.formatNumber(pointBean.getPower()),
                TyphoonHelper.formatNumber(pointBean.getSpeed())));
        pressureText.setText(getResources().getString(R.string.typhoon_pressure,
                TyphoonHelper.formatNumber(pointBean.getPressure())));
        moveSpeedText.setText(getResources().getString(R.string.typhoon_move_speed,
                TyphoonHelper.formatNumber(pointBean.getMovespeed())));
        // A null or empty direction shows "--", the same placeholder textOrDefault uses.
        String moveDirection = pointBean.getMovedirection();
        moveDirectionText.setText(getResources().getString(R.string.typhoon_move_direction,
                TextUtils.isEmpty(moveDirection) ? "--" : moveDirection));
    }

    /**
     * The drawable goes on the whole card, while the title-bar text color is set only on the six
     * detail lines; title, name and empty text keep their layout colors.
     */
    public void applyTheme() {
        ThemeHelper.applyDrawable(ThemeColors.themeDrawableAi, this);
        ThemeHelper.applyTextColor(ReadModeTheme.titleBarTextColor,
                timeText, locationText, windText, pressureText, moveSpeedText, moveDirectionText);
    }

    /**
     * Sizes come in two tiers, headline texts (title, name, empty) and the detail lines: SMALL and
     * MIDDLE share 16 and 10, LARGE uses 18 and 11, MAX 20 and 12, each passed through getScaledDp
     * with scale and sizeMode.
     */
    public void applyTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, sizeMode, 16), titleText, nameText, emptyText);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, sizeMode, 10),
                        timeText, locationText, windText, pressureText, moveSpeedText, moveDirectionText);
                break;
            case LARGE:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, sizeMode, 18), titleText, nameText, emptyText);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, sizeMode, 11),
                        timeText, locationText, windText, pressureText, moveSpeedText, moveDirectionText);
                break;
            case MAX:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, sizeMode, 20), titleText, nameText, emptyText);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, sizeMode, 12),
                        timeText, locationText, windText, pressureText, moveSpeedText, moveDirectionText);
                break;
            // Any other size type leaves the current text sizes unchanged.
            default:
                break;
        }
    }

    /**
     * The detail lines form three rows, time/location, wind/pressure and move speed/direction; the
     * first of each row gets a 16 left margin and the second an 8. The first row has a top margin
     * of 8 and the other rows 4, all scaled.
     */
    public void applyLayoutSpacing() {
        int vMargin = DeviceUtils.getCachedScaledPx(scale, sizeMode, 12.0F);
        container.setPadding(0, vMargin, 0, vMargin);
        iconView.getLayoutParams().width = DeviceUtils.getCachedScaledPx(scale, sizeMode, 15.0F);
        iconView.getLayoutParams().height = DeviceUtils.getCachedScaledPx(scale, sizeMode, 15.0F);
        // These casts require the title and name to sit in a LinearLayout and the detail lines in
        // a ConstraintLayout; a different parent in the layout file would throw a
        // ClassCastException.
        LinearLayout.LayoutParams typhoonTitleLayoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        typhoonTitleLayoutParams.leftMargin = DeviceUtils.getCachedScaledPx(scale, sizeMode, 8.0F);
        LinearLayout.LayoutParams typhoonNameLayoutParams = (LinearLayout.LayoutParams) nameText.getLayoutParams();
        typhoonNameLayoutParams.leftMargin = DeviceUtils.getCachedScaledPx(scale, sizeMode, 4.0F);
        int helperMargin = DeviceUtils.getCachedScaledPx(scale, sizeMode, 16.0F);
        int centerMargin = DeviceUtils.getCachedScaledPx(scale, sizeMode, 8.0F);
        int topLineMargin = DeviceUtils.getCachedScaledPx(scale, sizeMode, 8.0F);
        int auxiliaryMargin = DeviceUtils.getCachedScaledPx(scale, sizeMode, 4.0F);
        ((ConstraintLayout.LayoutParams) timeText.getLayoutParams()).leftMargin = helperMargin;
        ((ConstraintLayout.LayoutParams) timeText.getLayoutParams()).topMargin = topLineMargin;
        ((ConstraintLayout.LayoutParams) locationText.getLayoutParams()).leftMargin = centerMargin;

        ((ConstraintLayout.LayoutParams) windText.getLayoutParams()).leftMargin = helperMargin;
        ((ConstraintLayout.LayoutParams) windText.getLayoutParams()).topMargin = auxiliaryMargin;
        ((ConstraintLayout.LayoutParams) pressureText.getLayoutParams()).leftMargin = centerMargin;

        ((ConstraintLayout.LayoutParams) moveSpeedText.getLayoutParams()).leftMargin = helperMargin;
        ((ConstraintLayout.LayoutParams) moveSpeedText.getLayoutParams()).topMargin = auxiliaryMargin;
        ((ConstraintLayout.LayoutParams) moveDirectionText.getLayoutParams()).leftMargin = centerMargin;
        // Layout params are changed in place, which has no effect until a new layout pass, so one
        // is requested here.
        container.requestLayout();
    }

    /**
     * Reads from the context on each call, so refreshLayout picks up a changed screen size.
     */
    public void initScaleValues() {
        scale = DeviceUtils.getScreenRatio(getContext());
        sizeMode = DeviceUtils.getScreenHeight(getContext());
    }

    /**
     * Re-reads the screen size and sizes the texts and gaps again.
     */
    public void refreshLayout() {
        initScaleValues();
        applyTextSize();
        applyLayoutSpacing();
    }

    /**
     * Shared by bindData (VISIBLE) and showEmptyState (GONE) so the detail block and all six lines
     * always switch together.
     */
    private void setDetailVisibility(int visibility) {
        detailLayout.setVisibility(visibility);
        timeText.setVisibility(visibility);
        locationText.setVisibility(visibility);
        windText.setVisibility(visibility);
        pressureText.setVisibility(visibility);
        moveSpeedText.setVisibility(visibility);
        moveDirectionText.setVisibility(visibility);
    }

    /**
     * Null or empty input becomes "--"; any other text is returned as is.
     */
    public final String textOrDefault(String text) {
        return TextUtils.isEmpty(text) ? "--" : text;
    }

}
