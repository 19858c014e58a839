/*
 * Holds a view and, for each read mode, the names of its text color and background resources, and
 * applies them. applyReadMode calls the view's own ReadModeTarget hook first, then sets the text
 * color, then the background. Each step looks up resources by name in the app package and swallows
 * its own exceptions, so one failed lookup does not stop the others.
 */
package m.p.readmode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lu.readmode.ReadModeManager;

import androidx.core.content.ContextCompat;

public class ReadModeView {
    public View view;

    /**
     * "drawable" or "color" picks the resource type to look up; any other value leaves the
     * background unchanged.
     */
    public String backgroundType;

    public String textDayColor;
    public String textNightColor;
    public String textProductColor;

    public String bgDay;
    public String bgNight;
    public String bgProduct;

    public final void applyTextColor(ReadModeManager.ReadModeType readModeType){
        try {
            if (!(view instanceof TextView)){
                return;
            }
            // An empty day name turns off text coloring in every mode, even when other mode names
            // are set.
            if (TextUtils.isEmpty(textDayColor)){
                return;
            }

            Context context = view.getContext();
            // getIdentifier returns 0 for an unknown name, and getColor then throws; the catch
            // turns that into a no-op.
            int colorId = context.getResources().getIdentifier(getTextColorName(readModeType), "color",
                    context.getPackageName());
            int color = ContextCompat.getColor(context, colorId);
            ((TextView) view).setTextColor(color);
        } catch (Exception e){
            // no op
        }
    }

    public final void applyBackground(ReadModeManager.ReadModeType readModeType){
        try {
            // As with text, an empty day name turns off background changes in every mode.
            if (TextUtils.isEmpty(bgDay)){
                return;
            }

            if (TextUtils.equals(backgroundType, "drawable")){
                Context context = view.getContext();
                int colorId = context.getResources().getIdentifier(getBackgroundName(readModeType), "drawable",
                        context.getPackageName());
                Drawable background = ContextCompat.getDrawable(context, colorId);
                view.setBackground(background);
            } else if (TextUtils.equals(backgroundType, "color")){
                Context context = view.getContext();
                int colorId = context.getResources().getIdentifier(getBackgroundName(readModeType), "color",
                        context.getPackageName());
                int bgColor = ContextCompat.getColor(context, colorId);
                view.setBackgroundColor(bgColor);
            }
        } catch (Exception e){
            // no op
        }
    }

    /**
     * A mode with no case falls back to the day name.
     */
    public final String getBackgroundName(ReadModeManager.ReadModeType readModeType){
        switch (readModeType){
            case DAY:
            return bgDay;

            case NIGHT:
            return bgNight;

            case PRODUCT:
            return bgProduct;
        }

        return bgDay;
    }

    public final String getTextColorName(ReadModeManager.ReadModeType readModeType){
        switch (readModeType){
            case DAY:
            return textDayColor;

            case NIGHT:
            return textNightColor;

            case PRODUCT:
            return textProductColor;
        }

        return textDayColor;
    }

    public final void applyToTarget(ReadModeManager.ReadModeType readModeType){
        try {
            if (view instanceof ReadModeTarget){
                ((ReadModeTarget) view).applyReadMode(readModeType);
            }
        } catch (Exception e){
            // no op
        }
    }

    /**
     * The hook runs first, so the text color and background set afterwards override any changes it
     * made to those same properties.
     */
    public void applyReadMode(ReadModeManager.ReadModeType readModeType){
        applyToTarget(readModeType);
        applyTextColor(readModeType);
        applyBackground(readModeType);
    }
}
