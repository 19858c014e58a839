/*
 * Wraps android.widget.Toast: a platform toast is built at construction and each call is forwarded
 * to it, with exceptions swallowed by every forwarding method except setGravity. show() displays
 * the toast only when isShowToast allows it. On Android 7.0 and 7.1 (API 24 and 25) that check
 * blocks toasts unless DeviceUtil.isPhone matches huawei, xiaomi or samsung, and on other versions
 * it always allows them.
 */
package com.lu.utils;

import android.content.Context;
import android.os.Build;

public class Toast  {
    /**
     * Show the view or text notification for a short period of time.
     *
     * @see #setDuration
     */
    public static final int LENGTH_SHORT = 0;

    /**
     * Show the view or text notification for a long period of time.
     *
     * @see #setDuration
     */
    public static final int LENGTH_LONG = 1;

    private android.widget.Toast toast;

    private Toast(Context context, CharSequence text,
                  int duration){
        toast = android.widget.Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration){
        return new Toast(context,text,duration);
    }

    public static Toast makeText(Context context, int resId, int duration){
        // The text is resolved here through the context's resources, outside any try, so an
        // unknown resource id throws from makeText itself.
        return new Toast(context, context.getResources().getText(resId), duration);
    }

    public void show() {
        try {
            if(isShowToast()){
                toast.show();
            }
        }catch (Exception e){

        }
    }

    public void setText(CharSequence s){
        try {
            toast.setText(s);
        }catch (Exception e){

        }
    }
    public void setDuration(int duration) {
        try {
            toast.setDuration(duration);
        }catch (Exception e){

        }

    }

    /**
     * Not wrapped in a try, unlike the other forwarding methods, and the x and y offsets are
     * always 0.
     */
    public void setGravity(int gravity) {
        toast.setGravity(gravity, 0, 0);
    }

    public void cancel(){
        try {
            toast.cancel();
        }catch (Exception e){

        }
    }

    public static boolean isShowToast(){
        try {
            // Any exception during the check falls through to the default true, so the toast is
            // shown.
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N
                    || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1){
                //android7.0.0,android7.1.0版本，当华为、小米、三星手机都不符合的情况下禁止
                if(!DeviceUtil.isPhone("huawei") && !DeviceUtil.isPhone("xiaomi") && !DeviceUtil.isPhone("samsung")){
                    return false;
                }
            }
        }catch (Exception e){

        }
        return true;
    }
}
