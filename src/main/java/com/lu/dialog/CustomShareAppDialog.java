/*
 * Shows a share sheet as a DialogFragment with six share rows and a close button, sized from the
 * current screen. The layout is inflated once and cached; bindViews finds the views, wires the
 * clicks, sizes everything and applies theme colors. Each share click forwards to the optional
 * ShareClickListener, then dismisses. Sizing is recomputed on every configuration change.
 */
package com.lu.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.lu.autoupdate.R;
import com.lu.textsize.TextSizeManager;

import app.config.AppState;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;

public class CustomShareAppDialog extends DialogFragment {

  /**
   * Cached inflated layout; once set, onCreateView reuses it instead of inflating again, so
   * bindViews runs once per dialog instance.
   */
  public ViewGroup rootView;
  public LinearLayout wxLayout;
  public ImageView wxIcon;
  public TextView wxText;
  public LinearLayout wxCircleLayout;
  public ImageView wxCircleIcon;
  public TextView wxCircleText;

  public LinearLayout qqLayout;
  public ImageView qqIcon;
  public TextView qqText;
  public LinearLayout qqZoneLayout;
  public ImageView qqZoneIcon;
  public TextView qqZoneText;

  public LinearLayout smsLayout;
  public ImageView smsIcon;
  public TextView smsText;

  public LinearLayout moreLayout;
  public ImageView moreIcon;
  public TextView moreText;

  public ImageView closeIcon;
  public TextView titleText;
  public ConstraintLayout contentLayout;

  /**
   * Filled by adjustLayout from display metrics; they stay 0 until an attached activity is present
   * when it runs.
   */
  public int screenWidth, screenHeight;
  public float screenRatio;

  /**
   * May be null; then the share rows only dismiss the dialog.
   */
  public ShareClickListener listener;

  /**
   * Sets no listener; the framework uses this public no-argument constructor when it recreates the
   * fragment, so a listener given to the other constructor is lost then.
   */
  public CustomShareAppDialog() {

  }

  public CustomShareAppDialog(ShareClickListener listener) {
    this.listener = listener;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle must run before the dialog is created, which is why it sits in onCreate and not in
    // onCreateView.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_share_dialog_fragment_style);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = (ViewGroup) inflater.inflate(R.layout.custom_share_app_dialog,container,false);
      bindViews();
    }
    // The cached view may still sit in the container of an earlier view creation; detaching it
    // avoids Android's exception on adding a child that already has a parent.
    ViewGroup parent = (ViewGroup) rootView.getParent();
    if (parent != null) {
      parent.removeView(rootView);
    }
    return rootView;
  }

  /**
   * Order matters: fields are bound first because adjustLayout and the theme calls dereference
   * them, and adjustLayout skips its work while wxLayout is null.
   */
  public final void bindViews() {
    contentLayout = rootView.findViewById(R.id.con_out);
    closeIcon = rootView.findViewById(R.id.iv_close);
    titleText = rootView.findViewById(R.id.tv_title_share);

    wxLayout = rootView.findViewById(R.id.ll_wx);
    wxIcon = rootView.findViewById(R.id.iv_wx);
    wxText = rootView.findViewById(R.id.tv_wx);

    wxCircleLayout = rootView.findViewById(R.id.ll_wx_circle);
    wxCircleIcon = rootView.findViewById(R.id.iv_wx_circle);
    wxCircleText = rootView.findViewById(R.id.tv_wx_circle);

    qqLayout = rootView.findViewById(R.id.ll_qq);
    qqIcon = rootView.findViewById(R.id.iv_qq);
    qqText = rootView.findViewById(R.id.tv_qq);

    qqZoneLayout = rootView.findViewById(R.id.ll_qq_zone);
    qqZoneIcon = rootView.findViewById(R.id.iv_qq_zone);
    qqZoneText = rootView.findViewById(R.id.tv_qq_zone);

    smsLayout = rootView.findViewById(R.id.ll_sms);
    smsIcon = rootView.findViewById(R.id.iv_sms);
    smsText = rootView.findViewById(R.id.tv_sms);

    moreLayout = rootView.findViewById(R.id.ll_more);
    moreIcon = rootView.findViewById(R.id.iv_more);
    moreText = rootView.findViewById(R.id.tv_more);

    wxLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is read at click time, so a later change of the public field takes effect;
        // dismiss runs whether or not a listener exists.
        if (getListener(CustomShareAppDialog.this) != null) {
          getListener(CustomShareAppDialog.this).onWxClick();
        }
        dismiss();
      }
    });
    wxCircleLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getListener(CustomShareAppDialog.this) != null) {
          getListener(CustomShareAppDialog.this).onWxCircleClick();
        }
        dismiss();
      }
    });
    qqLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getListener(CustomShareAppDialog.this) != null) {
          getListener(CustomShareAppDialog.this).onQqClick();
        }
        dismiss();
      }
    });
    qqZoneLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getListener(CustomShareAppDialog.this) != null) {
          getListener(CustomShareAppDialog.this).onQqZoneClick();
        }
        dismiss();
      }
    });
    smsLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getListener(CustomShareAppDialog.this) != null) {
          getListener(CustomShareAppDialog.this).onSmsClick();
        }
        dismiss();
      }
    });
    moreLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getListener(CustomShareAppDialog.this) != null) {
          getListener(CustomShareAppDialog.this).onMoreClick();
        }
        dismiss();
      }
    });
    closeIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only the close button clears AppState.splashBitmap; the share rows leave it as is.
        AppState.splashBitmap = null;
        dismiss();
      }
    });
    adjustLayout();
    ThemeHelper.applyBackground(ReadModeTheme.shareDialogBg,contentLayout);
    ThemeHelper.applyTextColor(ReadModeTheme.hintTextColor,titleText,wxText,wxCircleText,qqText,qqZoneText,smsText,moreText);
  }


  /**
   * Reads the display size when the fragment has an activity, then sets text sizes and every
   * margin and size through DeviceUtils.getCachedScaledPx from screenRatio and screenHeight; a
   * 1080 x 1920 display gives screenRatio 1920 / 1080 ≈ 1.778.
   */
  public void adjustLayout() {
    // Does nothing until bindViews has found the views, for example if a configuration change
    // arrives before onCreateView.
    if (wxLayout != null) {
      DisplayMetrics dm = new DisplayMetrics();
      if (getActivity() != null) {
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenRatio = screenHeight * 1.0f /screenWidth;
      }
      // Runs after the metrics are read because the text sizes are scaled from screenRatio and
      // screenHeight.
      applyTextSizes();
      //        按屏幕比例计算各尺寸
      int padding16 = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 16);
      int closeIconSize = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 32);
      int smsMarginBottom = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 20);
      int iconTextHeight = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 36);
      int iconSize = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 60);
      // Default width leaves one padding16 margin on each side of the screen.
      int conLayoutWi = screenWidth - padding16 * 2;

      //        设置内容布局的 宽度和 margin值
      if (DeviceUtils.isSmallRatio(screenRatio))  {//小屏 边距的百分比更大
        // Here each side margin is width / 9 * (2.7777777 - ratio), truncated; for 1080 x 1920
        // taking this branch that is just under 120, cast to 119, giving 1080 - 238 = 842. The
        // margin shrinks as the ratio grows.
        conLayoutWi = screenWidth - (int) (screenWidth * 0.11111111f*(2.7777777f - screenRatio)) * 2;
      }
      // These casts require contentLayout, closeIcon, smsLayout and moreLayout to sit in a
      // ConstraintLayout, or a ClassCastException is thrown.
      ConstraintLayout.LayoutParams contentLp = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
      contentLp.width = conLayoutWi;
      contentLp.topMargin = padding16;
      contentLp.bottomMargin = padding16;
      contentLayout.setLayoutParams(contentLp);

      //        设置关闭布局的 大小和 margin
      ConstraintLayout.LayoutParams closeLp = (ConstraintLayout.LayoutParams) closeIcon.getLayoutParams();
      closeLp.width = closeIconSize;
      closeLp.height = closeIconSize;
      closeLp.topMargin = padding16;
      closeIcon.setLayoutParams(closeLp);


      titleText.getLayoutParams().height = iconSize;
      //      微信
      setIconAndTextSize(wxIcon, wxText, iconSize, iconTextHeight);
      setIconAndTextSize(wxCircleIcon, wxCircleText, iconSize, iconTextHeight);
      setIconAndTextSize(qqIcon, qqText, iconSize, iconTextHeight);
      setIconAndTextSize(qqZoneIcon, qqZoneText, iconSize, iconTextHeight);

      //      短信及更多
      ConstraintLayout.LayoutParams smsLp = (ConstraintLayout.LayoutParams) smsLayout.getLayoutParams();
      smsLp.topMargin = padding16;
      smsLp.bottomMargin = smsMarginBottom;
      smsLayout.setLayoutParams(smsLp);

      setIconAndTextSize(smsIcon, smsText, iconSize, iconTextHeight);

      ConstraintLayout.LayoutParams moreLp = (ConstraintLayout.LayoutParams) moreLayout.getLayoutParams();
      moreLp.topMargin = padding16;
      moreLayout.setLayoutParams(moreLp);
      setIconAndTextSize(moreIcon, moreText, iconSize, iconTextHeight);
    }
  }

  /**
   * Makes the icon a square of iconSize and sets only the label height; the icon's parent must be
   * a LinearLayout for the cast to hold.
   */
  public final void setIconAndTextSize(ImageView icon, TextView text,  final int iconSize, int iconTextHeight) {

    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) icon.getLayoutParams();
    lp.width = iconSize;
    lp.height = iconSize;
    icon.setLayoutParams(lp);
    text.getLayoutParams().height = iconTextHeight;
  }

  /**
   * Chooses sizes by TextSizeManager.textSizeType: SMALL and MIDDLE give labels 12 and title 16,
   * and each larger step adds 2 to both, up to 16 and 20 for MAX. A value not listed changes
   * nothing.
   */
  public final void applyTextSizes() {
    switch (TextSizeManager.textSizeType) {
      case SMALL:
      case MIDDLE:
        TextSizeUtils.applyScaledTextSize(
            DeviceUtils.getScaledDp(screenRatio, screenHeight, 12),
            wxText, wxCircleText, qqText, qqZoneText, smsText, moreText);
        TextSizeUtils.applyScaledTextSize(
            DeviceUtils.getScaledDp(screenRatio, screenHeight, 16),
            titleText);
        break;
      case LARGE:
        TextSizeUtils.applyScaledTextSize(
            DeviceUtils.getScaledDp(screenRatio, screenHeight, 14),
            wxText, wxCircleText, qqText, qqZoneText, smsText, moreText);
        TextSizeUtils.applyScaledTextSize(
            DeviceUtils.getScaledDp(screenRatio, screenHeight, 18),
            titleText);
        break;
      case MAX:
        TextSizeUtils.applyScaledTextSize(
            DeviceUtils.getScaledDp(screenRatio, screenHeight, 16),
            wxText, wxCircleText, qqText, qqZoneText, smsText, moreText);
        TextSizeUtils.applyScaledTextSize(
            DeviceUtils.getScaledDp(screenRatio, screenHeight, 20),
            titleText);
        break;
    }
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Recomputes the sizes for the new screen dimensions, such as after rotation.
    adjustLayout();
  }

  public static ShareClickListener getListener(CustomShareAppDialog dialog) {
    return dialog.listener;
  }

  /**
   * One callback per share row; the close button has no callback.
   */
  public interface ShareClickListener {
    void onWxClick();

    void onWxCircleClick();

    void onQqClick();

    void onQqZoneClick();

    void onSmsClick();

    void onMoreClick();
  }
}
