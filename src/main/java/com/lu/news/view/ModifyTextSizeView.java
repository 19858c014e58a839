/*
 * A three-step scale view for choosing article text size. Each selected label is mapped to a
 * stored key ("middle", "large" or "max"), saved through TextSizeManager, passed to an optional
 * listener and announced with a local broadcast, and every selection is also logged as an
 * analytics event. The constructor and setCurrentModel read the saved mode from preferences and
 * move the selection to the matching label. toDisplayText and onSelected are the two directions of
 * the same label/key mapping.
 */
package com.lu.news.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lu.textsize.TextSizeManager;

import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;

public class ModifyTextSizeView extends CheckScaleLineView implements CheckScaleLineView.OnSelectedListener {
    public OnTextSizeChangeListener textSizeListener;
    public String currentModel;
    public String textMode;
    public String currentSize = "";

    public interface OnTextSizeChangeListener {
        void onTextSizeChanged(String currentModel);
    }


    public String from;

    public ModifyTextSizeView(Context context) {
        this(context, null);
    }


    /**
     * Selects the first option equal to the label; the empty label returned for an unknown key
     * matches nothing and leaves the selection as it was.
     */
    private void setSelectIndex(String text) {
        for (int i = 0; i < options.size(); i++) {
            if ((text).equals(options.get(i))) {
                setSelectIndex(i);
                break;
            }
        }
    }

    /**
     * An unlisted label yields an empty key, and since currentSize starts empty that case applies
     * nothing. Choosing the size already applied skips saving and broadcasting but still records
     * the event. currentSize is not seeded from the saved mode, so the first pick of "中(默认)" still
     * saves "middle".
     */
    @Override
    public void onSelected(String item) {
        String newSize = "";
        switch (item) {
            case "大":
                newSize = "large";
                break;
            case "最大":
                newSize = "max";
                break;
            case "中(默认)":
                newSize = "middle";
                break;
            default:
                break;
        }

        if (!currentSize.equals(newSize)) {
            applyTextSize(newSize);
        }

        trackFontSize(item);
    }

    // 字号选择统计
    public final void trackFontSize(String size) {
        if (!TextUtils.isEmpty(size)) {
            // Defaults the source tag when none was set and keeps that default in the field for
            // later calls.
            if (TextUtils.isEmpty(from)) {
                from = "NewsDetailsPage";
            }
            AnalyticsUtil.onEventWithKeyValue(getContext(), "FontSize_Set", from, size);
        }
    }

    public void applyTextSize(String newSize) {
        currentSize = newSize;
        TextSizeManager.saveTextSize(getContext(), newSize, true);

        if (textSizeListener != null) {
            textSizeListener.onTextSizeChanged(newSize);
        }

        sendTextChangedBroadcast();
    }

    public final String toDisplayText(String size) {
        if (size == null) {
            return "";
        }
        switch (size) {
            case "large":
                return "大";
            case "max":
                return "最大";
            case "middle":
                return "中(默认)";
            default:
                return "";
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered with it in this process get
     * the text-changed action.
     */
    public final void sendTextChangedBroadcast() {
        Intent intent = new Intent("com.lu.weather.news.textchanged");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * readText is a color resource id resolved here, while seekBarColor and bubbleColor go to
     * setProgressColors unchanged.
     */
    public void applyTheme(int readText, int seekBarColor, int bubbleColor) {
        setTextColor(getResources().getColor(readText));
        setProgressColors(seekBarColor, bubbleColor);
        invalidate();
    }

    public ModifyTextSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }


    public ModifyTextSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Insertion order fixes the indexes: 0 is middle, 1 is large, 2 is max.
        options.add("中(默认)");
        options.add("大");
        options.add("最大");
        setOnSelectedListener(this);

        // Must run after the options are added, otherwise setSelectIndex has nothing to match.
        textMode = PrefsUtil.getString(getContext(), "uc_text_mode", TextSizeManager.getDefaultTextMode(getContext()));
        String initText = toDisplayText(textMode);
        setSelectIndex(initText);
    }



    /**
     * A null argument keeps the previous currentModel, which is used only as the fallback when the
     * preference is absent.
     */
    public void setCurrentModel(String currentModel) {
        if (currentModel != null) {
            this.currentModel = currentModel;
        }
        textMode = PrefsUtil.getString(getContext(), "uc_text_mode", this.currentModel);
        String initText = toDisplayText(textMode);
        setSelectIndex(initText);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOnTextSizeChangListener(OnTextSizeChangeListener listener) {
        textSizeListener = listener;
    }
}
