/*
 * Wraps an Android Dialog that shows a title, a list filled by a caller-supplied adapter, and a
 * confirm button. The constructor inflates the layout and binds its views. It stops the back key
 * and outside touches from closing the dialog, wires the listeners, and applies the current
 * read-mode colours and text-size setting once. Callers set a title and an adapter, then call
 * showSelectItemView. The confirm button dismisses the dialog before it notifies the sure
 * listener, and every dismissal reaches the dismiss listener. After destroyDialog the dialog
 * reference is null, so setCancelableDialog and setOnTouchOutsideDialog would throw.
 */
package com.lu.ashionweather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.BasePresenter;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

public final class DialogSelectItem extends BasePresenter {

    private Dialog dialog;
    private Context context;

    private ScrollView scrollView;
    private TextView tvTitle;
    private ListView listView;
    private TextView tvAdd;
    private TextView btnSure;
    private View viewLayer;
    private View viewDialog;

    /**
     * May stay null; the confirm button then only closes the dialog.
     */
    private OnClcikSureListener onClickSureListener;
    private OnCancelListener onCancelListener;
    private OnDismissListener onDismissListener;
    /**
     * Kept so registerEvent can apply it; setOnKeyListener also hands it straight to a live
     * dialog.
     */
    private DialogInterface.OnKeyListener onKeyListener;

    public DialogSelectItem(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.DialogStyle);
        viewDialog = View.inflate(context, R.layout.dialog_select_item, null);
        viewLayer = findView(viewDialog,R.id.viewLayer);
        scrollView = findView(viewDialog,R.id.scrollView);
        tvTitle = findView(viewDialog,R.id.tvTitle);
        listView = findView(viewDialog,R.id.listView);
        tvAdd = findView(viewDialog,R.id.tvAdd);
        // Hidden by default; callers that need this extra text get it through getTvAdd and make it
        // visible themselves.
        tvAdd.setVisibility(View.GONE);
        btnSure = findView(viewDialog,R.id.btnSure);
        dialog.setContentView(viewDialog);
        // The back key and outside touches do not close the dialog unless a caller turns them on
        // again through the two public setters.
        setCancelableDialog(false);
        setOnTouchOutsideDialog(false);
        // These three steps come after every view is found, because each one uses those views.
        registerEvent();
        updateReadMode();
        changeTextSize();
    }

    /**
     * 主题模式更新
     */
    private void updateReadMode() {
        // The overlay layer is forced visible so the read-mode layer drawable covers the content.
        viewLayer.setVisibility(View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER,viewLayer);
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND,scrollView);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,tvTitle);
    }

    /**
     * 字体大小
     */
    private void changeTextSize() {
        // The sizes are applied once, at construction, so an open instance does not follow later
        // changes to the global setting. For title, button and extra text, SMALL uses 20/16/14,
        // MIDDLE and LARGE share 22/18/16, and MAX uses 24/20/18.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.setTextSize_20(tvTitle);
                TextSizeUtils.setTextSize_16(btnSure);
                TextSizeUtils.setTextSize_14(tvAdd);
                break;
            case MIDDLE:
            case LARGE:
                TextSizeUtils.setTextSize_22(tvTitle);
                TextSizeUtils.setTextSize_18(btnSure);
                TextSizeUtils.setTextSize_16(tvAdd);
                break;
            case MAX:
                TextSizeUtils.setTextSize_24(tvTitle);
                TextSizeUtils.setTextSize_20(btnSure);
                TextSizeUtils.setTextSize_18(tvAdd);
                break;
        }
    }

    private void registerEvent() {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtil rejects a tap that comes too soon after the last one, so a burst
                // of taps triggers the listener only once.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The dialog is asked to close before the sure listener runs.
                cancelAlert();
                if (onClickSureListener != null) {
                    onClickSureListener.onClick();
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A cancel goes through cancelAlert, which dismisses only while the dialog is
                // showing.
                cancelAlert();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        if (null != onKeyListener) {
            dialog.setOnKeyListener(onKeyListener);
        }
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
        if (null != dialog) {
            dialog.setOnKeyListener(onKeyListener);
        }
    }

    public TextView getTvAdd(){
        return tvAdd;
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setTitle(int resId) {
        // A resource id of 0 or a null context gives an empty title instead of a resource lookup.
        setTitle(getStringFormRes(resId));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    private String getStringFormRes(int resId) {
        if (null == context || resId == 0) {
            return "";
        }
        return context.getResources().getString(resId);
    }

    public void showSelectItemView() {
        try {
            // Closing a dialog that is already visible first makes show redisplay it. Any
            // exception from showing is swallowed, and the dialog simply does not appear.
            cancelAlert();
            dialog.show();
        } catch (Exception e) {

        }

    }

    public void setOnTouchOutsideDialog(boolean value) {
        dialog.setCanceledOnTouchOutside(value);
    }

    public void setCancelableDialog(boolean value) {
        dialog.setCancelable(value);
    }

    public void cancelAlert() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses the dialog, detaches the content view by clearing its parent ViewGroup, and nulls
     * both references. The instance cannot be shown again after this.
     */
    public void destroyDialog() {
        cancelAlert();
        if (null != viewDialog) {
            viewDialog.destroyDrawingCache();
            if (viewDialog.getParent() instanceof ViewGroup) {
                ((ViewGroup) viewDialog.getParent()).removeAllViews();
            }
            viewDialog = null;
        }
        dialog = null;
    }

    //操作事件监听
    public interface OnClcikSureListener {
        void onClick();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Stores the callback that the confirm button invokes after dismissing.
     */
    public void setOnClcikRightListener(OnClcikSureListener onClcikRightListener) {
        this.onClickSureListener = onClcikRightListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

}
