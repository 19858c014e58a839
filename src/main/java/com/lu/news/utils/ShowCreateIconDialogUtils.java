/*
 * Counts calls in the shared preference file and, on every third call, shows a yes/no dialog
 * offering to add the news icon.
 */
package com.lu.news.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.lu.news.R;

public class ShowCreateIconDialogUtils {

    /**
     * 每3次显示一次添加图标的对话框
     *
     * @param positiveButton
     */
    public static void ShowCreateIconDialog(Context context, DialogInterface.OnClickListener positiveButton) {
        SharedPreferences preferences = context.getSharedPreferences(PreferenceUtils.SP_NAME,
                Context.MODE_PRIVATE);
        // Starts from 0, so the dialog appears on calls 3, 6, 9 and so on.
        int source = preferences.getInt("create_news_icon", 0);
        source++;
        if (source % 3 == 0) {
            // The dialog cannot be dismissed with back or an outside tap; Yes runs the caller's
            // listener, and No only cancels.
            new AlertDialog.Builder(context)
                    .setMessage(R.string.create_icon_hint)
                    .setCancelable(false)
                    .setPositiveButton(context.getString(R.string.yes), positiveButton)
                    .setNegativeButton(context.getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();


        }
        //保存数据
        SharedPreferences.Editor editor = preferences.edit();
        // The incremented count is saved with a synchronous commit, whether or not the dialog was
        // shown.
        editor.putInt("create_news_icon", source);
        editor.commit();
    }
}
