/*
 * Builds a draggable overlay window that holds a tips message and a close button, and adds it to
 * the window manager from the application context. onCreate builds and adds the view. Touches on
 * the view record the finger offset on press and move the window on each drag event, and the close
 * button removes it. The tips text is chosen by the device name given to the constructor. The
 * layout params and touch coordinates are kept in fields so the touch listener and
 * updateWindowPosition share the same state.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.utils.DeviceUtil;

public class FloatWindowView {
    /**
     * Compared against two literal names to choose the tips text; any other value leaves the
     * layout's own text.
     */
    String mobileName;
    WindowManager mWindowManager;
    WindowManager.LayoutParams wmParams;
    View layout;
    float mStartX;
    float mStartY;
    /**
     * Latest raw screen coordinates of the touch, refreshed on every event before the action is
     * handled.
     */
    float mRawX;
    float mRawY;
    Context mContext;

    public FloatWindowView(String mobileName) {
        this.mobileName = mobileName;
        mContext = MyApplication.getContextObject();
    }

    /**
     * Exceptions from building or adding the overlay are printed and not rethrown, so callers
     * cannot tell whether it appeared.
     */
    public void onCreate() {
        try {
            createFloatView();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    private void createFloatView() throws Exception {
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // A system alert window type lets the view float above other windows, which is why the
        // application context is enough to add it.
        wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        //设置window type
        wmParams.format = PixelFormat.RGBA_8888; // 设置图片格式，效果为背景透明
        //设置Window flag
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //调整悬浮窗显示的停靠位置为左侧置顶

        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        int width = DeviceUtil.dip2px(mContext, 202);
        wmParams.width = width;
        wmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        layout = inflater.inflate(R.layout.layout_widget_float_operation_samsung, null);
        // The view is added before its text and listeners are set, so they are attached to a view
        // that is already showing.
        mWindowManager.addView(layout, wmParams);

        if (layout != null) {
            TextView tv = (TextView) layout.findViewById(R.id.tv_tips_set_app_autorun);
            if ("xiaomi".equals(mobileName)) {
                tv.setText(getXiaoMiMessage());
            } else if ("samsung".equals(mobileName)) {

                tv.setText(getSanxinMessage());
            }
            layout.findViewById(R.id.btn_close).setOnClickListener(new

                    View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // A tap that isFastDoubleClick reports as too quick is ignored.
                            if (FastClickUtil.isFastDoubleClick()) {
                                return;
                            }

                            removeView();
                        }
                    });
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mRawX = event.getRawX();
                    mRawY = event.getRawY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Offset of the finger from the window position, which stays
                            // constant while dragging.
                            mStartX = mRawX - wmParams.x;
                            mStartY = mRawY - wmParams.y;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            updateWindowPosition();
                            break;
                    }
                    // Returning true consumes every touch, including the press, so the following
                    // move events keep arriving at this listener.
                    return true;
                }
            });


        }
    }

    private void updateWindowPosition() {
        try {
            // Window origin is the finger's screen position minus its offset from the window
            // position at the press. For example, raw 300 minus offset 40 gives x = 260, so the
            // grabbed point stays under the finger. Offsets are relative to the LEFT|TOP gravity.
            wmParams.x = (int) (mRawX - mStartX);
            wmParams.y = (int) (mRawY - mStartY);
            mWindowManager.updateViewLayout(layout, wmParams);
        } catch (Exception e) {
        }
    }

    /**
     * Removal errors are swallowed, such as the view already being detached, so repeated calls
     * have no visible effect.
     */
    public void removeView() {
        if (layout != null) {
            try {
                mWindowManager.removeView(layout);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads the tips text. When the app-name resource differs from the other name resource, every
     * occurrence of the latter is replaced with the app name. For example, a message containing
     * that name twice gets both replaced.
     */
    private String getXiaoMiMessage() {
        String message = mContext.getString(R.string.tips_set_app_autorun_xiaomi);
        try {
            String appName = mContext.getString(R.string.app_name);
            String oldAppName = mContext.getString(R.string.type_ashion_weather);
            if (!oldAppName.equals(appName) && message.contains(oldAppName)) {
                message = message.replace(oldAppName, appName);
            }
        } catch (Exception e) {
        }
        return message;
    }

    /**
     * Same name substitution as getXiaoMiMessage, applied to the other device's message resource.
     */
    private String getSanxinMessage() {
        String message = mContext.getString(R.string.operation_process_samsung);
        try {
            String appName = mContext.getString(R.string.app_name);
            String oldAppName = mContext.getString(R.string.type_ashion_weather);
            if (!oldAppName.equals(appName) && message.contains(oldAppName)) {
                message = message.replace(oldAppName, appName);
            }
        } catch (Exception e) {
        }
        return message;
    }

}
