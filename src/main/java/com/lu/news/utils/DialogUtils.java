/*
 * Shows prompts that ask the user to create a desktop icon and then to grant the permission it
 * needs, and reports the choice through DialogClickListener. show runs both steps in one dialog by
 * rewriting its texts and listeners after the first tap; showOpenPermission shows only the
 * permission step. Any exception while building or showing is swallowed, so no dialog appears and
 * no callback runs.
 */
package com.lu.news.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.dialog.FirstTypeDialog;
import com.lu.news.R;
import com.lu.utils.DeviceUtil;

public class DialogUtils {

    public static void show(final Activity activityContext, final String appName, final DialogClickListener listener) {
        try {
            // The same dialog instance is reused for both steps, so the listeners capture it.
            final FirstTypeDialog firstTypeDialog = new FirstTypeDialog(activityContext);
            firstTypeDialog.setViewData(activityContext.getString(R.string.create_desktop_icon), activityContext.getString(R.string.create_desktop_content), activityContext.getString(com.lu.recommendapp.R.string.yes), null, activityContext.getString(com.lu.recommendapp.R.string.cancel));
            firstTypeDialog.setAutoVanish(false);

            // Logs the click, then turns this dialog into the permission step in place.
            FirstTypeDialog.OnClickLeftListener onClickLeftListener = new FirstTypeDialog.OnClickLeftListener() {
                @Override
                public void onClick(View view) {
                    UmengUtils.onEvent(activityContext, "SmallVideo_CreateIcon_Click", "Click", "好的");
                    firstTypeDialog.tv_title.setText(activityContext.getString(R.string.enable_permissions));
                    firstTypeDialog.tv_content.setText(getSecontContent(activityContext, appName));
                    firstTypeDialog.tv_bottom_left.setText("");
                    firstTypeDialog.tv_bottom_right.setText(R.string.enable);

                    // The left label is blanked and its listener cleared, leaving the right button
                    // as the only action.
                    firstTypeDialog.setLeftListener(null);
                    // Replaces the first step's cancel listener, so from here on the right button
                    // confirms: it dismisses, then calls suer.
                    firstTypeDialog.setRightListener(new FirstTypeDialog.OnClickRightListener() {
                        @Override
                        public void onClick(View view) {
                            firstTypeDialog.dismiss();
                            if (listener != null) {
                                listener.suer();
                            }
                        }

                        @Override
                        public void onClick(View view, String data) {
                        }
                    });
                }
            };

            // First-step right button: the listener hears cancel before the dialog is dismissed.
            FirstTypeDialog.OnClickRightListener rightLister = new FirstTypeDialog.OnClickRightListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.cancel();
                    }
                    firstTypeDialog.dismiss();
                }

                @Override
                public void onClick(View view, String s) {

                }
            };

            // Passes null for the centre listener, so the first step reacts only to the left and
            // right buttons.
            firstTypeDialog.init(onClickLeftListener, null, rightLister);
            firstTypeDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Shows only the permission step, with a single centre button; cancel is never called from
     * here.
     */
    public static void showOpenPermission(Activity activity, String appName, DialogClickListener listener) {
        try {
            FirstTypeDialog dialog = new FirstTypeDialog(activity);
            dialog.setViewData(activity.getString(R.string.enable_permissions), getSecontContent(activity, appName), "",
                    activity.getResources().getString(R.string.enable), "");

            // Dismisses before calling suer, the same order as the second step of show.
            dialog.setCenterListener((view) -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.suer();
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    private static String getSecontContent(Context context, String appName) {
        String content = context.getResources().getString(R.string.enable_permissions_content);
        // On the two makers DeviceUtil.isPhone is checked for, a different permission text is
        // used.
        if (DeviceUtil.isPhone("oppo") || DeviceUtil.isPhone("vivo")) {
            content = context.getResources().getString(R.string.enable_permissions_content_ov);
            // String.replace swaps every occurrence of the fixed name in that text; a null or
            // empty appName keeps the text as it is.
            if (!TextUtils.isEmpty(appName)) {
                content = content.replace("爱尚天气", appName);
            }
        }
        return content;
    }

    public interface DialogClickListener {
        /**
         * Called after the user taps the enable button, in either method.
         */
        void suer();

        /**
         * Called only from the first step of show, when the user declines to create the icon.
         */
        void cancel();
    }
}
