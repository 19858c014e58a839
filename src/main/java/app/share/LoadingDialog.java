/*
 * Shows a modal spinner above one line of text, built in code rather than from a layout. The
 * message must be set before the first show, because onCreate, which the framework runs on that
 * first show, reads messageResId once to fill the text.
 */
package app.share;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lu.autoupdate.R;

/**
 * 等待对话框，目前是一个转圈。
 */
public class LoadingDialog extends AlertDialog {

    public TextView tv;

    public Context context;

    /**
     * 显示的文本资源id
     */
    public int messageResId;

    {
        // The instance initializer runs before the constructor body, so every dialog starts with
        // the loading-news string.
        this.messageResId = R.string.loading_news_progressbar;
    }

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void dismissDialog() {
        this.dismiss();
    }

    public void setMessageResId(int messageResId) {
        this.messageResId = messageResId;
    }

    public void showDialog() {
        this.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout view = new LinearLayout(context);
        view.setLayoutParams(linearParams);
        view.setGravity(Gravity.CENTER);
        // Padding values are raw pixels, not density-independent units.
        view.setPadding(35, 20, 35, 20);
        view.setBackgroundColor(Color.WHITE);
        view.setOrientation(LinearLayout.VERTICAL);

        ProgressBar pb = new ProgressBar(context);
        view.addView(pb);

        tv = new TextView(context);
        tv.setText(context.getResources().getString(messageResId));
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        view.addView(tv);

        setContentView(view);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Together with FLAG_DIM_BEHIND, this darkens whatever lies behind the dialog by 0.85 on
        // the 0 to 1 dim scale.
        layoutParams.dimAmount = 0.85f;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 忽略 show 时抛出的异常
     */
    @Override
    public void show(){
        // A failed show is swallowed: the dialog stays hidden and the caller gets no error.
        try {
            super.show();
        }catch (Exception e){
        }
    }

}
