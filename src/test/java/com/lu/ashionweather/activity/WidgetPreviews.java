package com.lu.ashionweather.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.AppHost;
import com.lu.ashionweather.R;
import com.lu.ashionweather.view.viewpagerbanner.Banner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The preview pages of the widget settings (我的 → 桌面天气 → 默认皮肤 → 设置文字颜色和背景, Me → Widgets). */
public final class WidgetPreviews {

    private WidgetPreviews() {
    }

    /**
     * Swipes to each preview page and back to the one shown, and names what a page shows cut: a text whose words
     * (measured with the fonts, so under @GraphicsMode(NATIVE)) do not fit its box, a text or icon whose box does
     * not show whole inside its parents, one lying over another, a page with no text. Empty when all show whole and apart.
     */
    public static List<String> cut(Activity settings) {
        Banner banner = settings.findViewById(R.id.widget_banner);
        int shown = banner.pager.getCurrentItem();
        List<String> cut = new ArrayList<>();
        for (int page = 0; page < banner.pageViews.size(); page++) {
            banner.pager.setCurrentItem(page, false);
            AppHost.idle(Duration.ofMillis(100));
            List<View> parts = new ArrayList<>();
            parts(banner.pageViews.get(page), parts);
            if (parts.stream().noneMatch(part -> part instanceof TextView)) {
                cut.add("page " + page + " shows no text");
            }
            for (int i = 0; i < parts.size(); i++) {
                View part = parts.get(i);
                Rect seen = new Rect();
                boolean whole = part.getGlobalVisibleRect(seen) && seen.width() == part.getWidth() && seen.height() == part.getHeight();
                int width = part.getWidth(), height = part.getHeight();
                if (part instanceof TextView) {
                    TextView text = (TextView) part;
                    width = (int) Math.ceil(text.getPaint().measureText(text.getText().toString())) + text.getTotalPaddingLeft() + text.getTotalPaddingRight();
                    height = text.getLayout().getHeight() + text.getTotalPaddingTop() + text.getTotalPaddingBottom();
                }
                if (!whole || width > part.getWidth() || height > part.getHeight()) {
                    cut.add(name(part) + " needs " + width + "x" + height + " in " + part.getWidth() + "x" + part.getHeight() + ", shows " + seen);
                }
                for (View other : parts.subList(i + 1, parts.size())) {
                    if (Rect.intersects(box(part), box(other))) {
                        cut.add(name(part) + " " + box(part) + " and " + name(other) + " " + box(other) + " overlap");
                    }
                }
            }
        }
        banner.pager.setCurrentItem(shown, false);
        AppHost.idle(Duration.ofMillis(100));
        return cut;
    }

    /** The texts with words and the icons that show under the view. */
    private static void parts(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 || view instanceof ImageView) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                parts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static Rect box(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String name(View part) {
        return part instanceof TextView ? "'" + ((TextView) part).getText() + "'" : part.getResources().getResourceEntryName(part.getId());
    }
}
