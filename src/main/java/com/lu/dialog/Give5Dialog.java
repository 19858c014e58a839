/*
 * Preconfigures FirstTypeDialog. setViewData(Context) sets a 32 dp title band with no text, the
 * review string as the message, no and yes on the left and right buttons, and a 66 dp bottom row;
 * the empty centre text hides the centre button. The override keeps the parent's sizes but sets
 * the title to 16, 18 or 20 depending on the text-size level.
 */
package com.lu.dialog;

import android.content.Context;

import com.lu.autoupdate.R;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

/**
 * 只是在FirstTypeDialog的基础上做的修改，请调用setViewData(Context context)
 */
@Deprecated
public class Give5Dialog extends FirstTypeDialog {
    public Give5Dialog(Context context) {
        super(context);
    }

    /**
     * The heights are set before the five-string setViewData because that call applies them; the
     * title stays visible as an empty band because its height is not -1.
     */
    public void setViewData(Context context) {
        String review = context.getResources().getString(R.string.review);
        setTitleHeight(DeviceUtil.dip2px(context, 32));
        setBottomLayoutHeight(DeviceUtil.dip2px(context,66));
        String title = "";
        super.setViewData(title,
                review,
                context.getResources().getString(R.string.no),
                "",
                context.getResources().getString(R.string.yes));
    }

    @Override
    public void changeTextSize() {
        // Runs from the FirstTypeDialog constructor; the parent's sizes are applied first, and
        // then only the title size is replaced.
        super.changeTextSize();
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.setTextSize_16(tv_title);
                break;
            case LARGE:
            case MIDDLE:
                TextSizeUtils.setTextSize_18(tv_title);
                break;
            case MAX:
                TextSizeUtils.setTextSize_20(tv_title);
                break;
        }
    }
}
