/*
 * Guesses whether the notification shade is dark by building a throwaway notification with a known
 * title, inflating its content view and reading the title's text color. detectTextColor finds the
 * title by its framework id or else walks the view tree for a TextView whose text equals
 * titleText. It stores that color in the static textColor. isDarkTheme supplies the static context
 * this needs and compares the color against black.
 */
package app.recommend.download;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

public class NotificationTextColor {

    public static int textColor;
    public static Context context;
    public static String titleText = "NimbusApp";
    public interface ViewVisitor {
        void visit(View view);
    }
    /**
     * Depth-first, with each parent visited before its children; a null view or visitor does
     * nothing.
     */
    public static void visitViews(View view, ViewVisitor visitor) {
        if (view != null && visitor != null) {
            visitor.visit(view);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    visitViews(group.getChildAt(i), visitor);
                }
            }
        }
    }

    public static String getTitleText() {
        return titleText;
    }

    public static int setTextColor(int mColor) {
        textColor = mColor;
        return mColor;
    }

    /**
     * 获得通知标题的文字颜色
     *
     * @return 通知标题的文字颜色。 Color.TRANSPARENT = 检测失败
     */
    public static int getTextColorOfTitle() {
        return detectTextColor();
    }

    /**
     * 获得通知标题的文字颜色
     *
     * @return 通知标题的文字颜色。 Color.TRANSPARENT = 检测失败
     */
    public static int detectTextColor() {
        try {
            ViewGroup systemNotificationView;
            // Before N the compat builder's contentView is applied; from N on, the platform
            // builder creates the content view explicitly. Either way the view is inflated into a
            // detached FrameLayout.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
                notificationBuilder.setContentTitle(titleText);
                RemoteViews remoteViews = notificationBuilder.build().contentView;
                systemNotificationView = (ViewGroup) remoteViews.apply(context, new FrameLayout(context));
            } else {
                Notification.Builder builder = new Notification.Builder(context);
                builder.setContentTitle(titleText);
                RemoteViews remoteViews = builder.createContentView();
                systemNotificationView = (ViewGroup) remoteViews.apply(context, new FrameLayout(context));
            }

            TextView title = systemNotificationView.findViewById(android.R.id.title);
            if (title == null) {
                // When no TextView's text matches, textColor keeps whatever value it had before,
                // which is 0 on the first run.
                visitViews(systemNotificationView, new ViewVisitor() {
                    @Override
                    public void visit(View view) {
                        if (view instanceof TextView) {
                            TextView tv = (TextView) view;
                            if (TextUtils.equals(getTitleText(), tv.getText().toString())) {
                                setTextColor(tv.getCurrentTextColor());
                            }
                        }
                    }
                });
            } else {
                textColor = title.getCurrentTextColor();
            }
            return textColor;
        } catch (Exception exception) {
            // Any exception while building or inflating the view yields TRANSPARENT.
            return Color.TRANSPARENT;
        }
    }



    /**
     * 通知栏的主题是暗色还是亮色？
     *
     * @return True = 暗色 false = 亮色
     */
    public static boolean isDarkTheme(Context context1) {
        context = context1;
        // TRANSPARENT becomes opaque black inside isColorSimilar, so a failed detection counts as
        // a light theme.
        return !isColorSimilar(Color.BLACK, getTextColorOfTitle());
    }

    /**
     * 比较颜色是否非常相似（可能不完全一样）
     */
    public static boolean isColorSimilar(int colorA, int colorB) {
        // Alpha is forced to opaque so only RGB counts, and the colors count as similar when their
        // Euclidean RGB distance is under 180. Black against white gives sqrt(3 * 255^2), about
        // 441.7, so not similar; black against 0x666666 gives sqrt(3 * 102^2), about 176.7, so
        // similar.
        colorA = colorA | 0xFF000000;
        colorB = colorB | 0xFF000000;
        int diffR = Color.red(colorA) - Color.red(colorB);
        int diffG = Color.green(colorA) - Color.green(colorB);
        int diffB = Color.blue(colorA) - Color.blue(colorB);
        return Math.sqrt(diffR * diffR + diffG * diffG + diffB * diffB) < 180;
    }
}
