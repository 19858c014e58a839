package com.cmcm.newssdk.onews.report.externalreport;

import com.cmcm.newssdk.ui.item.BaseNewsItem;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Cheetah Mobile (cmcm) news SDK, which no registry serves: collects the news items shown
 * since the last restart; the stand-in sends no impression reports. */
public class BaseItemReportManager {
    private static final BaseItemReportManager INSTANCE = new BaseItemReportManager();

    private final List<BaseNewsItem> items = new ArrayList<>();

    public static BaseItemReportManager getInstance() {
        return INSTANCE;
    }

    public void registerItemView(BaseNewsItem item) {
        items.add(item);
    }

    public void reStart() {
        items.clear();
    }

    public void report() {
    }
}
