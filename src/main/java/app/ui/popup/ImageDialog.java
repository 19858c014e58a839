/*
 * Shows a one-button dialog with an optional title, message and image, built on an Android Dialog.
 * The constructor inflates the layout and looks up the views, makes the dialog non-cancelable,
 * wires the clicks and applies read-mode colours and icons. Each call to show then fills the
 * content and sets what is visible. The confirm button and the close icon each dismiss the dialog
 * before calling their optional listener, and the dismiss listener hears every dismissal.
 */
package app.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.news.R;
import com.lu.readmode.ReadModeManager;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AppTypeChecker;

public final class ImageDialog {

    public View rootView;
    public ImageView contentImage;
    public TextView titleView;
    public TextView contentView;
    public TextView sureButton;
    public ImageView closeButton;
    public LinearLayout buttonLayout;
    public LinearLayout rootLayout;
    public Dialog dialog;
    public Context context;
    public ConfirmListener confirmListener;
    public CloseListener closeListener;
    public DismissListener dismissListener;

    public ImageDialog(Context context){
        super();
        this.context = context;
        initView(); }

    /**
     * Unlike AlertDialog2, theming runs after the content view and listeners are set, and no text
     * sizing is applied. The views must be looked up before either step.
     */
    public final void initView(){
        dialog = new Dialog(context, R.style.DialogStyle);
        rootView = View.inflate(context, R.layout.dialog_alert, null);
        titleView = (TextView) rootView.findViewById(R.id.tv_Title);
        contentView = (TextView) rootView.findViewById(R.id.tv_content);
        sureButton = (TextView) rootView.findViewById(R.id.btn_sure);
        contentImage = (ImageView) rootView.findViewById(R.id.iv_content);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_delete);
        buttonLayout = (LinearLayout) rootView.findViewById(R.id.llyBtn);
        rootLayout = (LinearLayout) rootView.findViewById(R.id.ll_all);

        dialog.setContentView(rootView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        bindListeners();
        applyTheme();
    }

    public final void bindListeners(){
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissIfShowing();
                if (confirmListener != null){
                    confirmListener.onConfirm(); } } });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissIfShowing();
                if (closeListener != null){
                    closeListener.onCancel(); } } });

        // Cancellation is off by default. If setCancelable(true) is called, a cancel only closes
        // the dialog and reaches callers through dismissListener, not closeListener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dismissIfShowing();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null){
                    dismissListener.onDismiss(); } } }); }

    public void setConfirmListener(ConfirmListener listener){
        confirmListener = listener;
    }

    public void setCloseListener(CloseListener listener){
        closeListener = listener;
    }

    public void setDismissListener(DismissListener listener){
        dismissListener = listener;
    }

    public void setCanceledOnTouchOutside(boolean cancel){
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setCancelable(boolean canceled){
        dialog.setCancelable(canceled);
    }

    /**
     * 标题, 内容, 确定按钮文字, 图片资源
     * weatherTitle 标题，为空时隐藏
     * description 内容文字
     */
    public void show(String weatherTitle, String description,
                     String ensure, int resImgId) {
        try {
            // Any prior showing is closed first so the new content replaces it. Example:
            // show(null, "Sunny", "OK", 0) hides the title, sets the message to "Sunny", hides the
            // image and shows an "OK" button.
            dismissIfShowing();
            if(TextUtils.isEmpty(weatherTitle)){
                // INVISIBLE rather than GONE, so an empty title still keeps its space in the
                // layout.
                titleView.setVisibility(View.INVISIBLE); }
            else {
                titleView.setVisibility(View.VISIBLE);
                // The dimension is read as float pixels and truncated to int; it is applied only
                // as top padding of a visible title.
                int padding = (int)context.getResources().getDimension(R.dimen.activity_vertical_margin);
                titleView.setPadding(0, padding, 0,0);
                titleView.setText(weatherTitle); }

            // An empty description leaves whatever text the view already had.
            if (!TextUtils.isEmpty(description)) {
                contentView.setText(description);  //设置文字
            }
            // 0 means no image. The image view is then hidden.
            if(resImgId != 0){
                contentImage.setVisibility(View.VISIBLE);
                contentImage.setImageResource(resImgId); }
            else {
                contentImage.setVisibility(View.GONE); }
            if (!TextUtils.isEmpty(ensure)) {
                sureButton.setVisibility(View.VISIBLE);
                sureButton.setText(ensure); }  //确定按钮文字
            else {
                sureButton.setVisibility(View.GONE); }
            // Exceptions are swallowed, so a failure anywhere above simply leaves nothing shown.
            dialog.show();
        } catch (Exception ignored) { }
    }

    public void dismissIfShowing() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss(); }
    }


    /**
     * Fired by the close icon through onCancel.
     */
    public interface CloseListener{ void onCancel(); }

    public interface ConfirmListener{ void onConfirm(); }

    public interface DismissListener{ void onDismiss(); }

    //region -----主题--------------------------------

    public final void applyTheme() {

        //按钮区背景
        ThemeHelper.applyBackground(ReadModeTheme.bgColor, buttonLayout);
        //对话框背景
        ThemeHelper.applyBackground(ReadModeTheme.dialogBg, rootLayout);
        //文本颜色
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleView,contentView);
        //关闭图标
        switch (ReadModeManager.readMode) {
            // DAY and PRODUCT share the dark icon, NIGHT uses the night icon, and any other mode
            // keeps the icon from the layout.
            case DAY:
            case PRODUCT:
                ThemeHelper.applyImage(closeButton, R.drawable.new_discuss_close_black);
                break;
            case NIGHT:
                ThemeHelper.applyImage(closeButton, R.drawable.new_discuss_close_night);;
                break;
            default:
                break;
        }
        // The confirm button gets the framed drawable as background only for the weather banner
        // app type; otherwise it keeps its layout background.
        if(AppTypeChecker.isWeatherBanner()){
            ThemeHelper.applyBackground(R.drawable.bg_frame_0099ff_radius, sureButton);
        }
    }

    //endregion
}
