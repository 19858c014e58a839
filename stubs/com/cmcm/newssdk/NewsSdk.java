package com.cmcm.newssdk;

import android.os.Handler;
import android.os.Looper;

import com.cmcm.newssdk.onews.model.ONewsScenario;
import com.cmcm.newssdk.ui.item.BaseNewsItem;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Cheetah Mobile (cmcm) news SDK, which no registry serves: keeps the scenarios it is given
 * and answers every news request with an empty list (no news). */
public enum NewsSdk {
    INSTANCE;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private List<ONewsScenario> scenarios = new ArrayList<>();
    private List<ONewsScenario> supportedScenarios = new ArrayList<>();

    public void setONewsScenarios(List<ONewsScenario> scenarios) {
        this.scenarios = scenarios;
    }

    public List<ONewsScenario> getONewsScenarios() {
        return scenarios;
    }

    public void setSupportedScenario(List<ONewsScenario> scenarios) {
        supportedScenarios = scenarios;
    }

    public void getPreviewNewsWithUI(int count, final List<ONewsScenario> scenarios, final NewsLoaderUICallback callback) {
        MAIN.post(() -> callback.generatePreviewNewsWithUI(new ArrayList<BaseNewsItem>(),
                scenarios == null || scenarios.isEmpty() ? null : scenarios.get(0)));
    }

    public static interface NewsLoaderUICallback {
        void generatePreviewNewsWithUI(List<BaseNewsItem> itemList, ONewsScenario scenario);
    }
}
