/*
 * An AlertDialog whose content is built in code: a white, centred vertical box with a default
 * ProgressBar above a loading message. showDialog and cancelDialog wrap show and dismiss, so
 * callers need not check the dialog's state.
 */
package com.lu.ashionweather.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lu.ashionweather.R;

public class ShareProgressDialog extends AlertDialog {

    private Context mContext;

    public ShareProgressDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout container = new LinearLayout(mContext);
        container.setLayoutParams(params);
        container.setGravity(Gravity.CENTER);
        // These padding values are raw pixels, not dp, so the box looks smaller on denser screens.
        container.setPadding(35, 20, 35, 20);
        container.setBackgroundColor(Color.WHITE);
        container.setOrientation(LinearLayout.VERTICAL);


        ProgressBar bar = new ProgressBar(mContext);
        container.addView(bar);


        TextView tv = new TextView(mContext);
        tv.setText(mContext.getString(R.string.loading_news_progressbar));
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        container.addView(tv);

        // The content is set in onCreate, which runs when the dialog is first shown, so the views
        // are built once per dialog instance.
        setContentView(container);
    }


    public void showDialog(){
        // Exceptions from show are swallowed, for example when the owning window is no longer
        // valid.
        try {
            show();
        }catch(Exception e){

        }
    }

    public void cancelDialog(){
        if(isShowing()){
            dismiss();
        }
    }
}
