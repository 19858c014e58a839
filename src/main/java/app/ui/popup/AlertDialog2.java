/*
 * Builds and shows a modal alert with up to two buttons, wrapping an Android Dialog around an
 * inflated layout. The constructor inflates the layout and looks up the views, applies the current
 * read-mode colours and text size, and wires the clicks. Each call to show then fills the message
 * and button labels and decides which buttons, divider and close icon appear. Every click
 * dismisses the dialog first and then calls its optional listener, which is read at click time, so
 * listeners can be assigned any time before a click.
 */
package app.ui.popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.news.R;
import com.lu.textsize.TextSizeManager;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;

public final class AlertDialog2 {

    /**
     * Inflated root of the layout; the divider viewLine is not kept in a field and is looked up
     * from here each time it is needed.
     */
    public View rootView;

    public TextView titleView;

    public TextView contentView;

    public TextView cancelButton;

    public TextView sureButton;

    /**
     * Used as a horizontal rule: only its background and visibility are ever changed.
     */
    public TextView lineView;

    public LinearLayout buttonLayout;

    public ImageView closeButton;

    public Dialog dialog;

    public Context context;

    /**
     * Cancel, close and dismiss listeners have no setter here and are assigned through these
     * public fields.
     */
    public CancelListener cancelListener;

    public ConfirmListener confirmListener;

    /**
     * Called through onCancel when the close icon is tapped, separately from cancelListener.
     */
    public CloseListener closeListener;

    /**
     * Notified on every dismissal, whether it comes from a button, the back key, a touch outside
     * or dismissIfShowing.
     */
    public DismissListener dismissListener;

    public RelativeLayout rootLayout;

    public AlertDialog2(Context context){
        super();
        this.context = context;
        initView(); }

    /**
     * Views must be looked up before theming, sizing and listener binding use them. Theme and text
     * size are read only once here, so a later read-mode or size change needs applyTheme or
     * applyTextSize called again.
     */
    public final void initView(){
        dialog = new Dialog(context, R.style.DialogStyle);
        rootView = View.inflate(context, R.layout.layout_dialog_alert, null);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_all);
        titleView = (TextView) rootView.findViewById(R.id.tv_Title);
        contentView = (TextView) rootView.findViewById(R.id.tv_content);
        lineView = (TextView) rootView.findViewById(R.id.tvLineHorizontal);
        cancelButton = (TextView) rootView.findViewById(R.id.btn_cancel);
        sureButton = (TextView) rootView.findViewById(R.id.btn_sure);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_delete);
        buttonLayout = (LinearLayout) rootView.findViewById(R.id.llyBtn);

        applyTheme();
        applyTextSize();
        dialog.setContentView(rootView);
        // Starts non-cancelable so that only the buttons close it; show relaxes this when no
        // button label is given.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        bindListeners(); }

    public final void bindListeners(){
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling the listener, so a listener that opens another dialog
                // finds this one already closed.
                dismissIfShowing();
                if (cancelListener != null){
                    cancelListener.onCancel(); } } });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissIfShowing();
                if (confirmListener != null){
                    confirmListener.onConfirm(); } } });
        closeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dismissIfShowing();
                if (closeListener != null){
                    closeListener.onCancel(); } } });
        // Back-key or outside-touch cancellation only closes the dialog and never calls
        // cancelListener, so such closes reach callers only through dismissListener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dismissIfShowing(); } });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dismissListener != null){
                    dismissListener.onDismiss(); } } }); }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener; }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel); }

    public void setCancelable(boolean canceled) {
        dialog.setCancelable(canceled); }

    @SuppressLint("InflateParams")
    public void show(String description, String cancel, String ensure) {
        try {
            // Closes any current showing so the new content replaces it instead of stacking. An
            // empty description keeps the text from the previous call or from the layout. Example:
            // show("Delete?", "No", "Yes") shows both buttons and the divider, while show("Done",
            // null, "OK") hides the cancel button and the divider but keeps the button row.
            dismissIfShowing();
            if (!TextUtils.isEmpty(description)) {
                contentView.setText(description);
            }
            if (!TextUtils.isEmpty(cancel)) {
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText(cancel);
            } else {
                cancelButton.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(ensure)) {
                sureButton.setVisibility(View.VISIBLE);
                sureButton.setText(ensure);
            } else {
                sureButton.setVisibility(View.GONE);
            }
            // buttonLayout is made visible whenever at least one label is given, and hidden only
            // when both labels are empty.
            if (TextUtils.isEmpty(cancel) == false && TextUtils.isEmpty(ensure) == false) {
                //两个按钮都不为空时，显示按钮区和分隔线
                buttonLayout.setVisibility(View.VISIBLE);
                // viewLine separates the two buttons, so it is shown only when both labels are
                // present.
                rootView.findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.viewLine).setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(cancel) == true && TextUtils.isEmpty(ensure) == true) {
                //若两个按钮都为空，则显示删除按钮，点击背景dismiss
                closeButton.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                // Once set here, these cancelable settings and the hidden lineView stay that way
                // for later show calls on this instance, because show never sets them back.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            } else {
                closeButton.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
            }

            // Any exception from filling the views or showing the dialog is swallowed, so a
            // failure leaves the dialog unshown with no report.
            dialog.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Resolves three string resource ids and hands the text to show. Every id must exist, so 0
     * cannot be used to hide a button: getString throws, the stack trace is printed and nothing is
     * shown.
     */
    public void showFromResources(int description, int cancel, int ensure) {
        try {
            String descriptionText = context.getResources().getString(description);
            String cancelText = context.getResources().getString(cancel);
            String ensureText = context.getResources().getString(ensure);

            show(descriptionText, cancelText, ensureText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the dialog is not showing, so show and the click handlers can call it
     * unconditionally.
     */
    public void dismissIfShowing() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    //region 四个接口，关闭、取消、确定、消失

    public interface CloseListener{
        /**
         * Fired by the close icon; it is named onCancel but is separate from CancelListener.
         */
        void onCancel();
    }

    public interface CancelListener{
        void onCancel();
    }

    public interface ConfirmListener{
        void onConfirm();
    }

    public interface DismissListener{
        void onDismiss();
    }

    //endregion

    //region 随着阅读模式等变化，主题会变化

    public final void applyTheme(){

        // Title, message and confirm label share the title colour, while the cancel label takes a
        // separate theme colour.
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleView, contentView, sureButton);
        ThemeHelper.applyTextColor(ReadModeTheme.calendarTodayColor, cancelButton);
        ThemeHelper.applyBackground(ReadModeTheme.tipTextColor, rootLayout);
        // The two divider views, lineView and viewLine, share one background colour.
        ThemeHelper.applyBackground(ReadModeTheme.cardSubBgColor, lineView, rootView.findViewById(R.id.viewLine));
    }

    //endregion

    //region 文本跟随字号设置而变化

    public final void applyTextSize() {
        // MIDDLE and LARGE fall through to the same sizes, and any value not listed leaves the
        // sizes from the layout.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.applyMediumTextSize(titleView);
                TextSizeUtils.applySmallTextSize(contentView, cancelButton, sureButton);
                break;
            case MIDDLE:
            case LARGE:
                TextSizeUtils.applyLargeTextSize(titleView);
                TextSizeUtils.applyNormalTextSize(contentView, cancelButton, sureButton);
                break;
            case MAX:
                TextSizeUtils.applyLargestTextSize(titleView);
                TextSizeUtils.applyMediumTextSize(contentView, cancelButton, sureButton);
                break;
            default:
                break;
        }
    }

    //endregion
}
